/*
 * Callback that reports a clicked item by its int position.
 */
package com.hr.manniu.listener;

/**
 * 点击条目的事件（按钮）
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}

/*
 * LineChart checks enabled before reserving space for an axis or drawing it, and turns textSize
 * into pixels through its dp helper.
 */
package com.hr.manniu.charting.components;

import android.graphics.Color;

/**
 * 图表上可开关的部分（坐标轴、图例、描述）共有的设置：是否显示、文字颜色和大小（dp）。
 */
public class ComponentBase {
    /**
     * Everything starts enabled, with black text at 10.
     */
    protected boolean enabled = true;
    protected int textColor = Color.BLACK;
    protected float textSize = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }
}

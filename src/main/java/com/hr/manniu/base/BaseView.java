package com.hr.manniu.base;

/**
 * 所有 MVP 视图接口的父接口。
 */
public interface BaseView {
}

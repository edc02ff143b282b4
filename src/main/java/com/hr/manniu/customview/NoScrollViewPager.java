/*
 * Both touch hooks return false, so the pager never starts a swipe and touches go to the page
 * content instead.
 */
package com.hr.manniu.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不能左右滑动的 ViewPager：页面只随 setCurrentItem 切换（主页的四个 tab、收益的五个页面）。
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 不拦截，触摸交给页面里的控件
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Refusing the event here also hands any touch that reaches the pager itself back to its
        // parent.
        return false;
    }
}

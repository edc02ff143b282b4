/*
 * Scales each page between 85% and full size according to its offset from the centred page.
 */
package com.hr.manniu.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 轮播图翻页效果：当前页原大，左右两侧的页缩小到 85%。
 */
public class ScaleInTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        page.setPivotY(page.getHeight() / 2f);
        if (position < -1 || position > 1) {
            // Off-screen pages are pivoted on the edge that faces the centre.
            page.setPivotX(position < 0 ? page.getWidth() : 0);
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else {
            // position 在 -1..1 之间：越靠近 0 越大
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            // The pivot moves from the right edge at -1 through the middle at 0 to the left edge
            // at 1. At position 0.5 the scale is 0.85 + 0.15 × 0.5 = 0.925.
            page.setPivotX(page.getWidth() * (1 - position) / 2);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}

/*
 * Shrinks the first child of a FrameLayout to the window's visible height while the soft keyboard
 * covers a large part of the screen, and gives it full height again otherwise. assistActivity
 * attaches a global layout listener, so the check repeats on every layout pass of that view.
 * usableHeightPrevious stops it from requesting layout again while the visible height stays the
 * same.
 */
package com.hr.manniu.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 全屏/沉浸式界面弹出软键盘时，把内容高度缩到键盘以上，底部按钮不被遮挡。
 */
public class AndroidBug5497Workaround {
    private final View mChildOfContent;
    private int usableHeightPrevious;
    private final ViewGroup.LayoutParams frameLayoutParams;

    public static void assistActivity(View content) {
        new AndroidBug5497Workaround(content);
    }

    private AndroidBug5497Workaround(View content) {
        FrameLayout frameLayout = (FrameLayout) content;
        mChildOfContent = frameLayout.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
        frameLayoutParams = mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom - r.top;
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Worked: with a root of 2000 px and a visible height of 1200 px, the difference is
            // 800, which is more than 500, so the height becomes 1200. A small difference such as
            // 100 stays under the quarter and keeps MATCH_PARENT.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // 软键盘弹出
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}

/*
 * Text view the user can drag anywhere inside its parent. On release it animates to the nearer
 * left or right edge. A touch that never moves past the system touch slop counts as a click. The
 * finger position and view position recorded on down are the reference for every later move.
 */
package com.hr.manniu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可拖动的悬浮按钮（客服）：按住拖到任意位置，松手后贴到较近的左边或右边；没有拖动就是一次点击。
 */
public class MoveViewToBian extends AppCompatTextView {
    private final int touchSlop;
    private float downRawX, downRawY, startX, startY;
    private boolean moved;

    public MoveViewToBian(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Until the finger travels the touch slop from the down point, nothing moves, so
                // small jitter still ends as a click.
                if (!moved && Math.hypot(dx, dy) < touchSlop) return true;
                moved = true;
                // Clamped so the view stays fully inside the parent: x runs from 0 to the parent
                // width minus the view width.
                setX(Math.max(0, Math.min(startX + dx, parent.getWidth() - getWidth())));
                setY(Math.max(0, Math.min(startY + dy, parent.getHeight() - getHeight())));
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    performClick();
                } else {
                    // 贴边
                    boolean left = getX() + getWidth() / 2f < parent.getWidth() / 2f;
                    animate().x(left ? 0 : parent.getWidth() - getWidth()).setDuration(200).start();
                }
                return true;
        }
        // Any other action, such as cancel, gets the default handling.
        return super.onTouchEvent(event);
    }
}

/*
 * Clips the image to its bounds with the two top corners rounded and the bottom corners left
 * square, then lets the normal image drawing run inside that clip.
 */
package com.hr.manniu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 上方两角为圆角、下方为直角的图片（邀请卡片的顶部背景）。
 */
public class RoundImageTopView extends AppCompatImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public RoundImageTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 10dp converted to pixels, e.g. 30px at density 3.
        radius = 10 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the top pair is rounded.
        path.addRoundRect(rect, new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}

/*
 * Builds a centre-cropped image view in code and clips its drawing to a rectangle whose four
 * corners are rounded by 8dp.
 */
package com.hr.manniu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.appcompat.widget.AppCompatImageView;

import com.hr.manniu.app.MyApplication;

/**
 * 圆角图片（首页轮播图的每一页），圆角 8dp。
 */
public class RoundImageView extends AppCompatImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is recomputed on every draw. The path and rect are reused fields, so reset
        // must come first or the previous frame's shape would be kept.
        float radius = MyApplication.dp2px(8);
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}

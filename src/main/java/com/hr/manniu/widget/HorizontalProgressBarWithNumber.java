/*
 * Horizontal progress bar that draws its percentage as text over the bar. The text moves to the
 * right as progress grows.
 */
package com.hr.manniu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 水平进度条，进度的百分数写在已走到的位置上（下载安装包时用）。
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        paint.setColor(Color.parseColor("#F5A623"));
        paint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 10);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer math: progress 37 of max 200 gives 3700 / 200 = 18, shown as "18%".
        String text = getProgress() * 100 / getMax() + "%";
        float textWidth = paint.measureText(text);
        // The text's left edge moves across the width that remains after padding and text width,
        // so at full progress the text ends at the right padding.
        float x = (getWidth() - getPaddingLeft() - getPaddingRight() - textWidth) * getProgress() / getMax();
        // ascent is negative, so subtracting ascent and descent and halving puts the text's middle
        // on the view's vertical center.
        canvas.drawText(text, getPaddingLeft() + x, (getHeight() - paint.ascent() - paint.descent()) / 2, paint);
    }
}

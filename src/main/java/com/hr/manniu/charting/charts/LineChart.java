/*
 * Draws line series against an X axis and left and right Y axes, scaling each series by the axis
 * it depends on. Each draw and each touch begins with prepare, which recomputes the X window
 * (xMin, xTotal, visibleRange), clamps scrollValue and lays out the content rectangle. pixelX and
 * pixelY rely on those results. Dragging and flinging change only scrollValue, zoom changes only
 * zoomX and animateY changes only phaseY, and each then invalidates so onDraw rebuilds everything
 * from the data.
 */
package com.hr.manniu.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.hr.manniu.charting.components.ComponentBase;
import com.hr.manniu.charting.components.XAxis;
import com.hr.manniu.charting.components.YAxis;
import com.hr.manniu.charting.data.Entry;
import com.hr.manniu.charting.data.LineData;
import com.hr.manniu.charting.interfaces.datasets.ILineDataSet;

/**
 * 折线图：X 轴、左右 Y 轴、折线（圆点）；不画网格、图例和描述。
 * X 方向可缩放（zoom）并拖动查看，拖动松手后按摩擦系数减速。
 */
public class LineChart extends View {
    private LineData data;
    private final ComponentBase description = new ComponentBase();
    private final ComponentBase legend = new ComponentBase();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    /**
     * NaN, zero or a negative value leaves the window uncapped; see prepare.
     */
    private float visibleXRangeMaximum = Float.NaN;
    /**
     * Cumulative X zoom factor, kept at 1 or more; the visible window is xTotal divided by it.
     */
    private float zoomX = 1f;
    /**
     * Growth factor from 0 to 1 applied only to plotted points, so axis labels stay fixed while
     * the lines rise.
     */
    private float phaseY = 1f;
    /** 可见部分左端离 X 最小值的距离（X 数值） */
    private float scrollValue;

    /**
     * One paint is shared by every drawing step, so each step sets the style, color and size it
     * needs before it draws.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    /**
     * xMin, xTotal and visibleRange are valid only after prepare has returned true.
     */
    private float xMin;
    private float xTotal;
    private float visibleRange;
    private VelocityTracker velocityTracker;
    private float lastTouchX;
    private float flingVelocity;
    /**
     * Each frame multiplies the velocity by the friction coefficient and scrolls about 16 ms worth
     * of it. Starting at 1000 px/s with 0.9, it reposts for 29 frames and stops once the speed is
     * 50 px/s or less. The scroll is not clamped here; the next prepare clamps it.
     */
    private final Runnable fling = new Runnable() {
        @Override
        public void run() {
            flingVelocity *= dragDecelerationFrictionCoef;
            // The sign is flipped so that a finger moving right, which gives a positive velocity,
            // reveals smaller X values, as a drag does.
            scrollByPixels(-flingVelocity * 0.016f);
            invalidate();
            if (Math.abs(flingVelocity) > 50) postOnAnimation(this);
        }
    };

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComponentBase getDescription() {
        return description;
    }

    public ComponentBase getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /** 本图不能双指缩放 */
    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    /** 本图不画网格背景 */
    public void setDrawGridBackground(boolean enabled) {
    }

    /** 本图不高亮 */
    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    /** 一屏最多显示的 X 范围 */
    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
    }

    /**
     * X 方向在原有缩放上再乘以 scaleX（不小于 1 倍），可见部分的左端不动；Y 方向不缩放。
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        // The factor compounds: two calls with 3 give 9, and a call with 0.5 starting from 1 stays
        // at 1.
        zoomX = Math.max(1f, zoomX * scaleX);
        invalidate();
    }

    /** Y 方向从 0 长到原高度 */
    public void animateY(int durationMillis) {
        // Each update writes the animated fraction to phaseY and redraws, so the points rise from
        // the bottom of the content area.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void clear() {
        data = null;
        invalidate();
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** 算出绘图区和 X 方向的可见范围；没有点时返回 false */
    private boolean prepare() {
        // With no data, or no entries in any series, xr is null; onDraw then shows noDataText and
        // onTouchEvent ignores the touch.
        float[] xr = data == null ? null : data.getXRange();
        if (xr == null) return false;
        // An axis minimum can only widen the range downward, because the smaller of it and the
        // data minimum is taken.
        xMin = Float.isNaN(xAxis.getAxisMinimum()) ? xr[0] : Math.min(xAxis.getAxisMinimum(), xr[0]);
        // The span is at least 1, so a single point or equal X values never divide by zero in
        // pixelX.
        xTotal = Math.max(xr[1] - xMin, 1f);
        visibleRange = xTotal / zoomX;
        // Example: X from 0 to 29 at zoomX 1 gives visibleRange 29, a maximum of 7 cuts it to 7,
        // and scrollValue is then held between 0 and 22.
        if (!Float.isNaN(visibleXRangeMaximum) && visibleXRangeMaximum > 0) {
            visibleRange = Math.min(visibleRange, visibleXRangeMaximum);
        }
        scrollValue = Math.max(0f, Math.min(scrollValue, xTotal - visibleRange));

        float pad = dp(8);
        float left = pad + labelWidth(axisLeft);
        float right = getWidth() - pad - labelWidth(axisRight);
        float xLabel = xAxis.isEnabled() ? dp(xAxis.getTextSize()) + pad / 2 : 0;
        float top = pad + (xAxis.getPosition() == XAxis.XAxisPosition.TOP ? xLabel : 0);
        float bottom = getHeight() - pad - (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? xLabel : 0);
        content.set(left, top, right, bottom);
        // A view that is not yet laid out has an empty content area and counts as having nothing
        // to draw.
        return content.width() > 0 && content.height() > 0;
    }

    private float labelWidth(YAxis axis) {
        // Only an enabled axis with outside labels and at least one series reserves width.
        if (!axis.isEnabled() || axis.getLabelPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART) return 0;
        float[] yr = yRange(axis);
        if (yr == null) return 0;
        paint.setTextSize(dp(axis.getTextSize()));
        float w = 0;
        // Half a step of slack on the bound keeps the top tick despite float rounding; drawYAxis
        // walks the same ticks, so it draws exactly the labels measured here.
        for (float v = yr[0]; v <= yr[1] + yr[2] / 2; v += yr[2]) {
            w = Math.max(w, paint.measureText(axis.getFormattedLabel(v)));
        }
        // The extra 4dp matches the gap drawYAxis leaves between a label and the axis line.
        return w + dp(4);
    }

    /** {最小值, 最大值, 刻度间隔}；该轴上没有折线时为 null */
    private float[] yRange(YAxis axis) {
        float[] r = data == null ? null : data.getYRange(axis.getAxisDependency());
        if (r == null) return null;
        float min = Float.isNaN(axis.getAxisMinimum()) ? r[0] : Math.min(axis.getAxisMinimum(), r[0]);
        float max = Math.max(r[1], min + 1f);
        // Adds 10% headroom above the data before the step is chosen.
        max = min + (max - min) * 1.1f;
        float step = Math.max(niceStep((max - min) / 5f), axis.getGranularity());
        // Example: Y from 3 to 47 gives max 51.4, a raw step of 9.68 and a nice step of 10.
        // Snapping both ends to multiples of the step gives {0, 60, 10}. Granularity is 0 unless
        // enabled, so by default the nice step is used.
        min = (float) (Math.floor(min / step) * step);
        max = (float) (Math.ceil(max / step) * step);
        return new float[]{min, max, step};
    }

    private static float niceStep(float raw) {
        if (raw <= 0) return 1f;
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        double norm = raw / mag;
        // Rounds the raw step up to 1, 2, 5 or 10 times its power of ten, so 0.37 becomes 0.5 and
        // 1.17 becomes 2.
        double nice = norm <= 1 ? 1 : norm <= 2 ? 2 : norm <= 5 ? 5 : 10;
        return (float) (nice * mag);
    }

    private float pixelX(float x) {
        // Values outside the window map outside the content area and are cut off by the clip in
        // onDraw.
        return content.left + (x - xMin - scrollValue) / visibleRange * content.width();
    }

    private float pixelY(float y, float[] yr) {
        // Unlike the tick positions in drawYAxis, this height is scaled by phaseY.
        return content.bottom - (y - yr[0]) / (yr[1] - yr[0]) * content.height() * phaseY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!prepare()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(noDataTextColor);
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        drawXAxis(canvas);
        drawYAxis(canvas, axisLeft, content.left);
        drawYAxis(canvas, axisRight, content.right);

        canvas.save();
        // The clip reaches 6dp past the left, right and top edges, so edge circles of the default
        // 4dp radius stay whole, but only 1dp below the bottom.
        canvas.clipRect(content.left - dp(6), content.top - dp(6), content.right + dp(6), content.bottom + dp(1));
        for (ILineDataSet set : data.getDataSets()) {
            // Each series is scaled by its own axis range; a series whose axis has no range, or
            // that has no entries, is skipped.
            float[] yr = yRange(set.getAxisDependency() == YAxis.AxisDependency.LEFT ? axisLeft : axisRight);
            if (yr != null && !set.getEntries().isEmpty()) drawDataSet(canvas, set, yr);
        }
        canvas.restore();
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) return;
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float lineY = bottom ? content.bottom : content.top;
        paint.setTextSize(dp(xAxis.getTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        // 刻度间隔至少 granularity，并放得下文字
        float step = Math.max(xAxis.getGranularity(), niceStep(visibleRange / 6f));
        // The first tick is the first multiple of step at or after the window's left edge. With
        // visibleRange 7 the default step is 2, so xMin 0 and scrollValue 3.5 put ticks at 4, 6, 8
        // and 10.
        float first = (float) (Math.ceil((xMin + scrollValue) / step) * step);
        for (float x = first; x <= xMin + scrollValue + visibleRange + step / 100; x += step) {
            float px = pixelX(x);
            String label = xAxis.getFormattedLabel(x);
            // An empty label, such as MyXFormatter returns outside its list, leaves that tick
            // blank.
            if (label != null && !label.isEmpty()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(xAxis.getTextColor());
                // Bottom labels hang below the line, with the baseline one text size plus 4dp
                // down; top labels sit 4dp above it.
                float textY = bottom ? lineY + dp(4) + paint.getTextSize() : lineY - dp(4);
                canvas.drawText(label, px, textY, paint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            paint.setStrokeWidth(dp(1));
            canvas.drawLine(content.left, lineY, content.right, lineY, paint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float lineX) {
        float[] yr = yRange(axis);
        if (!axis.isEnabled() || yr == null) return;
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        paint.setTextSize(dp(axis.getTextSize()));
        // A left axis with outside labels and a right axis with inside labels both right-align 4dp
        // left of the line; the other two cases start 4dp to its right.
        paint.setTextAlign(left == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float textX = left == outside ? lineX - dp(4) : lineX + dp(4);
        for (float v = yr[0]; v <= yr[1] + yr[2] / 2; v += yr[2]) {
            float py = content.bottom - (v - yr[0]) / (yr[1] - yr[0]) * content.height();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(axis.getTextColor());
            // Moving the baseline down a third of the text size brings the middle of the label
            // near the tick height.
            canvas.drawText(axis.getFormattedLabel(v), textX, py + paint.getTextSize() / 3, paint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(axis.getAxisLineColor());
            paint.setStrokeWidth(dp(1));
            canvas.drawLine(lineX, content.top, lineX, content.bottom, paint);
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set, float[] yr) {
        Path line = new Path();
        // Points are joined in list order, not sorted by X.
        for (int i = 0; i < set.getEntries().size(); i++) {
            Entry e = set.getEntries().get(i);
            if (i == 0) line.moveTo(pixelX(e.getX()), pixelY(e.getY(), yr));
            else line.lineTo(pixelX(e.getX()), pixelY(e.getY(), yr));
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(line, paint);

        // Circles are drawn after the line so they sit on top of it.
        if (set.isDrawCirclesEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getCircleColor());
            for (Entry e : set.getEntries()) {
                canvas.drawCircle(pixelX(e.getX()), pixelY(e.getY(), yr), dp(set.getCircleRadius()), paint);
            }
        }
    }

    private void scrollByPixels(float px) {
        // Converts pixels to X units at the current scale: with visibleRange 7 over 700 px, a 100
        // px drag moves 1 unit.
        scrollValue += px / content.width() * visibleRange;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !prepare()) return false;
        // Dragging is possible only when the window is narrower than the data.
        boolean canScroll = dragEnabled && visibleRange < xTotal;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any fling still running.
                removeCallbacks(fling);
                lastTouchX = event.getX();
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                // Keeps parent views from taking over the gesture, even when the chart itself
                // cannot scroll.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(event);
                if (canScroll) {
                    scrollByPixels(lastTouchX - event.getX());
                }
                lastTouchX = event.getX();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.addMovement(event);
                velocityTracker.computeCurrentVelocity(1000);
                flingVelocity = velocityTracker.getXVelocity();
                velocityTracker.recycle();
                if (canScroll) postOnAnimation(fling);
                return true;
        }
        return super.onTouchEvent(event);
    }
}

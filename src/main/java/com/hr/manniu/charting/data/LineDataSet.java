/*
 * Stores one series' points and the drawing settings that LineChart reads through ILineDataSet:
 * the axis, the line color and width, and the circle color, radius and on/off switch.
 */
package com.hr.manniu.charting.data;

import android.graphics.Color;

import com.hr.manniu.charting.components.YAxis;
import com.hr.manniu.charting.formatter.ValueFormatter;
import com.hr.manniu.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * 一条折线：点和画法（线、圆点）。尺寸都是 dp。
 * 本图不画数值、填充、高亮和图例，这些设置不起作用。
 */
public class LineDataSet implements ILineDataSet {
    private final List<Entry> entries;
    /**
     * Series default to the left axis, so without setAxisDependency their values set the left Y
     * range.
     */
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    /**
     * The line and the circles start in the same color.
     */
    private int color = Color.rgb(140, 234, 255);
    /**
     * Line width and circle radius are in dp and converted by LineChart when drawing; the default
     * radius of 4 fits inside the chart's 6dp clip margin.
     */
    private float lineWidth = 1f;
    private boolean drawCircles = true;
    private int circleColor = Color.rgb(140, 234, 255);
    private float circleRadius = 4f;

    /** label 为图例里的名称 */
    public LineDataSet(List<Entry> entries, String label) {
        // The list is held as given, so points added to it later appear at the next redraw.
        this.entries = entries;
    }

    @Override
    public List<Entry> getEntries() {
        return entries;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    @Override
    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    public void setDrawCircleHole(boolean enabled) {
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setValueTextColor(int color) {
    }

    public void setValueTextSize(float size) {
    }

    public void setValueFormatter(ValueFormatter formatter) {
    }

    public void setDrawFilled(boolean enabled) {
    }

    public void setFillColor(int color) {
    }

    public void setFillAlpha(int alpha) {
    }

    public void setHighlightEnabled(boolean enabled) {
    }

    public void setHighLightColor(int color) {
    }

    public void setFormLineWidth(float width) {
    }

    public void setFormSize(float size) {
    }
}

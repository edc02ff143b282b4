/*
 * Settings shared by the X and Y axes. LineChart reads them through getAxisMinimum, getGranularity
 * and getFormattedLabel when it works out ranges, tick steps and label text.
 */
package com.hr.manniu.charting.components;

import android.graphics.Color;

import com.hr.manniu.charting.formatter.ValueFormatter;

/**
 * X、Y 轴共有的设置：最小值、轴线、刻度间隔和刻度文字的格式。
 */
public class AxisBase extends ComponentBase {
    /** NaN 表示按数据自动取 */
    protected float axisMinimum = Float.NaN;
    protected boolean drawAxisLine = true;
    protected int axisLineColor = Color.GRAY;
    /**
     * Takes effect only while granularityEnabled is true; see getGranularity.
     */
    protected float granularity = 1f;
    protected boolean granularityEnabled = false;
    protected ValueFormatter valueFormatter;

    /**
     * A value above the data minimum has no effect, because LineChart takes the smaller of the
     * two.
     */
    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    /** 本图不画网格线 */
    public void setDrawGridLines(boolean enabled) {
    }

    /** 刻度之间的最小间隔，设了就打开 granularityEnabled */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    /** 限制刻度间隔时的最小间隔，不限制时为 0 */
    public float getGranularity() {
        // Returning 0 when disabled lets callers take the larger of this and a computed step, so
        // the computed step is used.
        return granularityEnabled ? granularity : 0f;
    }

    /** 本图没有限制线 */
    public void setDrawLimitLinesBehindData(boolean enabled) {
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** 刻度文字：有格式器用格式器，否则去掉多余的小数 */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) return valueFormatter.getFormattedValue(value);
        // Whole values lose their fraction: 3.0 prints as 3 and 2.5 as 2.5.
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }
}

/*
 * Abstract hook that AxisBase.getFormattedLabel calls, when one is set, for each tick label.
 */
package com.hr.manniu.charting.formatter;

/**
 * 把坐标轴刻度或数据点的数值变成要显示的文字。
 */
public abstract class ValueFormatter {
    public abstract String getFormattedValue(float value);
}

package com.hr.manniu.charting.interfaces.datasets;

import com.hr.manniu.charting.components.YAxis;
import com.hr.manniu.charting.data.Entry;
import com.hr.manniu.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * 一条折线的数据和画法，LineChart 按这些来画。
 */
public interface ILineDataSet {
    List<Entry> getEntries();

    String getLabel();

    YAxis.AxisDependency getAxisDependency();

    int getColor();

    float getLineWidth();

    boolean isDrawCirclesEnabled();

    int getCircleColor();

    float getCircleRadius();

    boolean isDrawCircleHoleEnabled();

    boolean isDrawValuesEnabled();

    int getValueTextColor();

    float getValueTextSize();

    ValueFormatter getValueFormatter();

    boolean isDrawFilledEnabled();

    int getFillColor();

    int getFillAlpha();

    boolean isHighlightEnabled();

    int getHighLightColor();

    float getFormLineWidth();

    float getFormSize();
}

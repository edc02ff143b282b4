/*
 * Read-only view of a series; LineData scans it for ranges and LineChart draws from it.
 * LineDataSet is the implementation shown.
 */
package com.hr.manniu.charting.interfaces.datasets;

import com.hr.manniu.charting.components.YAxis;
import com.hr.manniu.charting.data.Entry;

import java.util.List;

/**
 * 一条折线的数据和画法，LineChart 按这些来画。
 */
public interface ILineDataSet {
    List<Entry> getEntries();

    YAxis.AxisDependency getAxisDependency();

    int getColor();

    float getLineWidth();

    boolean isDrawCirclesEnabled();

    int getCircleColor();

    float getCircleRadius();
}

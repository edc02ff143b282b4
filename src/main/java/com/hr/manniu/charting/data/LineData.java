/*
 * Wraps the list of series and scans their entries for X and Y extents. LineChart runs these scans
 * on every draw and touch, and each call walks all points again.
 */
package com.hr.manniu.charting.data;

import com.hr.manniu.charting.components.YAxis;
import com.hr.manniu.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * 一张折线图的全部折线，以及它们的 X 范围和每根 Y 轴上的数值范围。
 */
public class LineData {
    private final List<ILineDataSet> dataSets;

    public LineData(List<ILineDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }

    /** {xMin, xMax}，没有点时为 null */
    public float[] getXRange() {
        return range(null, true);
    }

    /** 依附于该轴的折线的 {yMin, yMax}，没有点时为 null */
    public float[] getYRange(YAxis.AxisDependency dependency) {
        return range(dependency, false);
    }

    /**
     * A null dependency includes every series, and the flag picks X or Y. X values 0, 1 and 2 in
     * one series and 5 in another give {0, 5}; with no entries at all the result stays null.
     */
    private float[] range(YAxis.AxisDependency dependency, boolean x) {
        float[] r = null;
        for (ILineDataSet set : dataSets) {
            if (dependency != null && set.getAxisDependency() != dependency) continue;
            for (Entry e : set.getEntries()) {
                float v = x ? e.getX() : e.getY();
                if (r == null) r = new float[]{v, v};
                r[0] = Math.min(r[0], v);
                r[1] = Math.max(r[1], v);
            }
        }
        return r;
    }
}

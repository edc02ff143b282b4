/*
 * Adds a fixed side and a label position to the shared axis settings; the side is set once in the
 * constructor.
 */
package com.hr.manniu.charting.components;

/**
 * Y 轴：左轴或右轴，刻度文字画在图外或图内；每组数据按 AxisDependency 用其中一根轴的范围。
 */
public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private final AxisDependency dependency;
    /**
     * Outside labels make LineChart reserve their width, while inside labels take no extra room.
     */
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return dependency;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public YAxisLabelPosition getLabelPosition() {
        return position;
    }
}

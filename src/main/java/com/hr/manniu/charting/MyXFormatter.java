/*
 * Maps an X value to the label at that index in the given list.
 */
package com.hr.manniu.charting;

import com.hr.manniu.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * X 轴文字：数值当下标取 labels 里的文字（如日期），超出范围为空。
 */
public class MyXFormatter extends ValueFormatter {
    private final List<String> labels;

    public MyXFormatter(List<String> labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value) {
        // The cast truncates toward zero, so 2.7 shows labels[2] and -0.5 shows labels[0].
        int i = (int) value;
        return i >= 0 && i < labels.size() ? labels.get(i) : "";
    }
}

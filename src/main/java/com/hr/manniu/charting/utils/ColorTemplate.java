/*
 * Returns a fixed color built from RGB 51, 181, 229.
 */
package com.hr.manniu.charting.utils;

import android.graphics.Color;

/**
 * 图表常用的颜色。
 */
public class ColorTemplate {
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}

/*
 * An immutable point; LineData reads it for ranges and LineChart reads it for pixel positions.
 */
package com.hr.manniu.charting.data;

/**
 * 折线上的一个点。
 */
public class Entry {
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}

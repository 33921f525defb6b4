// Stand-in for MPAndroidChart's BarEntry (com.github.mikephil.charting), written from this project's
// callers: one bar, at position x with value y.
package com.github.mikephil.charting.data;

public class BarEntry {
    private final float x;
    private final float y;

    public BarEntry(float x, float y) {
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

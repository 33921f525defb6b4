// Stand-in for MPAndroidChart's AxisBase (com.github.mikephil.charting), written from this project's
// callers: the settings of an axis that the stand-in chart draws with.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private float granularity = 1f;
    private ValueFormatter valueFormatter;
    private int labelCount = 6;
    private float axisMinimum = Float.NaN;
    private boolean drawGridLines = true;

    public float getGranularity() {
        return granularity;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    /** The formatter given, or null when labels show the plain value. */
    public ValueFormatter getValueFormatter() {
        // MPAndroidChart's never returns null; it falls back to a default formatter.
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setLabelCount(int labelCount) {
        this.labelCount = labelCount;
    }

    /** NaN when not set: the axis then starts at the smallest value (or 0). */
    public float getAxisMinimum() {
        // NaN until set, where MPAndroidChart's gives the minimum it computed.
        return axisMinimum;
    }

    public void setAxisMinimum(float axisMinimum) {
        this.axisMinimum = axisMinimum;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    /** The label for a value: the formatter's, else the value itself. */
    public String getFormattedLabel(float value) {
        return valueFormatter == null ? String.valueOf(value) : valueFormatter.getFormattedValue(value);
    }
}

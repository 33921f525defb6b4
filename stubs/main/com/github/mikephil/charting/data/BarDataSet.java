// Stand-in for MPAndroidChart's BarDataSet (com.github.mikephil.charting), written from this project's
// callers: the bars of one series, their label and colours.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet {
    private final List<BarEntry> entries;
    private final String label;
    /**
     * MPAndroidChart's default colour is rgb(140, 234, 255).
     */
    private int[] colors = {0xFF1E88E5};

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<BarEntry>() : entries;
        this.label = label;
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    /** The colour of the bar at index, the colours given taken in turn. */
    public int getColor(int index) {
        return colors[index % colors.length];
    }
}

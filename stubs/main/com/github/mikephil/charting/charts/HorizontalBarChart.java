// Stand-in for MPAndroidChart's HorizontalBarChart (com.github.mikephil.charting), written from this
// project's callers: a BarChart whose bars lie sideways, one row a bar, each row's x-axis label at
// its left above the bar.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class HorizontalBarChart extends BarChart {
    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean isHorizontal() {
        // The lowest x is the top row here; MPAndroidChart's HorizontalBarChart puts it at the
        // bottom.
        return true;
    }
}

// Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting), written from this project's
// callers: a View that draws the bars of its BarData, scaled from the left axis's minimum (or 0) to
// the largest value, with the x axis's label for each bar and, when enabled, each bar's value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Draws every bar, the left axis's two end labels and optional x grid lines straight onto a plain
 * View, unlike MPAndroidChart's BarChart, which also draws a legend and the description and
 * supports touch, zoom and highlighting; here the Description is kept but never drawn.
 */
public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    /** Bars grow upwards here; HorizontalBarChart lays them sideways, one row a bar. */
    protected boolean isHorizontal() {
        return false;
    }

    /** A wrap_content height takes the minimum height the caller sets. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float pad = 8 * getResources().getDisplayMetrics().density;
        float text = paint.getTextSize();
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0f, yMax = 0f;
        int count = 0;
        if (data != null) {
            for (BarDataSet set : data.getDataSets()) {
                for (BarEntry e : set.getEntries()) {
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                    count++;
                }
            }
        }
        paint.setColor(Color.DKGRAY);
        if (count == 0) {
            canvas.drawText("No chart data available", pad, pad + text, paint);
            return;
        }
        if (!Float.isNaN(axisLeft.getAxisMinimum())) {
            yMin = axisLeft.getAxisMinimum();
        }
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
        xMin -= 0.5f;
        xMax += 0.5f;
        boolean horizontal = isHorizontal();
        float left = pad, top = pad, right = getWidth() - pad, bottom = getHeight() - pad;
        // along: the category axis (x), across: the value axis (y), both as 0..1 of the plot
        float alongLength = horizontal ? bottom - top : right - left;
        float acrossLength = horizontal ? right - left : bottom - top;
        float base = (Math.max(yMin, Math.min(0f, yMax)) - yMin) / (yMax - yMin);

        // Only the x axis gets grid lines in this stub, while MPAndroidChart draws the left axis's
        // grid lines too by default.
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            paint.setColor(Color.LTGRAY);
            for (float x = xMin; x <= xMax; x += 1f) {
                float a = (x - xMin) / (xMax - xMin) * alongLength;
                line(canvas, horizontal, left, top, bottom, a, 0f, a, acrossLength);
            }
        }
        paint.setColor(Color.GRAY);
        if (axisLeft.isEnabled()) {
            line(canvas, horizontal, left, top, bottom, 0f, base * acrossLength, alongLength, base * acrossLength);
            // the value range at the axis's ends: below the last row, or left of the first column
            String max = axisLeft.getFormattedLabel(yMax);
            float at = horizontal ? alongLength : 0f;
            label(canvas, horizontal, left, top, bottom, axisLeft.getFormattedLabel(yMin), at, 0f);
            label(canvas, horizontal, left, top, bottom, max, at, acrossLength - (horizontal ? paint.measureText(max) : 0f));
        }
        // The right axis is only a line here, with no labels, whereas MPAndroidChart labels it
        // like the left axis.
        if (axisRight.isEnabled()) {
            line(canvas, horizontal, left, top, bottom, alongLength, 0f, alongLength, acrossLength);
        }

        float width = data.getBarWidth();
        for (BarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntries().size(); i++) {
                BarEntry e = set.getEntries().get(i);
                float a0 = (e.getX() - width / 2 - xMin) / (xMax - xMin) * alongLength;
                float a1 = (e.getX() + width / 2 - xMin) / (xMax - xMin) * alongLength;
                float end = Math.max(0f, Math.min(1f, (e.getY() - yMin) / (yMax - yMin)));
                float c0 = Math.min(base, end) * acrossLength, c1 = Math.max(base, end) * acrossLength;
                paint.setColor(set.getColor(i));
                if (horizontal) {
                    canvas.drawRect(left + c0, top + a0, left + c1, top + a1, paint);
                } else {
                    canvas.drawRect(left + a0, bottom - c1, left + a1, bottom - c0, paint);
                }
                paint.setColor(Color.DKGRAY);
                if (data.isDrawValuesEnabled()) {
                    label(canvas, horizontal, left, top, bottom, String.valueOf(e.getY()), (a0 + a1) / 2, end * acrossLength);
                }
                if (xAxis.isEnabled()) {
                    // the label sits at the start of the bar's slot: above the bar in a row, beside it in a column
                    float slot = (e.getX() - 0.5f - xMin) / (xMax - xMin) * alongLength;
                    String[] lines = xAxis.getFormattedLabel(e.getX()).split("\n");
                    for (int l = 0; l < lines.length; l++) {
                        if (horizontal) {
                            canvas.drawText(lines[l], left, top + slot + text * (l + 1), paint);
                        } else {
                            canvas.drawText(lines[l], left + slot, bottom - text * (lines.length - 1 - l), paint);
                        }
                    }
                }
            }
        }
    }

    /** A line from (along, across) to (along, across), in plot units turned into view pixels. */
    private void line(Canvas canvas, boolean horizontal, float left, float top, float bottom,
                      float a0, float c0, float a1, float c1) {
        if (horizontal) {
            canvas.drawLine(left + c0, top + a0, left + c1, top + a1, paint);
        } else {
            canvas.drawLine(left + a0, bottom - c0, left + a1, bottom - c1, paint);
        }
    }

    private void label(Canvas canvas, boolean horizontal, float left, float top, float bottom,
                       String label, float along, float across) {
        if (horizontal) {
            canvas.drawText(label, left + across, top + along, paint);
        } else {
            canvas.drawText(label, left + along, bottom - across, paint);
        }
    }
}

// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting), written from this project's
// callers: the value axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}

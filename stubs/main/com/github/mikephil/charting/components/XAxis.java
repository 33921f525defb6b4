// Stand-in for MPAndroidChart's XAxis (com.github.mikephil.charting), written from this project's
// callers: the category axis, one label a bar.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /**
     * Lacks MPAndroidChart's BOTH_SIDED and INSIDE positions.
     */
    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition position = XAxisPosition.TOP;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}

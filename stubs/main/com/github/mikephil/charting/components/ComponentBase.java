// Stand-in for MPAndroidChart's ComponentBase (com.github.mikephil.charting), written from this
// project's callers: what every chart part has, whether it is drawn and its x offset.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;
    /**
     * Starts at 0; MPAndroidChart's starts at 5.
     */
    private float xOffset;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Kept as given; the stand-in chart places its labels itself (a row's label at its left). */
    public float getXOffset() {
        return xOffset;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }
}

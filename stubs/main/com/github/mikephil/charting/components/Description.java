// Stand-in for MPAndroidChart's Description (com.github.mikephil.charting), written from this
// project's callers, which only switch it off: the stand-in chart draws no description text.
package com.github.mikephil.charting.components;

/**
 * Holds no text; MPAndroidChart's defaults to "Description Label".
 */
public class Description extends ComponentBase {
}

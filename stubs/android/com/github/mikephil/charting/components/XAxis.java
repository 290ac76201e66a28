// Stand-in for MPAndroidChart's XAxis (not served here): a radar chart's spokes, one per entry.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}

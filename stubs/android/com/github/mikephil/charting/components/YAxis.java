// Stand-in for MPAndroidChart's YAxis (not served here): a radar chart's radial value axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}

// Stand-in for MPAndroidChart's Highlight (not served here): a selected value of a chart. The
// stand-in chart selects nothing, so it carries no fields.
package com.github.mikephil.charting.highlight;

public class Highlight {
}

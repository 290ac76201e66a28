// Stand-in for MPAndroidChart's Description (not served here): the chart's description text and
// its settings.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String text = "";

    public void setText(String text) {
        this.text = text;
    }
}

// Stand-in for MPAndroidChart's Entry (not served here): one value of a data set.
package com.github.mikephil.charting.data;

public class Entry {

    private final float y;

    Entry(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }
}

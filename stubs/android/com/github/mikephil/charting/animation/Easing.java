// Stand-in for MPAndroidChart's Easing (not served here; the renderer is not rebuilt): names the
// easing of RadarChart.animateXY.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInOutQuad
    }
}

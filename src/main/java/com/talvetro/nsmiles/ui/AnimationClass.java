/*
 * Shows a screen built from the animation_activity layout and adds no behaviour of its own beyond
 * that.
 */
package com.talvetro.nsmiles.ui;

import android.app.Activity;
import android.os.Bundle;

import com.talvetro.nsmiles.R;

public class AnimationClass extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.animation_activity);
    }
}

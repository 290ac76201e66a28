/*
 * Wraps a single Screen under the screen key as a one-field Serializable holder. The screen stays
 * null until setScreen is called.
 */
package com.talvetro.nsmiles.mvp.dailypractice.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Success implements Serializable{

    private Screen screen;

    @SerializedName("screen")
    public Screen getScreen() {
        return screen;
    }

    @SerializedName("screen")
    public void setScreen(Screen screen) {
        this.screen = screen;
    }

}

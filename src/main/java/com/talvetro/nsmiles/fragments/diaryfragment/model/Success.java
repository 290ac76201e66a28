/*
 * Gson model of the "success" object, which holds the "screen" entry of the journal category
 * reply.
 */
package com.talvetro.nsmiles.fragments.diaryfragment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "success" block of the journal category reply.
 */
public class Success implements Serializable {

    private final static long serialVersionUID = -7140896766156631801L;
    @SerializedName("screen")
    @Expose
    private Screen screen;

    /**
     * Null when the reply has no "screen" key.
     */
    public Screen getScreen() {
        return screen;
    }

}

/*
 * Gson model of the single subscription value in the paid status reply.
 */
package com.talvetro.nsmiles.mvp.gardenhome.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Time left on the subscription, in milliseconds.
 */
public class Success implements Serializable {

    private final static long serialVersionUID = -2842467636676159104L;
    @SerializedName("daysleft")
    @Expose
    private Long daysleft;

    /**
     * This is a boxed Long, so it is null when the key is absent; unbox it only after a check.
     */
    public Long getDaysleft() {
        return daysleft;
    }

}

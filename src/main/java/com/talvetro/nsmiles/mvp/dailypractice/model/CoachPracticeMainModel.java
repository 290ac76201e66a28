/*
 * Gson wrapper whose only field is the success block of the reply.
 */
package com.talvetro.nsmiles.mvp.dailypractice.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the daily practice screen request: success.screen.TalveTro.result.
 */
public class CoachPracticeMainModel implements Serializable {

    private final static long serialVersionUID = 3368283398061269803L;
    /**
     * With no import, Success resolves to the class in this same package, not the one in
     * gardenhome.model.
     */
    @SerializedName("success")
    @Expose
    private Success success;

    public Success getSuccess() {
        return success;
    }

}

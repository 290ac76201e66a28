/*
 * Gson model that wraps the "data" object. GeneralWellBeingModel and GeneralWellBeingCategoryModel
 * both parse into it, so one class serves both replies.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.pregnancywellbeing.pregnancywellbeingmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "success" block of the general wellbeing reports.
 */
public class Success implements Serializable {

    private final static long serialVersionUID = -5972246118279775492L;
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

}

/*
 * Gson model that wraps the reply's "data" object in one field, read through getData. The field is
 * left null when the reply has no "data" key.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "success" block of the life readiness report.
 */
public class Success implements Serializable {

    private final static long serialVersionUID = -9053068859599782326L;
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

}

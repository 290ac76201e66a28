/*
 * Gson model holding the single "data" object of the reply, read through getData. It stays null
 * when the "data" key is missing.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.employabilityreport.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "success" block of the employability report.
 */
public class Success implements Serializable {

    private final static long serialVersionUID = 6586727506782482288L;
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

}

/*
 * Gson model that wraps the "data" object of the multiple intelligences reply, read through
 * getData. It is null when the key is absent.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.multipleintelligencereport.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "success" block of the multiple intelligences report.
 */
public class Success implements Serializable {

    private final static long serialVersionUID = 4808687687492215861L;
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

}

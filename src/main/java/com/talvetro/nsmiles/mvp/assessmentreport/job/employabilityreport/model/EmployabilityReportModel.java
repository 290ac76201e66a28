/*
 * Top-level Gson reply that carries a "success" block, an "errors" string, or both, each read
 * through its getter. A key absent from the reply leaves its field null.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.employabilityreport.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the employability report.
 */
public class EmployabilityReportModel implements Serializable {

    private final static long serialVersionUID = -8911988823757649583L;
    @SerializedName("success")
    @Expose
    private Success success;
    @SerializedName("errors")
    @Expose
    private String errors;

    public Success getSuccess() {
        return success;
    }

    public String getErrors() {
        return errors;
    }

}

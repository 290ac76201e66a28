/*
 * Top level of this reply. success is parsed as the Success class of this model package, not
 * careermodel.Success, and errors holds the error text; each field is null when its key is absent.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the life readiness (personal ability) report.
 */
public class LifeReadyCareerInterestModel implements Serializable {

    private final static long serialVersionUID = -6185358826427869226L;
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

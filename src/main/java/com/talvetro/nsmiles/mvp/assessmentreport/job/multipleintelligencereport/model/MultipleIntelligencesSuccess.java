/*
 * Top-level Gson reply of this report. The "success" block leads on through Data and
 * UserAssessmentData to the rows, and "errors" is a plain string. An absent key leaves its field
 * null.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.multipleintelligencereport.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the multiple intelligences report.
 */
public class MultipleIntelligencesSuccess implements Serializable {

    private final static long serialVersionUID = 8048068471708357868L;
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

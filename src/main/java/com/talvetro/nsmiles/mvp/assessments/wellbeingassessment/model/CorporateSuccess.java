/*
 * Carries the server's success flag and error text. Both are object types, so a missing key reads
 * as null rather than false.
 */
package com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply to a posted assessment (generateAssessmentReportApi).
 */
public class CorporateSuccess implements Serializable {

    private final static long serialVersionUID = 3710832404626666551L;
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("errors")
    @Expose
    private String errors;

    public Boolean getSuccess() {
        return success;
    }

    public String getErrors() {
        return errors;
    }

}

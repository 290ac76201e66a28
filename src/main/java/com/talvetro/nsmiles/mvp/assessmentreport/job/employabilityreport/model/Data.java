/*
 * Gson-mapped wrapper that holds the userAssessmentData object of the report response, read from
 * the JSON key named in @SerializedName. It implements Serializable with a fixed serialVersionUID,
 * so serialized forms stay compatible while the class's fields are unchanged.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.employabilityreport.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Data implements Serializable {

    private static final long serialVersionUID = -8448553151685093342L;

    @SerializedName("userAssessmentData")

    @Expose
    private UserAssessmentData userAssessmentData;

    /**
     * No args constructor for use in serialization
     *
     */
    public Data() {
    }

    public UserAssessmentData getUserAssessmentData() {
        return userAssessmentData;
    }

    public void setUserAssessmentData(UserAssessmentData userAssessmentData) {
        this.userAssessmentData = userAssessmentData;
    }

}

/*
 * Gson model one step down the reply path: Success holds Data, Data holds UserAssessmentData, and
 * that holds the Multipleintelligences rows. The next step is reached through
 * getUserAssessmentData.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.multipleintelligencereport.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "data" block of the multiple intelligences report.
 */
public class Data implements Serializable {

    private final static long serialVersionUID = -7744764111002424289L;
    @SerializedName("userAssessmentData")
    @Expose
    private UserAssessmentData userAssessmentData;

    public UserAssessmentData getUserAssessmentData() {
        return userAssessmentData;
    }

}

/*
 * Gson model that wraps one AssessmentData under the JSON key "assessmentData". It has the same
 * shape as AssessmentJsonModel, so the same JSON body can be parsed into either type.
 */
package com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.answermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CorporateAnswerModel implements Serializable
{

    private final static long serialVersionUID = 7897899468585883415L;
    @SerializedName("assessmentData")
    @Expose
    private AssessmentData assessmentData;

    public AssessmentData getAssessmentData() {
        return assessmentData;
    }

    public void setAssessmentData(AssessmentData assessmentData) {
        this.assessmentData = assessmentData;
    }

}

/*
 * Gson-mapped wrapper that holds one AssessmentData under the JSON key "assessmentData". Getter
 * and setter give plain access, and Serializable lets the whole wrapper go through Java
 * serialization.
 */
package com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.answermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssessmentJsonModel implements Serializable {

    private final static long serialVersionUID = -2119043918386350648L;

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

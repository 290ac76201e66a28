/*
 * Gson model for a completion response whose payload sits under the key "success". It is read
 * through getSuccess, which yields null when the JSON has no such key.
 */
package com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.assessmentcompleted;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssessmentCompletedStatus implements Serializable {

    private final static long serialVersionUID = 8286459608097149813L;

    @SerializedName("success")
    @Expose
    private AssessmentCompletedSuccess success;

    public AssessmentCompletedSuccess getSuccess() {
        return success;
    }

    public void setSuccess(AssessmentCompletedSuccess success) {
        this.success = success;
    }

}

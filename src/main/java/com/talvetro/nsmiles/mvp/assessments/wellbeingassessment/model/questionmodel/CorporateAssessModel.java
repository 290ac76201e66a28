/*
 * Gson wrapper of the questionnaire reply: a success flag, a list of results and an error string.
 */
package com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.questionmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getQuestionnaires ("questionnaires/<name>"). The screens read only the first result.
 */
public class CorporateAssessModel implements Serializable {

    private final static long serialVersionUID = 4889814963740208096L;
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("result")
    @Expose
    private List<Result> result;
    /**
     * The errors field is a single string, not a list.
     */
    @SerializedName("errors")
    @Expose
    private String errors;

    /**
     * This is a boxed Boolean, so it is null when the key is absent; unboxing it in that case
     * throws.
     */
    public Boolean getSuccess() {
        return success;
    }

    public List<Result> getResult() {
        return result;
    }

    public String getErrors() {
        return errors;
    }

}

/*
 * Binds one question number to its chosen options for the posted answers JSON, under the keys qNo
 * and answer.
 */
package com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.answermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to one question: one Answer_ per chosen option.
 */
public class Answer implements Serializable {

    private final static long serialVersionUID = 2722865738327741973L;
    /**
     * Boxed, so a number never set is left out of the JSON under Gson's default null handling.
     */
    @SerializedName("qNo")
    @Expose
    private Integer qNo;
    @SerializedName("answer")
    @Expose
    private List<Answer_> answer;

    public Integer getQNo() {
        return qNo;
    }

    public void setQNo(Integer qNo) {
        this.qNo = qNo;
    }

    public void setAnswer(List<Answer_> answer) {
        this.answer = answer;
    }

}

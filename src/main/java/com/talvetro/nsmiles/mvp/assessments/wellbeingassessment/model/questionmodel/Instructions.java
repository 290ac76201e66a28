/*
 * Gson model of the instruction block shown before a questionnaire.
 */
package com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.questionmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Title and paragraphs shown before a questionnaire.
 */
public class Instructions implements Serializable {

    private final static long serialVersionUID = 7052096272488210278L;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * The paragraphs are kept in the order they arrive; the list is null when the key is missing.
     */
    @SerializedName("paras")
    @Expose
    private List<String> paras;

    public String getTitle() {
        return title;
    }

    public List<String> getParas() {
        return paras;
    }

}

package com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.questionmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One questionnaire: its questions, its tile categories, the report type and version it
 * is stored under, and the instruction text shown before it.
 */
public class Result implements Serializable {

    private final static long serialVersionUID = 6918508279613195004L;
    @SerializedName("questions")
    @Expose
    private List<Question> questions;
    @SerializedName("categories")
    @Expose
    private List<Category> categories;
    @SerializedName("report")
    @Expose
    private Report report;
    @SerializedName("instructions")
    @Expose
    private Instructions instructions;

    public List<Question> getQuestions() {
        return questions;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public Report getReport() {
        return report;
    }

    public Instructions getInstructions() {
        return instructions;
    }

}

/*
 * Gson model of a questionnaire tile, read-only through its getters; every field is a plain string
 * except the list of report titles.
 */
package com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.questionmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One tile of a questionnaire (an area the user takes as its own assessment).
 */
public class Category implements Serializable {

    private final static long serialVersionUID = -2543901948888226409L;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * The snake-case field and getter names match the JSON key exactly, so renaming the field
     * alone still works only while the annotation stays.
     */
    @SerializedName("short_description")
    @Expose
    private String short_description;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    /**
     * The assessment time is kept as text, not as a number, so any arithmetic must parse it first.
     */
    @SerializedName("assessmentTime")
    @Expose
    private String assessmentTime;
    /**
     * This is null, not an empty list, when the key is missing.
     */
    @SerializedName("reportTitles")
    @Expose
    private List<String> reportTitles;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getShort_description() {
        return short_description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAssessmentTime() {
        return assessmentTime;
    }

    public List<String> getReportTitles() {
        return reportTitles;
    }

}

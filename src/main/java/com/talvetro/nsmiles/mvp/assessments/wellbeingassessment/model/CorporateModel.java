/*
 * Holds one tile's display text, its area key, its sub-category map and its taken state. Gson
 * fills it from the stored tiles JSON by the SerializedName keys. The presenter then sets
 * assessmentStatus and range from the server's category status and writes the list back as JSON.
 */
package com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * One wellbeing assessment tile, built from a questionnaire category and kept as JSON in
 * Assessment_Tiles and the "ARRAYLIST" preference; also sent whole in an Intent. Keys are the field names.
 */
public class CorporateModel implements Serializable {

    /**
     * Fixed, so the serialized form sent in Intent extras keeps one version id when compatible
     * fields change.
     */
    private final static long serialVersionUID = 6331208114946060133L;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("short_description")
    @Expose
    private String short_description;
    /**
     * The key that links the tile to the server's category names, compared ignoring case, and to
     * its own entry in category.
     */
    @SerializedName("area")
    @Expose
    private String area;
    @SerializedName("assessmentTime")
    @Expose
    private String assessmentTime;
    @SerializedName("status_title")
    @Expose
    private String status_title;
    @SerializedName("image_url")
    @Expose
    private String image_url;
    /**
     * Maps an area to its sub-category names; the presenter reads the entry under area to open the
     * single report.
     */
    @SerializedName("category")
    @Expose
    private Map<String, ArrayList<String>> category;
    /**
     * The taken category's range, copied from the server status; null until a match is found.
     */
    @SerializedName("range")
    @Expose
    private String range;
    /**
     * A primitive, so a tile JSON without this key reads as false.
     */
    @SerializedName("assessmentStatus")
    @Expose
    private boolean assessmentStatus;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShort_description() {
        return short_description;
    }

    public void setShort_description(String short_description) {
        this.short_description = short_description;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAssessmentTime() {
        return assessmentTime;
    }

    public void setAssessmentTime(String assessmentTime) {
        this.assessmentTime = assessmentTime;
    }

    public void setStatus_title(String status_title) {
        this.status_title = status_title;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public Map<String, ArrayList<String>> getCategory() {
        return category;
    }

    public void setCategory(Map<String, ArrayList<String>> category) {
        this.category = category;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public boolean isAssessmentStatus() {
        return assessmentStatus;
    }

    public void setAssessmentStatus(boolean assessmentStatus) {
        this.assessmentStatus = assessmentStatus;
    }

}

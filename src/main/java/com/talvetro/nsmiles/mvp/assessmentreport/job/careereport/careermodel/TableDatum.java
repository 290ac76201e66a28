/*
 * One row of the career report table, filled by Gson from JSON keys in snake case mapped onto
 * these fields. The same row feeds two places: rangePercentage becomes one point on the radar
 * chart, and the text fields plus score fill one card in the adapter. Being Serializable, it can
 * be put into a Bundle or Intent.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.careermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TableDatum implements Serializable
{

    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Boxed Integer, so it stays null when the key is missing from the JSON.
     */
    @SerializedName("score")
    @Expose
    private Integer score;
    /**
     * Plotted as this row's radar value after rounding; it is unboxed to a primitive double at
     * that point.
     */
    @SerializedName("range_percentage")
    @Expose
    private Double rangePercentage;
    /**
     * This and the other string fields may carry HTML, since the adapter renders them with
     * Html.fromHtml.
     */
    @SerializedName("ip_content")
    @Expose
    private String ipContent;
    @SerializedName("key_skills")
    @Expose
    private String keySkills;
    @SerializedName("supporting_skills")
    @Expose
    private String supportingSkills;
    @SerializedName("attitude_results")
    @Expose
    private String attitudeResults;
    private final static long serialVersionUID = -7129670819691277610L;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Double getRangePercentage() {
        return rangePercentage;
    }

    public void setRangePercentage(Double rangePercentage) {
        this.rangePercentage = rangePercentage;
    }

    public String getIpContent() {
        return ipContent;
    }

    public void setIpContent(String ipContent) {
        this.ipContent = ipContent;
    }

    public String getKeySkills() {
        return keySkills;
    }

    public void setKeySkills(String keySkills) {
        this.keySkills = keySkills;
    }

    public String getSupportingSkills() {
        return supportingSkills;
    }

    public void setSupportingSkills(String supportingSkills) {
        this.supportingSkills = supportingSkills;
    }

    public String getAttitudeResults() {
        return attitudeResults;
    }

    public void setAttitudeResults(String attitudeResults) {
        this.attitudeResults = attitudeResults;
    }

}

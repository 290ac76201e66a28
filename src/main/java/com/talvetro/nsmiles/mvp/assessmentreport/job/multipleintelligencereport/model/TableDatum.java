/*
 * Gson model of one intelligence row. Each getter has a matching setter, so a row can be filled
 * from JSON or built and changed by code after parsing.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.multipleintelligencereport.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One intelligence: its score, percentage and advice. The screen also builds copies.
 */
public class TableDatum implements Serializable {

    private final static long serialVersionUID = -5312988960593231176L;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("ip_message")
    @Expose
    private String ipMessage;
    @SerializedName("range_percentage")
    @Expose
    private Double rangePercentage;
    /**
     * This is an Integer, so an absent "score" stays null instead of defaulting to 0.
     */
    @SerializedName("score")
    @Expose
    private Integer score;

    public String getDescription() {
        return description;
    }

    /**
     * The setters store the value as given, with no checks, so null or out-of-range values pass
     * through unchanged.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public String getIpMessage() {
        return ipMessage;
    }

    public void setIpMessage(String ipMessage) {
        this.ipMessage = ipMessage;
    }

    public Double getRangePercentage() {
        return rangePercentage;
    }

    public void setRangePercentage(Double rangePercentage) {
        this.rangePercentage = rangePercentage;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

}

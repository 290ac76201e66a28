/*
 * One cell of the report table, read from an element of the inner lists in
 * Multipleintelligences.tableData; each cell pairs a percentage and a score with display text.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.multiplereport.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MultipleReportTableDatum implements Serializable {

    /**
     * Boxed types are used so an absent key stays null instead of becoming 0; unboxing a null here
     * throws NullPointerException.
     */
    @SerializedName("range_percentage")
    @Expose
    private Double rangePercentage;
    @SerializedName("score")
    @Expose
    private Integer score;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("ip_message")
    @Expose
    private String ipMessage;
    /**
     * Used only by Java serialization; Gson skips static fields, so it never appears in JSON.
     */
    private final static long serialVersionUID = 3183825462750103449L;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIpMessage() {
        return ipMessage;
    }

    public void setIpMessage(String ipMessage) {
        this.ipMessage = ipMessage;
    }
}

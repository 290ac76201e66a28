/*
 * Gson model of one report area. It holds a text description, two Double percentages and an advice
 * message, each filled from the JSON key named in its annotation and read through getters only.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One area of the life readiness report: the user's and the desired percentage.
 */
public class TableData implements Serializable {

    private final static long serialVersionUID = 3202150335247630033L;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * The key must match the server's spelling exactly, "user_percenatge"; any other spelling
     * leaves the field null.
     */
    @SerializedName("user_percenatge")
    @Expose
    private Double userPercenatge;
    @SerializedName("desired_percenatge")
    @Expose
    private Double desiredPercenatge;
    @SerializedName("ip_message")
    @Expose
    private String ipMessage;

    public String getDescription() {
        return description;
    }

    public Double getUserPercenatge() {
        return userPercenatge;
    }

    public Double getDesiredPercenatge() {
        return desiredPercenatge;
    }

    public String getIpMessage() {
        return ipMessage;
    }

}

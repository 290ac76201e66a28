/*
 * Gson model of one sub-category row: a name, an advice message and an Integer rating read from
 * the "rangesort" key.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.employabilityreport.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One sub-category of an employability skill with its star rating and advice.
 */
public class SubCategory implements Serializable {

    private final static long serialVersionUID = -7558273524891787156L;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("ip_message")
    @Expose
    private String ipMessage;
    /**
     * This is an Integer rather than an int, so an absent or null "rangesort" stays null. Unboxing
     * that null into an int throws NullPointerException.
     */
    @SerializedName("rangesort")
    @Expose
    private Integer rangesort;

    public String getName() {
        return name;
    }

    public String getIpMessage() {
        return ipMessage;
    }

    public Integer getRangesort() {
        return rangesort;
    }

}

/*
 * Gson model of one exam pressure area: a description, an Integer score, and three strings for the
 * range, the subcontent and the advice message, all read through getters only.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.studentreport.exampressurereport.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One area of the exam pressure report.
 */
public class PressureData implements Serializable {

    private final static long serialVersionUID = 2658116101892544036L;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * This is an Integer, so an absent score stays null. Unboxing it to an int would then throw
     * NullPointerException.
     */
    @SerializedName("score")
    @Expose
    private Integer score;
    /**
     * The range arrives as text, not a number, so any ordering or comparison must parse it first.
     */
    @SerializedName("range")
    @Expose
    private String range;
    @SerializedName("subcontent")
    @Expose
    private String subcontent;
    @SerializedName("ip_message")
    @Expose
    private String ipMessage;

    public String getDescription() {
        return description;
    }

    public Integer getScore() {
        return score;
    }

    public String getRange() {
        return range;
    }

    public String getSubcontent() {
        return subcontent;
    }

    public String getIpMessage() {
        return ipMessage;
    }

}

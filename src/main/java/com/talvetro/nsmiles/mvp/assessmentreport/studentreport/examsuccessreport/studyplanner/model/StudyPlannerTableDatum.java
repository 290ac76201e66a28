/*
 * Gson model of one study planner row: a description, a range, an advice title and an advice
 * message. All are strings read through getters only, and each stays null when its JSON key is
 * absent.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.studyplanner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One study skill row of the study planner report.
 */
public class StudyPlannerTableDatum implements Serializable {

    private final static long serialVersionUID = 7992340093664211915L;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * The range arrives as a string; nothing here parses or validates it.
     */
    @SerializedName("range")
    @Expose
    private String range;
    @SerializedName("ip_title")
    @Expose
    private String ipTitle;
    @SerializedName("ip_message")
    @Expose
    private String ipMessage;

    public String getDescription() {
        return description;
    }

    public String getRange() {
        return range;
    }

    public String getIpTitle() {
        return ipTitle;
    }

    public String getIpMessage() {
        return ipMessage;
    }

}

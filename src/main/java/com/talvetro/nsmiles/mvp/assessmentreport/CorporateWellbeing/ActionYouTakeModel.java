/*
 * Gson fills goal and goal_tips from the JSON keys of the same names; either one stays null when
 * its key is absent.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.CorporateWellbeing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One goal of a report category with its tips.
 */
public class ActionYouTakeModel implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized copies readable when compatible fields are added.
     */
    private final static long serialVersionUID = -7475509561015567063L;
    @SerializedName("goal")
    @Expose
    private String goal;
    @SerializedName("goal_tips")
    @Expose
    private List<String> goal_tips;

    public String getGoal() {
        return goal;
    }

    public List<String> getGoal_tips() {
        return goal_tips;
    }

}

package com.talvetro.nsmiles.mvp.assessments.student.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the will power (also the feedback status) status check.
 */
public class WillPowerModel implements Serializable {

    private final static long serialVersionUID = -140372589522384483L;
    @SerializedName("success")
    @Expose
    private StudentStatusSuccess success;

    public StudentStatusSuccess getSuccess() {
        return success;
    }

}

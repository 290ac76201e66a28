/*
 * Gson maps the reply's "success" object into StudentStatusSuccess and its "errors" field as a
 * plain string. Both have only getters, and a fixed serialVersionUID keeps Java serialization
 * stable.
 */
package com.talvetro.nsmiles.mvp.assessments.student.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the exam pressure status check.
 */
public class ExamPressureModel implements Serializable {

    private final static long serialVersionUID = -7029560785329861300L;
    @SerializedName("success")
    @Expose
    private StudentStatusSuccess success;
    @SerializedName("errors")
    @Expose
    private String errors;

    public StudentStatusSuccess getSuccess() {
        return success;
    }

    public String getErrors() {
        return errors;
    }

}

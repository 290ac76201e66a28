/*
 * Gson maps the reply's "success" object into StudentStatusSuccess. It has only a getter, and a
 * fixed serialVersionUID keeps Java serialization stable.
 */
package com.talvetro.nsmiles.mvp.assessments.student.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the multiple intelligences status check.
 */
public class MultipleIntelligenceModel implements Serializable {

    private final static long serialVersionUID = -292618893842495206L;
    @SerializedName("success")
    @Expose
    private StudentStatusSuccess success;

    public StudentStatusSuccess getSuccess() {
        return success;
    }

}

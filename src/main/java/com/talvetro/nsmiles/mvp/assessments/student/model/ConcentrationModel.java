/*
 * Gson maps the reply's "success" object into StudentStatusSuccess. It has only a getter, and a
 * fixed serialVersionUID keeps Java serialization stable.
 */
package com.talvetro.nsmiles.mvp.assessments.student.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the concentration status check.
 */
public class ConcentrationModel implements Serializable {

    private final static long serialVersionUID = 5782096498219194442L;
    @SerializedName("success")
    @Expose
    private StudentStatusSuccess success;

    public StudentStatusSuccess getSuccess() {
        return success;
    }

}

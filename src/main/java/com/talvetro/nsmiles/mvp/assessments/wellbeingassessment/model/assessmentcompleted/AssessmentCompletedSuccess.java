/*
 * Gson model of the flags in a reply that says which assessments exist for the user; the class is
 * read-only, with getters and no setters.
 */
package com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.assessmentcompleted;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Which assessments the user has completed: 1 for completed, 0 or absent otherwise.
 */
public class AssessmentCompletedSuccess implements Serializable {

    /**
     * Fixed so that Java-serialized copies still read back after the class is rebuilt; changing it
     * makes older copies fail to load.
     */
    private final static long serialVersionUID = 7471060925579394872L;
    @SerializedName("wellbeingExists")
    @Expose
    private Integer wellbeingExists;
    @SerializedName("corporatewellbeingExists")
    @Expose
    private Integer corporatewellbeingExists;
    @SerializedName("pregnancywellbeingExists")
    @Expose
    private Integer pregnancywellbeingExists;
    @SerializedName("personaldetailsExists")
    @Expose
    private Integer personaldetailsExists;

    /**
     * These getters return null, not 0, when the key was absent, so unbox the Integer only after a
     * null check.
     */
    public Integer getWellbeingExists() {
        return wellbeingExists;
    }

    public Integer getCorporatewellbeingExists() {
        return corporatewellbeingExists;
    }

    public Integer getPregnancywellbeingExists() {
        return pregnancywellbeingExists;
    }

    public Integer getPersonaldetailsExists() {
        return personaldetailsExists;
    }

}

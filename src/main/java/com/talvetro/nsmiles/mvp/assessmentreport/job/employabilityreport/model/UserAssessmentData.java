/*
 * Gson-mapped level of the report response that holds the employability section under the
 * "employability" key; EmployabilityImplementation reaches the table rows through
 * getEmployability. The fixed serialVersionUID keeps Java serialization of this class stable.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.employabilityreport.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserAssessmentData implements Serializable {

    private static final long serialVersionUID = 6023049970199943041L;

    @SerializedName("employability")

    @Expose
    private Employability employability;

    /**
     * No args constructor for use in serialization
     *
     */
    public UserAssessmentData() {
    }

    public Employability getEmployability() {
        return employability;
    }

    public void setEmployability(Employability employability) {
        this.employability = employability;
    }


}

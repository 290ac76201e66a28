/*
 * Holds the three text fields that Gson maps to and from JSON for an assessment payment, each
 * keyed by its @SerializedName. It implements Serializable, so an instance can be carried whole
 * through Java serialization.
 */
package com.talvetro.nsmiles.mvp.inappwellbeinghome.packagemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssessmentPaymentModel implements Serializable {

    private static final long serialVersionUID = 5134328226127871596L;

    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("packagename")
    private String packagename;
    @Expose
    @SerializedName("assessment_name")
    private String assessmentName;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getAssessmentName() {
        return assessmentName;
    }

    public void setAssessmentName(String assessmentName) {
        this.assessmentName = assessmentName;
    }

}

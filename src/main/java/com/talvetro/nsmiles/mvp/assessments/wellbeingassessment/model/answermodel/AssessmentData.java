/*
 * Collects the user's identity, the questionnaire type, sub-type and version, the timing, the
 * output type and the answers into one object that Gson turns into JSON under the SerializedName
 * keys. Callers fill it through setters, and only the type and sub-type can be read back. Fields
 * left unset stay null and, under Gson's defaults, are dropped from the JSON.
 */
package com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.answermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The answers of one assessment with who took it and when; posted inside AssessmentJsonModel.
 */
public class AssessmentData implements Serializable {

    private final static long serialVersionUID = -1614702807666925783L;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("orgname")
    @Expose
    private String orgname;
    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * Stored as a Long, so it is sent as a JSON number and no leading zeros survive.
     */
    @SerializedName("mobile")
    @Expose
    private Long mobile;
    /**
     * Sent as a JSON array, while secondaryProfile is a single string.
     */
    @SerializedName("primaryProfile")
    @Expose
    private List<String> primaryProfile;
    @SerializedName("secondaryProfile")
    @Expose
    private String secondaryProfile;
    /**
     * One of only two fields that can be read back here, through getAssessmentType.
     */
    @SerializedName("assessmentType")
    @Expose
    private String assessmentType;
    @SerializedName("assessmentSubType")
    @Expose
    private String assessmentSubType;
    @SerializedName("version")
    @Expose
    private String version;
    @SerializedName("assessmentTakenDate")
    @Expose
    private String assessmentTakenDate;
    /**
     * The start time is a nested AssessmentStartTime object, whereas the end time and taken date
     * are plain strings whose format the caller sets.
     */
    @SerializedName("assessmentStartTime")
    @Expose
    private AssessmentStartTime assessmentStartTime;
    @SerializedName("assessmentEndTime")
    @Expose
    private String assessmentEndTime;
    /**
     * Boxed, so a duration never set is left out rather than sent as 0.
     */
    @SerializedName("assessmentDuration")
    @Expose
    private Integer assessmentDuration;
    @SerializedName("assessmentOutputType")
    @Expose
    private String assessmentOutputType;
    /**
     * One Answer per question, each holding its chosen options.
     */
    @SerializedName("answers")
    @Expose
    private List<Answer> answers;

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMobile(Long mobile) {
        this.mobile = mobile;
    }

    public void setPrimaryProfile(List<String> primaryProfile) {
        this.primaryProfile = primaryProfile;
    }

    public void setSecondaryProfile(String secondaryProfile) {
        this.secondaryProfile = secondaryProfile;
    }

    public String getAssessmentType() {
        return assessmentType;
    }

    public void setAssessmentType(String assessmentType) {
        this.assessmentType = assessmentType;
    }

    public String getAssessmentSubType() {
        return assessmentSubType;
    }

    public void setAssessmentSubType(String assessmentSubType) {
        this.assessmentSubType = assessmentSubType;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setAssessmentTakenDate(String assessmentTakenDate) {
        this.assessmentTakenDate = assessmentTakenDate;
    }

    public void setAssessmentStartTime(AssessmentStartTime assessmentStartTime) {
        this.assessmentStartTime = assessmentStartTime;
    }

    public void setAssessmentEndTime(String assessmentEndTime) {
        this.assessmentEndTime = assessmentEndTime;
    }

    public void setAssessmentDuration(Integer assessmentDuration) {
        this.assessmentDuration = assessmentDuration;
    }

    public void setAssessmentOutputType(String assessmentOutputType) {
        this.assessmentOutputType = assessmentOutputType;
    }

    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
    }

}

/*
 * Collects one feedback submission: the user's id, name, email and mobile, two profile strings,
 * the assessment's name, type and version, and a nested FeedbackAnswer with the three answers.
 * Every field has a setter and none has a getter, so this class only gathers values.
 */
package com.talvetro.nsmiles.model;

public class FeedbackModel {

    private String user_id;
    private String name;
    private String email;
    private String mobile;
    private String primary_profile;
    private String secondary_profile;
    private String assessment_name;
    private String assessment_type;
    private String version;
    /**
     * setAnswers keeps the caller's FeedbackAnswer reference, so later changes to that object show
     * up here.
     */
    private FeedbackAnswer answers;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPrimary_profile(String primary_profile) {
        this.primary_profile = primary_profile;
    }

    public void setSecondary_profile(String secondary_profile) {
        this.secondary_profile = secondary_profile;
    }

    public void setAssessment_name(String assessment_name) {
        this.assessment_name = assessment_name;
    }

    public void setAssessment_type(String assessment_type) {
        this.assessment_type = assessment_type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setAnswers(FeedbackAnswer answers) {
        this.answers = answers;
    }
}

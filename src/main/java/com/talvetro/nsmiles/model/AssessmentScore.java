/*
 * Carries one assessment score for a user, identified by email and device id, together with the
 * two profile strings, the assessment's name, its date and the score, all as text. Only response
 * can be written; the other seven fields can only be read.
 */
package com.talvetro.nsmiles.model;

public class AssessmentScore {

    private String email;
    private String device_id;
    private String primary_profile;
    private String secondary_profile;
    private String assessment_name;
    private String assessment_date;
    private String score;
    /**
     * The sole settable field, so it is the only value code can change on an instance after it is
     * built.
     */
    private String response;

    public String getEmail() {
        return email;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getPrimary_profile() {
        return primary_profile;
    }

    public String getSecondary_profile() {
        return secondary_profile;
    }

    public String getAssessment_name() {
        return assessment_name;
    }

    public String getAssessment_date() {
        return assessment_date;
    }

    public String getScore() {
        return score;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}

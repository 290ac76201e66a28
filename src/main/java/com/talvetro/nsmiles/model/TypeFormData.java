/*
 * Form submission whose email, mobile, version, score, submission and start dates and response are
 * set one at a time as strings and never read back through this class.
 */
package com.talvetro.nsmiles.model;

public class TypeFormData {

    private String email;
    private String mobile;
    private String version;
    /**
     * A String, so a numeric score must be turned into text before setScore is called.
     */
    private String score;
    private String submission_date;
    private String start_date;
    private String response;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSubmission_date(String submission_date) {
        this.submission_date = submission_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}

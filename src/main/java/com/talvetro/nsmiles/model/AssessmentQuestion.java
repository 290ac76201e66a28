/*
 * Describes one assessment question along with who is answering it (name, email, mobile and two
 * profile strings) and which assessment title and version it belongs to. The user and assessment
 * fields can only be read, while the question's number, text and correct answer can only be
 * written. Only option and response have both a getter and a setter.
 */
package com.talvetro.nsmiles.model;

import java.util.List;

public class AssessmentQuestion {

    private String name;
    private String email;
    private String mobile;
    private String primary_profile;
    private String secondary_profile;
    private String assessment_title;
    private String version_number;
    /**
     * An int that reads 0 until setNumber is called; question_number is a separate text field, and
     * nothing here keeps the two in step.
     */
    private int number;
    private String question_number;
    private String question;
    private String option;
    private String answer;
    /**
     * Options reuse this same type, so a question holds a list of nested AssessmentQuestion
     * objects; setAnswer_option keeps the caller's list reference without copying it.
     */
    private List<AssessmentQuestion> answer_option;
    /**
     * Has a getter but no setter, so its value cannot be assigned through this class.
     */
    private String user_answer;
    private String response;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPrimary_profile() {
        return primary_profile;
    }

    public String getSecondary_profile() {
        return secondary_profile;
    }

    public String getAssessment_title() {
        return assessment_title;
    }

    public String getVersion_number() {
        return version_number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setQuestion_number(String question_number) {
        this.question_number = question_number;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswer_option(List<AssessmentQuestion> answer_option) {
        this.answer_option = answer_option;
    }

    public String getUser_answer() {
        return user_answer;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}

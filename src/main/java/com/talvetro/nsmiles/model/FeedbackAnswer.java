/*
 * Holds three answer strings for a feedback form, each write-only in this class.
 */
package com.talvetro.nsmiles.model;

public class FeedbackAnswer {

    private String answer1;
    private String answer2;
    private String answer3;

    public void setAnswer1(String answer1) {
        this.answer1 = answer1;
    }

    public void setAnswer2(String answer2) {
        this.answer2 = answer2;
    }

    public void setAnswer3(String answer3) {
        this.answer3 = answer3;
    }
}

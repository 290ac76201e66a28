/*
 * Mutable holder of one question, its hint text and its answer; implementing Serializable lets the
 * whole object be written and read through Java serialization.
 */
package com.talvetro.nsmiles.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure, and changing
 * fields changes that id.
 */
public class GoalUserQuestion implements Serializable {

    private String question;
    private String question_hint;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestion_hint() {
        return question_hint;
    }

    public void setQuestion_hint(String question_hint) {
        this.question_hint = question_hint;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}

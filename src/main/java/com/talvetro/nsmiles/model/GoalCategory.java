/*
 * Pairs a content string with an int score, both readable and writable; the score reads 0 until
 * set.
 */
package com.talvetro.nsmiles.model;

public class GoalCategory {

    private String content;
    private int score;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}

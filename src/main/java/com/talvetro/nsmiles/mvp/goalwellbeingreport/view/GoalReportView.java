/*
 * View callbacks: two take a String to show, and two take nothing.
 */
package com.talvetro.nsmiles.mvp.goalwellbeingreport.view;

public interface GoalReportView {
    void displayEmail(String email);

    void displayName(String name);
    void noInternetConnection();
    void nextButton();
}

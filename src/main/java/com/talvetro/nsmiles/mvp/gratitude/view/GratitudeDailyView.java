/*
 * View callbacks: setGratitudeData passes an int status with a String, showEditHideTextView a
 * String, and the other two nothing.
 */
package com.talvetro.nsmiles.mvp.gratitude.view;

public interface GratitudeDailyView {
    void showEditHideTextView(String edit);
    void changeBtnName();
    void setGratitudeData(int status, String orginalData);
    void showDeleteIcon();
}

/*
 * Presenter contract of three no-argument void calls with no results.
 */
package com.talvetro.nsmiles.fragments.gratitudefragment.presenter;

public interface GratitudePresenter {
    void displayKitkatIcon();
    void setOnTabSelectedListener();
    void goViewMyDiary();
}

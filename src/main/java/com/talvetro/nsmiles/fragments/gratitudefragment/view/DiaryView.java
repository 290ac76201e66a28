/*
 * View contract of three no-argument show calls a presenter can invoke.
 */
package com.talvetro.nsmiles.fragments.gratitudefragment.view;

public interface DiaryView {
    void showEnterFirstGratitudeButton();
    void showInternetNotAvailable();
    void showSignInButton();
}

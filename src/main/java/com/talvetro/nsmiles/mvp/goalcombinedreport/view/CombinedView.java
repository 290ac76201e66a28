package com.talvetro.nsmiles.mvp.goalcombinedreport.view;

/**
 * View contract of the combined job-seeker report screen.
 */
public interface CombinedView {
    void displayEmail(String email);

    void displayName(String userName);

    void showNoInternetConnection();
}

package com.talvetro.nsmiles.mvp.userauthendication;

/**
 * Navigation that the profile fragments ask of their host once a profile is chosen. The
 * FirstTime forms are for the first-run flow, which passes the "load" argument on.
 */
public interface UserInterface {
    void loadStudentProfile();

    void loadStudentProfileFirstTime();

    void loadSecondaryProfile();

    void loadSecondaryProfileFirstTime();

    void loadMindfulnessScreen();
}

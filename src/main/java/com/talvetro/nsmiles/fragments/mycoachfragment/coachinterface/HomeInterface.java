/*
 * Navigation contract for the host activity; GratitudeHomeImplementation casts its activity to it
 * to call goGratitude.
 */
package com.talvetro.nsmiles.fragments.mycoachfragment.coachinterface;

/**
 * Home Interface
 */

public interface HomeInterface {
    void setFragmentName(String name);
    void goGoalTaskFragment();
    void goGoalFragment();
    void goCoachFragment();
    void goDiary();
    void goSecondaryProfileFragment();
    void goGratitude();
}

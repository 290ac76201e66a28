/*
 * Contract GratitudeHomeImplementation fulfils: choose icon visibility and navigate to gratitude.
 */
package com.talvetro.nsmiles.fragments.gratitudehomefragment.presenter;

public interface GratitudeHomePresenter {
    void displayKitkatIcon();
    void navigateStartGratitude();
}

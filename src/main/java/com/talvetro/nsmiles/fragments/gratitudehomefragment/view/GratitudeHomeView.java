/*
 * Callbacks the presenter invokes, exactly one per displayKitkatIcon call.
 */
package com.talvetro.nsmiles.fragments.gratitudehomefragment.view;

public interface GratitudeHomeView {
    void displayKitkat();
    void hideKitkat();
}

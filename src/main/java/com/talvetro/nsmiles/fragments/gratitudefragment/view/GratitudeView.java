/*
 * View contract with a paired displayKitkat and hideKitkat call.
 */
package com.talvetro.nsmiles.fragments.gratitudefragment.view;

/**
 * View Interface
 */

public interface GratitudeView {
    void displayKitkat();
    void hideKitkat();
}

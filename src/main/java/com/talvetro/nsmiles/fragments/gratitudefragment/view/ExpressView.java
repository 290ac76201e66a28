/*
 * View contract with two no-argument calls, cameraIntent and galleryIntent.
 */
package com.talvetro.nsmiles.fragments.gratitudefragment.view;

/**
 * View Interface
 */

public interface ExpressView {
    void cameraIntent();
    void galleryIntent();
}

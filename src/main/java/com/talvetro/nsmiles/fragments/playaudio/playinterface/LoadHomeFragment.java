/*
 * Callbacks for switching the host screen to home, welcome or relax content.
 */
package com.talvetro.nsmiles.fragments.playaudio.playinterface;

public interface LoadHomeFragment {

    void goHome();


    void goWelcome();

    void goRelax();
}

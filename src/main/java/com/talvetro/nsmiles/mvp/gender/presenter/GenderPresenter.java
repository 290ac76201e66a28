/*
 * Defines the actions the gender screen's view calls on its presenter: validating input, restoring
 * saved values, reading intent flags, sign-in redirection and analytics.
 */
package com.talvetro.nsmiles.mvp.gender.presenter;

import android.content.Intent;
import android.widget.RadioGroup;

public interface GenderPresenter {
    void hideErrorMessage();
    void gender(RadioGroup genderId,String firstName);
    void getGenderDetails();
    void checkIntentDataAvailable(Intent intent_receive);
    void redirectToSignInScreen();
    void hideSignInLayout();
    void logFirebaseAnalytics();
}

/*
 * Callbacks a primary profile screen implements: showing the first name, showing network and API
 * error messages, and restyling adapter row views.
 */
package com.talvetro.nsmiles.mvp.primaryprofile.view;

import android.view.View;
import android.widget.LinearLayout;

public interface PrimaryView {
    void showFirstName(String first_name);

    void internetRequired();

    void showApiErrorMessage();

    void showSuccessErrorMessage();

    void hideAdapterViewLine(View profile_tv);
    void cardBackgroundChange(LinearLayout complete_layout);
}

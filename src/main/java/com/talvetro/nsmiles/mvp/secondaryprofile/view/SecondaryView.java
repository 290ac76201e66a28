/*
 * Screen operations the secondary-profile presenter can call: show or hide the employee and
 * secondary profile sections, hide a row's line, recolor a card, and report API success, API error
 * or missing network.
 */
package com.talvetro.nsmiles.mvp.secondaryprofile.view;

import android.view.View;
import android.widget.LinearLayout;

public interface SecondaryView {
    void showEmployeeProfileDetails();

    void hideEmployeeProfileDetails();

    void showSecondaryProfile();

    void hideSecondaryProfile();

    void hideAdapterViewLine(View view);

    void updateCardColor(LinearLayout llCard);

    void successApiResponse();

    void showErrorApiResponse();

    void internetRequired();
}

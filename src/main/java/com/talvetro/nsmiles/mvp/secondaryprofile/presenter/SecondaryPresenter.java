/*
 * Contract for the secondary-profile presenter: it fills two recycler views with profile options
 * and checks a launching intent for extra data.
 */
package com.talvetro.nsmiles.mvp.secondaryprofile.presenter;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

public interface SecondaryPresenter {
    void setSecondaryProfileData(RecyclerView secondaryProfileOptionRecyclerView, RecyclerView
            employeeProfileOptionRecyclerView);

    void checkIntentDataAvailable(Intent intent);
}

/*
 * Presenter calls for the primary profile screen: checking an Intent, loading the first name,
 * filling the profile list and finding the selection.
 */
package com.talvetro.nsmiles.mvp.primaryprofile.presenter;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

public interface PrimaryPresenter {
    void activityCall();
    void checkIntentDataAvailable(Intent intent);
    void getFirstName();
    void primaryProfileList(RecyclerView primary_profile_rv);
    void getProfileSelectedPosition();
}

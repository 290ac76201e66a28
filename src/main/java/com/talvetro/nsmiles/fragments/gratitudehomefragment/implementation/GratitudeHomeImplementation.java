/*
 * Presenter for the gratitude home screen. It chooses between the view's displayKitkat and
 * hideKitkat by API level, and passes start navigation on to the host activity through
 * HomeInterface.
 */
package com.talvetro.nsmiles.fragments.gratitudehomefragment.implementation;

import android.app.Activity;
import android.os.Build;

import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.fragments.gratitudehomefragment.presenter.GratitudeHomePresenter;
import com.talvetro.nsmiles.fragments.gratitudehomefragment.view.GratitudeHomeView;
import com.talvetro.nsmiles.fragments.mycoachfragment.coachinterface.HomeInterface;

public class GratitudeHomeImplementation implements GratitudeHomePresenter{

    Activity activity;
    GratitudeHomeView gratitudeHomeView;
    CommonUtils commonUtils;

    public GratitudeHomeImplementation(Activity activity, GratitudeHomeView gratitudeHomeView) {
        this.activity = activity;
        this.gratitudeHomeView = gratitudeHomeView;
        commonUtils = new CommonUtils();
    }

    @Override
    public void displayKitkatIcon() {
        // API 20 and below get displayKitkat, and 21 and above get hideKitkat, so exactly one
        // callback runs per call.
        if (Build.VERSION.SDK_INT<21){
            gratitudeHomeView.displayKitkat();
        }else {
            gratitudeHomeView.hideKitkat();
        }
    }

    /**
     * The activity given to the constructor must implement HomeInterface, or the cast throws
     * ClassCastException.
     */
    @Override
    public void navigateStartGratitude() {
        ((HomeInterface) activity).goGratitude();
    }
}

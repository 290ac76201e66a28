/*
 * Shows the primary profile screen as a fragment and hands its work to PrimaryImplementation,
 * which receives this fragment as its PrimaryView callback target. onCreateView inflates the
 * layout and runs init, which gathers the views, the host activity's intent, the arguments and a
 * FirebaseAnalytics instance and makes sure service is set. init then asks the implementation to
 * fill the recycler view, load the first name and inspect the intent. The PrimaryView methods turn
 * the implementation's results into a card colour, a network alert or toasts, while
 * hideAdapterViewLine and showFirstName do nothing here.
 */
package com.talvetro.nsmiles.mvp.primaryprofile.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.mvp.primaryprofile.implementation.PrimaryImplementation;
import com.talvetro.nsmiles.mvp.primaryprofile.view.PrimaryView;
import com.talvetro.nsmiles.network.Service;

import javax.inject.Inject;

public class PrimaryProfileFragment extends Fragment implements PrimaryView {
    Activity activity;
    String className;
    RecyclerView primary_recycle_view;
    TextView first_name_tv;
    PrimaryImplementation primaryImplementation;
    private View fragmentHomeView;
    private Bundle bundle;
    Intent myIntent;
    PrimaryView primaryView;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Package-private so that the injector in this package can set it; setServiceObject is the
     * other way in.
     */
    @Inject
    Service service;

    public PrimaryProfileFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        fragmentHomeView = inflater.inflate(R.layout.activity_primary_profile, container, false);
        init(fragmentHomeView);
        return fragmentHomeView;
    }

    /**
     * service is set by setServiceObject before the view is created, or injected here when it is
     * not. It is passed to PrimaryImplementation once here.
     */
    private void init(View fragmentHomeView) {
        Log.i("Primary Profile ", "In in it data ");
        primaryView = this;
        // The activity and its intent come from the host, so init needs the fragment to be
        // attached, which holds during onCreateView.
        activity = getActivity();
        //Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        className = this.getClass().getSimpleName();
        primary_recycle_view = fragmentHomeView.findViewById(R.id.primary_recycle_view);
        first_name_tv = fragmentHomeView.findViewById(R.id.first_name_tv);
        myIntent = getActivity().getIntent();
        bundle = getArguments();
        if (service == null) {
            // The system recreates the fragment without the setter, on rotation for instance.
            ((BaseApplication) getActivity().getApplication()).getmApplicationApiComponent().inject(this);
        }
        Log.i("PrimaryProfile", "Primary profile fragment " + service);
        // A new PrimaryImplementation is built on every onCreateView and receives this fragment as
        // its PrimaryView, the arguments bundle and the analytics instance.
        primaryImplementation = new PrimaryImplementation(primaryView, bundle, activity,service,mFirebaseAnalytics);
        primaryImplementation.primaryProfileList(primary_recycle_view);
        primaryImplementation.activityCall();
        primaryImplementation.getFirstName();
        primaryImplementation.checkIntentDataAvailable(myIntent);
        super.onResume();

    }

    @Override
    public void cardBackgroundChange(LinearLayout mainLayout) {
        // Color.parseColor takes the #RRGGBB string and yields an opaque colour for the card.
        mainLayout.setBackgroundColor(Color.parseColor("#F49C1E"));
    }

    @Override
    public void internetRequired() {
        // Shown when the implementation reports that a network is needed; the dialog's button is
        // labelled "Ok".
        CommonUtils.alertDialog(activity, getResources().getString(R.string.network_header), getResources().getString(R.string.network_message), "Ok");

    }

    @Override
    public void showApiErrorMessage() {
        CommonUtils.showToast(activity, "Error while updating  profile ");
    }


    @Override
    public void showSuccessErrorMessage() {
        CommonUtils.showToast(activity, "Profile updated");
    }

    /**
     * A call made after onCreateView updates only this field, because the PrimaryImplementation
     * already built was handed the earlier value.
     */
    public void setServiceObject(Service service) {
        Log.i("ForUpdatingCode", "In set service object " + service);

        this.service = service;
    }

    /**
     * Left empty, so this view ignores the request.
     */
    @Override
    public void hideAdapterViewLine(View view) {

    }

    /**
     * Left empty, so the first name passed in is not shown by this fragment.
     */
    @Override
    public void showFirstName(String firstName) {
    }
}

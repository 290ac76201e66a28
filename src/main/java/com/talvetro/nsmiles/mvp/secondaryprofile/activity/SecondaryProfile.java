/*
 * Fragment that inflates the secondary profile screen and hands its two lists, its arguments, the
 * host activity, the network service and an analytics instance to a SecondaryImplementation, which
 * drives the screen. The fragment is also the SecondaryView that the implementation calls back
 * into, to show toasts or a network alert, recolour a card, hide a row's line, and toggle the
 * employee and secondary sections. All wiring happens once, inside onCreateView, so the service
 * is set by then, or injected there when it is not.
 */
package com.talvetro.nsmiles.mvp.secondaryprofile.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.mvp.secondaryprofile.implementation.SecondaryImplementation;
import com.talvetro.nsmiles.mvp.secondaryprofile.view.SecondaryView;
import com.talvetro.nsmiles.network.Service;

import javax.inject.Inject;

public class SecondaryProfile extends Fragment implements SecondaryView {
    View fragment_view;
    /**
     * Filled by SecondaryProfile_MembersInjector or setServiceObject. init passes the reference
     * held at that moment into SecondaryImplementation, so a later assignment never reaches an
     * implementation that already exists.
     */
    @Inject
    Service service;
    /**
     * Fragment arguments, read in init and forwarded unchanged to the implementation.
     */
    private Bundle bundle;
    Activity activity;
    String className;
    RecyclerView secondary_recycle_view, emp_recycle_view;
    SecondaryView secondaryView;
    SecondaryImplementation secondaryImplementation;
    Intent myIntent;
    LinearLayout emp_layout, secondary_layout;
    private FirebaseAnalytics mFirebaseAnalytics;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragment_view = inflater.inflate(R.layout.activity_secondary_profile, container, false);
        // init needs the inflated view for its findViewById lookups, so it runs before the view is
        // returned.
        init(fragment_view);
        return fragment_view;
    }

    /**
     * The layouts are looked up before the implementation is built and run, because its callbacks
     * into this fragment touch emp_layout and secondary_layout and would otherwise hit null
     * fields.
     */
    private void init(View view) {
        activity = getActivity();
        // getActivity is non-null here because onCreateView only runs while the fragment is
        // attached.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.getActivity());
        className = this.getClass().getSimpleName();
        secondary_recycle_view = view.findViewById(R.id.secondary_recycle_view);
        emp_recycle_view = view.findViewById(R.id.emp_recycle_view);
        emp_layout = view.findViewById(R.id.emp_layout);
        secondary_layout = view.findViewById(R.id.secondary_layout);
        secondaryView = this;
        bundle = getArguments();
        if (service == null) {
            // The system recreates the fragment without the setter, on rotation for instance.
            ((BaseApplication) getActivity().getApplication()).getmApplicationApiComponent().inject(this);
        }
        secondaryImplementation = new SecondaryImplementation(secondaryView, bundle, activity, service, mFirebaseAnalytics);
        // This is the host activity's intent, separate from the fragment arguments held in bundle.
        myIntent = getActivity().getIntent();
        secondaryImplementation.setSecondaryProfileData(emp_recycle_view, secondary_recycle_view);
        secondaryImplementation.checkIntentDataAvailable(myIntent);
    }


    @Override
    public void showErrorApiResponse() {
        CommonUtils.showToast(activity, "Error while updating secondary profile");
    }

    @Override
    public void successApiResponse() {
        CommonUtils.showToast(activity, "Secondary Profile updated");
    }

    @Override
    public void updateCardColor(LinearLayout linearLayout) {
        // Applies one fixed colour every time and keeps no record of the previous colour.
        linearLayout.setBackgroundColor(Color.parseColor("#F49C1E"));
    }

    @Override
    public void hideAdapterViewLine(View view) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void hideEmployeeProfileDetails() {
        emp_layout.setVisibility(View.GONE);
    }

    @Override
    public void showEmployeeProfileDetails() {
        emp_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSecondaryProfile() {
        // INVISIBLE keeps the section's space in the layout, while the employee section uses GONE
        // and collapses.
        secondary_layout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showSecondaryProfile() {
        secondary_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void internetRequired() {
        // Title and message come from string resources, with a literal button label.
        CommonUtils.alertDialog(activity,
                getResources().getString(R.string.network_header),
                getResources().getString(R.string.network_message),
                "Ok");
    }

    /**
     * Logs the incoming reference and replaces the field; only implementations created after this
     * call see the new service.
     */
    public void setServiceObject(Service service) {
        Log.i("ForUpdatingCode", "In set service object " + service);
        this.service = service;
    }
}

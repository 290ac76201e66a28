/*
 * Shows the gratitude home layout with one start button and hands its logic to
 * GratitudeHomeImplementation, passing itself as the view. onCreateView inflates the layout, wires
 * the button to this fragment's onClick and captures the host activity. onResume then builds a
 * fresh implementation and asks it to call back displayKitkat or hideKitkat. A start click goes
 * through that implementation to the activity's navigation.
 */
package com.talvetro.nsmiles.fragments.gratitudehomefragment.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.fragments.gratitudehomefragment.implementation.GratitudeHomeImplementation;
import com.talvetro.nsmiles.fragments.gratitudehomefragment.view.GratitudeHomeView;

public class GratitudeHomeFragment extends Fragment implements GratitudeHomeView,View.OnClickListener{

    Button startBtn;
    Activity activity;
    GratitudeHomeView gratitudeHomeView;
    GratitudeHomeImplementation gratitudeHomeImplementation;

    Context context;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.gratitude_home_layout, container, false);
        startBtn=(Button)rootView.findViewById(R.id.startBtn);
        startBtn.setOnClickListener(this);
        activity=getActivity();
        context=getActivity();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        gratitudeHomeView=this;
        // Built again on every resume from the activity captured in onCreateView.
        gratitudeHomeImplementation=new GratitudeHomeImplementation(activity,gratitudeHomeView);
        //display kitkat icon if API < 21
        gratitudeHomeImplementation.displayKitkatIcon();
    }


    //Listens to our clicks
    @Override
    public void onClick(View v) {
        int id=v.getId();
        switch (id){
            case R.id.startBtn:
                // Uses the implementation made in onResume, so clicks only work once the fragment
                // has resumed.
                gratitudeHomeImplementation.navigateStartGratitude();
                break;
        }
    }

    @Override
    public void displayKitkat() {
    }

    @Override
    public void hideKitkat() {

    }
}

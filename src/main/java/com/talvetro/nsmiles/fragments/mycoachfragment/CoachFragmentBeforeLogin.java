/*
 * Screen for signed-out users with four buttons, each of which opens RegisterGardenFragment as an
 * activity. onCreateView inflates the layout and registers this fragment as the click listener for
 * all four buttons. onViewCreated then asks the application's Dagger component to fill the
 * injected DataManager. onClick sends every one of the four ids down the same branch, so the
 * buttons differ only in where they sit on the screen.
 */
package com.talvetro.nsmiles.fragments.mycoachfragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.mvp.registergarden.RegisterGardenFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

/**
 * CoachFragmentBeforeLogin allows user to register for the nSmiles app.
 */

public class CoachFragmentBeforeLogin extends Fragment implements View.OnClickListener {

    private Button coach_begin_btn, audio_begin_btn, affirmation_begin_btn,gratitude_btn;
    private  String month;
    /**
     * Set through the members injector when onViewCreated runs, not earlier.
     */
    @Inject
    DataManager dataManager;
    private Date today_date;
    private SimpleDateFormat today_mm, today_dd;
    private String date;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View RootView = inflater.inflate(R.layout.fragment_coach_before_login, container, false);
        coach_begin_btn = (Button) RootView.findViewById(R.id.coach_begin_btn);
        audio_begin_btn = (Button) RootView.findViewById(R.id.audio_begin_btn);
        affirmation_begin_btn = (Button) RootView.findViewById(R.id.affirmation_begin_btn);
        gratitude_btn = (Button) RootView.findViewById(R.id.gratitude_btn);
        coach_begin_btn.setOnClickListener(this);
        audio_begin_btn.setOnClickListener(this);
        affirmation_begin_btn.setOnClickListener(this);
        gratitude_btn.setOnClickListener(this);
        return RootView;
    }

    /**
     * Injection runs here, after the view exists, so dataManager is still null while onCreateView
     * runs.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((BaseApplication)this.getActivity().getApplication())
                .getmApplicationApiComponent().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("CoachFragment", "In else loop of profile");

    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // The four ids fall through to one branch, and each builds the same intent with
        // FROM_SCREEN set to COACH.
        switch (view.getId()) {

            case R.id.audio_begin_btn:
            case R.id.affirmation_begin_btn:
            case R.id.coach_begin_btn:
            case R.id.gratitude_btn:
                startActivity(new Intent(getActivity(), RegisterGardenFragment.class).putExtra("FROM_SCREEN", "COACH"));
                break;
        }

    }


}

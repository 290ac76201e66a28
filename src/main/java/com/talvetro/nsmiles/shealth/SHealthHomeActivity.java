/*
 * Shows the user's name, email, height, weight and last night's sleep on one screen, filled in by
 * a presenter that reads from Samsung Health. The layout and text views are bound in onCreate, and
 * Dagger injects dataManager in onStart. Each onResume builds a new SHealthImplementation with
 * this activity as both the Activity and the SHealthView, then starts its connection and
 * permission flow. Results come back asynchronously through updateSleepData and updateUserDetails.
 */
package com.talvetro.nsmiles.shealth;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.dagger.data.DataManager;

import javax.inject.Inject;

public class SHealthHomeActivity extends AppCompatActivity implements SHealthView {
    TextView user_name_tv,user_email_tv,height_tv,weight_tv,total_hour_tv,hour_timing_tv,stepsCountTextView;
    private SHealthView view;
    private SHealthImplementation implementation;
    private Activity activity;
    @Inject
    DataManager dataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shealth_home);
        // renderView has to run after setContentView, because findViewById only finds views in the
        // layout that has already been inflated.
        renderView();
    }

    private void renderView() {
        user_name_tv = findViewById(R.id.user_name_tv);
        user_email_tv = findViewById(R.id.user_email_tv);
        height_tv = findViewById(R.id.height_tv);
        weight_tv = findViewById(R.id.weight_tv);
        total_hour_tv = findViewById(R.id.total_hour_tv);
        hour_timing_tv = findViewById(R.id.hour_timing_tv);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // These fields, and the injection below, are set in onStart so that dataManager is
        // available before onResume passes it to the presenter.
        activity = this;
        view = this;
        ((BaseApplication) getApplication()).getmApplicationApiComponent().inject(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A fresh presenter is made on every resume, so the store connection and the permission
        // check run again each time the screen comes back to the foreground.
        implementation = new SHealthImplementation(activity,view,dataManager);
        implementation.sHealthPermission();
    }

    @Override
    public void updateSleepData(String totalHours, String hourTiming) {
        this.total_hour_tv.setText(totalHours);
        this.hour_timing_tv.setText(hourTiming);
    }

    @Override
    public void updateUserDetails(String userName, String email, String weight, String height) {
        this.user_name_tv.setText(userName);
        this.user_email_tv.setText(email);
        this.weight_tv.setText(weight);
        this.height_tv.setText(height);
    }
}

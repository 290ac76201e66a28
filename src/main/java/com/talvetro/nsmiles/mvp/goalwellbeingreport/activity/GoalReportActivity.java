/*
 * Binds the report views and hands the chart, table, Intent and this activity as view to
 * GoalReportImplementation. After that, the activity only forwards clicks and back presses to it
 * and applies what it calls back with.
 */
package com.talvetro.nsmiles.mvp.goalwellbeingreport.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.RadarChart;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.mvp.goalwellbeingreport.implementation.GoalReportImplementation;
import com.talvetro.nsmiles.mvp.goalwellbeingreport.view.GoalReportView;

/**
 * Wellbeing (or "TYPE") report behind a goal category: radar and score table filled by
 * GoalReportImplementation. Next, shown when a "CATEGORY" extra came along, goes on to defining the
 * category's goals; back follows the presenter.
 */
public class GoalReportActivity extends AppCompatActivity implements GoalReportView, View.OnClickListener {

    TextView name_tv, user_email_tv, email_header;
    Button next_button;
    GoalReportImplementation goalReportImplementation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal_report);
        name_tv = findViewById(R.id.name_tv);
        user_email_tv = findViewById(R.id.user_email_tv);
        email_header = findViewById(R.id.email_header);
        next_button = findViewById(R.id.next_button);
        // The activity is the click listener only for this button, so every onClick call comes
        // from next.
        next_button.setOnClickListener(this);
        // The chart and table are not kept as fields; only the implementation fills them.
        RadarChart radarChart = findViewById(R.id.goal_report_chart);
        TableLayout table_layout = findViewById(R.id.table_layout);
        // Built last: its constructor already calls back into the views above.
        goalReportImplementation = new GoalReportImplementation(this, this, radarChart, table_layout, getIntent());
    }

    @Override
    public void onClick(View view) {
        // Moving on to the goal screen is decided entirely by the implementation.
        goalReportImplementation.startSetGoalActivity();
    }

    @Override
    public void onBackPressed() {
        // super is never called, so the screen closes only if the implementation chooses to close
        // it.
        goalReportImplementation.onBackpressed();
    }

    @Override
    public void displayEmail(String email) {
        // The header and the address are shown together, and only once an email has been
        // delivered.
        email_header.setVisibility(View.VISIBLE);
        user_email_tv.setVisibility(View.VISIBLE);
        user_email_tv.setText(email);
    }

    @Override
    public void displayName(String name) {
        name_tv.setText(name);
    }

    @Override
    public void noInternetConnection() {
        // This shows the network alert dialog; it does not retry or close the screen.
        CommonUtils.alertDialog(this, getResources().getString(R.string.network_header), getResources().getString(R.string.network_message), "Ok");
    }

    @Override
    public void nextButton() {
        // The button is only ever made visible here; nothing in this class hides it again.
        next_button.setVisibility(View.VISIBLE);
    }
}

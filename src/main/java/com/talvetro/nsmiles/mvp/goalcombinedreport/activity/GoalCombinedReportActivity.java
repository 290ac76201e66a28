/*
 * Full-screen activity that shows a combined goal report. onCreate inflates the layout and finds
 * the chart, table, recycler and text views. It then hands the chart, table and recycler to a
 * CombinedReportImplementation, passing itself as the CombinedView. As that view, it updates the
 * email and name text and shows a network alert.
 */
package com.talvetro.nsmiles.mvp.goalcombinedreport.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.RadarChart;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.mvp.goalcombinedreport.implementation.CombinedReportImplementation;
import com.talvetro.nsmiles.mvp.goalcombinedreport.view.CombinedView;

public class GoalCombinedReportActivity extends AppCompatActivity implements CombinedView {

    Activity activity;
    CombinedView combinedView;
    RecyclerView career_recyclerView;

    RadarChart goal_report_chart;

    TextView user_email_tv, email_header,name_tv;
    TableLayout career_table_layout;
    CombinedReportImplementation combinedReportImplementation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar; the flag is applied before the layout is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_goal_combined_report);

        activity = this;
        combinedView = this;
        career_recyclerView = findViewById(R.id.career_recyclerView);
        goal_report_chart = findViewById(R.id.goal_report_chart);
        user_email_tv = findViewById(R.id.user_email_tv);
        email_header  = findViewById(R.id.email_header);
        career_table_layout = findViewById(R.id.career_table_layout);
        name_tv = findViewById(R.id.name_tv);

        // Built only after every view is found, since it receives the chart, table layout and
        // recycler view directly.
        combinedReportImplementation = new CombinedReportImplementation(activity, combinedView, goal_report_chart, career_table_layout, career_recyclerView);

    }

    @Override
    public void displayEmail(String email) {
        // Header and email text are made visible together, so the email never appears without its
        // label.
        email_header.setVisibility(View.VISIBLE);
        user_email_tv.setVisibility(View.VISIBLE);
        user_email_tv.setText(email);

    }

    @Override
    public void displayName(String userName) {
        name_tv.setText(userName);
    }

    @Override
    public void showNoInternetConnection() {
        // Title and message come from string resources, while the button label is fixed to "Ok".
        CommonUtils.alertDialog(activity, getResources().getString(R.string.network_header), getResources().getString(R.string.network_message), "Ok");

    }
}

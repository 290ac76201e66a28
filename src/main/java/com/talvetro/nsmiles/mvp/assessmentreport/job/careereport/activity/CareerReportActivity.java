/*
 * Shows a full-screen career assessment report with a collapsing toolbar, a radar chart and a list
 * of result cards. onCreate sets the window flags, inflates the layout and receives its injected
 * DataManager and Service before renderView runs. renderView then hands the chart, the list and
 * those dependencies to CareerReportImplementation, which fetches the report and fills both views.
 * The activity passes itself in as both the Activity and the CareerReportView.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.RadarChart;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.implementation.CareerReportImplementation;
import com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.view.CareerReportView;
import com.talvetro.nsmiles.network.Service;

import javax.inject.Inject;

public class CareerReportActivity extends AppCompatActivity implements CareerReportView {
    private Activity activity;
    private CareerReportView view;

    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsing_toolbar;
    private RadarChart radar_chart;

    @Inject
    DataManager dataManager;
    @Inject
    Service service;

    private CareerReportImplementation careerReportImplementation;
    private RecyclerView report_recycler_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or the platform throws, so this
        // line has to stay above the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.career_report);
        ((BaseApplication) this.getApplication()).getmApplicationApiComponent().inject(this);

        // Injection happens just before this call, and it must stay first: renderView builds
        // CareerReportImplementation, whose constructor reads the context from dataManager.
        renderView();
    }

    private void renderView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        collapsing_toolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        // The collapsing layout shows this title rather than the toolbar's own title.
        collapsing_toolbar.setTitle("Report");
        collapsing_toolbar.setContentScrimColor(getResources().getColor(R.color.h_b_color));

        activity = this;
        view = this;

        radar_chart = (RadarChart)findViewById(R.id.radar_chart);
        report_recycler_view = (RecyclerView)findViewById(R.id.report_recycler_view);
        // The implementation owns all loading and rendering from here on; the activity keeps only
        // its reference.
        careerReportImplementation = new CareerReportImplementation(activity,dataManager,service,view,radar_chart,report_recycler_view);
        // Starts the network request; the chart and list stay empty until the callback fills them.
        careerReportImplementation.getLifeReadinessOrPersonalAbilityReport();
    }
}

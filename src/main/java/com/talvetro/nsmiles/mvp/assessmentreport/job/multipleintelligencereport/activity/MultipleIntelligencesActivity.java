/*
 * Full-screen, title-less screen that shows a multiple intelligences report inside a
 * collapsing-toolbar layout with a radar chart and a recycler view. onCreate sets the window flags
 * before setContentView. It then has the application component inject dataManager and service, and
 * only after that calls renderView, which needs both. renderView binds the toolbar and views, then
 * passes the activity, the injected objects, itself as the report view, the chart and the list to
 * MultipleIntelligencesImplementation and starts its report request.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.multipleintelligencereport.activity;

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
import com.talvetro.nsmiles.mvp.assessmentreport.job.multipleintelligencereport.implementation.MultipleIntelligencesImplementation;
import com.talvetro.nsmiles.mvp.assessmentreport.job.multipleintelligencereport.view.MultipleIntelligencesReportView;
import com.talvetro.nsmiles.network.Service;

import javax.inject.Inject;

public class MultipleIntelligencesActivity extends AppCompatActivity implements MultipleIntelligencesReportView {

    private Activity activity;
    private MultipleIntelligencesReportView view;
    private MultipleIntelligencesImplementation combinedReportImplementation;
    private RadarChart radar_chart;
    private Toolbar toolbar;
    private RecyclerView report_recycler_view;
    private CollapsingToolbarLayout collapsing_toolbar;
    /**
     * Package-visible so the members injector can assign it directly.
     */
    @Inject
    DataManager dataManager;
    @Inject
    Service service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_combined_report);
        ((BaseApplication) getApplication()).getmApplicationApiComponent().inject(this);
        renderView();
    }

    private void renderView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        collapsing_toolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsing_toolbar.setTitle("Report");
        collapsing_toolbar.setContentScrimColor(getResources().getColor(R.color.h_b_color));
        // Both activity and view point at this instance; as view it acts as the
        // MultipleIntelligencesReportView the implementation reports back to.
        activity = this;
        view = this;
        radar_chart = (RadarChart) findViewById(R.id.radar_chart);
        report_recycler_view = (RecyclerView) findViewById(R.id.report_recycler_view);
        combinedReportImplementation = new MultipleIntelligencesImplementation(activity, dataManager, service, view, radar_chart, report_recycler_view);
        // Starts the report load only after every view it needs has been bound.
        combinedReportImplementation.getLifeReadinessOrPersonalAbilityReport();

    }


}

/*
 * Shows the life-readiness report screen as a full-screen layout with a collapsing toolbar, a
 * radar chart and a list. onCreate sets the window flags, inflates the layout and gets DataManager
 * and Service injected through the application's component. It then hands the chart, the list and
 * itself to LifeReadynessImplementation, which fetches the report and fills both views.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.LifeReadyness;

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
import com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.view.CareerReportView;
import com.talvetro.nsmiles.network.Service;

import javax.inject.Inject;

public class LifeReadynessActivity extends AppCompatActivity implements CareerReportView {

    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsing_toolbar;
    private RecyclerView report_recycler_view;
    private RadarChart radar_chart;
    private CareerReportView view;
    private Activity activity;
    private LifeReadynessImplementation lifeReadynessImplementation;
    @Inject
    DataManager dataManager;
    @Inject
    Service service;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.career_report);
        // View Initilization with DI
        ((BaseApplication) getApplication()).getmApplicationApiComponent().inject(this);
        // Injection has to happen before this call, because renderView passes dataManager and
        // service straight into the implementation's constructor, which reads its context from
        // dataManager.
        renderView();
    }

    /**
     * Initilization and rendering data
     * when loading this view
     */
    private void renderView(){
        toolbar= (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        collapsing_toolbar = findViewById(R.id.collapsing_toolbar);
        collapsing_toolbar.setTitle("Report");
        collapsing_toolbar.setContentScrimColor(getResources().getColor(R.color.h_b_color));
        // The activity serves both as the Activity and as the CareerReportView handed to the
        // implementation.
        activity = this;
        view = this;
        radar_chart = findViewById(R.id.radar_chart);
        report_recycler_view = findViewById(R.id.report_recycler_view);
        // Building the implementation styles the radar chart at once. The next call starts the
        // network request whose callback later fills the chart and the list.
        lifeReadynessImplementation = new LifeReadynessImplementation(activity,dataManager,service,view,
                radar_chart,report_recycler_view);
        lifeReadynessImplementation.getLifeReadinessOrPersonalAbilityReport();


    }
}

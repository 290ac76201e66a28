/*
 * Hosts the student multiple-intelligences report. onCreate injects the fields, finds the radar
 * chart and the expandable list, and hands them, with this activity as the view, to
 * MultipleReportImplementation, which fetches the data. The implementation then calls back through
 * this class's CommonView.MultipleReportView methods. Those calls show or hide the overlay and
 * report errors or a missing network.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.multiplereport.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.RadarChart;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.multiplereport.implementation.MultipleReportImplementation;
import com.talvetro.nsmiles.mvp.commonmvp.CommonView;
import com.talvetro.nsmiles.network.Service;

import javax.inject.Inject;

/**
 * Student multiple-intelligences report: the radar of every intelligence and the list of the
 * strongest ones, both filled by MultipleReportImplementation.
 */
public class MultipleReportActivity extends AppCompatActivity implements CommonView.MultipleReportView {

    private Activity activity;
    private View progressOverlay;
    private MultipleReportImplementation multipleReportImplementation;
    @Inject
    DataManager dataManager;
    @Inject
    Service service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_report);
        ((BaseApplication) getApplication()).getmApplicationApiComponent().inject(this);
        activity = this;
        progressOverlay = findViewById(R.id.progress_overlay);
        RadarChart radar_chart = findViewById(R.id.radar_chart);
        ExpandableListView expandableListView = findViewById(R.id.expandableListView);
        multipleReportImplementation = new MultipleReportImplementation(activity, dataManager, service, this, radar_chart, expandableListView);
        // The request starts only after every view has been found and handed to the
        // implementation.
        multipleReportImplementation.fetchReportData();
    }

    @Override
    protected void onDestroy() {
        // The implementation's onDestroy is called first, before super.onDestroy.
        multipleReportImplementation.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showProgress() {
        dataManager.progress(progressOverlay, View.VISIBLE, 0.4f, 200);
    }

    @Override
    public void hideProgress() {
        dataManager.progress(progressOverlay, View.GONE, 0f, 0);
    }

    /**
     * Success messages are ignored here; only errors reach the user, as a toast.
     */
    @Override
    public void showSuccessMessage(String message) {

    }

    @Override
    public void showErrorMessage(String message) {
        dataManager.toast(activity, message);
    }

    @Override
    public void internetRequired() {
        // The same network_message string is passed for both text arguments, with an "Ok" button.
        dataManager.alert(activity, getResources().getString(R.string.network_message), getResources().getString(R.string.network_message), "Ok");
    }
}

/*
 * Lets screens build a sample report through its own type, while DetailReportImplementation does
 * all the work.
 */
package com.talvetro.nsmiles.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.RadarChart;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.mvp.assessmentreport.DetailReport.DetailReportImplementation;
import com.talvetro.nsmiles.mvp.assessmentreport.pregnancywellbeing.PregnancyWellBeingView;
import com.talvetro.nsmiles.network.Service;

/**
 * The sample detail report runs on the detail report's presenter unchanged.
 */
public class SampleReportImplemantation extends DetailReportImplementation {

    public SampleReportImplemantation(Activity activity, DataManager dataManager, Service service, PregnancyWellBeingView view,
                                      RadarChart radarChart, RecyclerView recyclerView, ScrollView scrollView, Intent intent) {
        // The arguments go to the parent constructor in the same order; nothing is stored or
        // changed on the way.
        super(activity, dataManager, service, view, radarChart, recyclerView, scrollView, intent);
    }
}

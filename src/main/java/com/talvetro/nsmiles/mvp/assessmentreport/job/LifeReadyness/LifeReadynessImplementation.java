/*
 * Fetches the user's life-readiness report through Service and shows it both as a filled radar
 * chart of user percentages and as a list through LifeReadynessAdapter. The constructor styles the
 * chart at once. getLifeReadinessOrPersonalAbilityReport then starts the request, and on success
 * its callback fills tableData, the axis labels in mActivities and the radar entries in entries1.
 * Only after that does it call lifeReadyinessRadarChart, which reads those fields. Failures are
 * shown as toasts.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.LifeReadyness;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.model.LifeReadyCareerInterestModel;
import com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.model.TableData;
import com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.presenter.CareerReportPresenter;
import com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.view.CareerReportView;
import com.talvetro.nsmiles.mvp.goalwellbeingreport.implementation.RadarMarkerView;
import com.talvetro.nsmiles.network.NetworkError;
import com.talvetro.nsmiles.network.Service;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class LifeReadynessImplementation implements CareerReportPresenter {

    private Activity activity;
    private Context context;
    private DataManager dataManager;
    private Service service;
    private RadarChart radarChart;
    private MarkerView mv;
    private RadarDataSet set1, set2;
    private RecyclerView recyclerView;
    private CareerReportView view;
    private CompositeSubscription compositeSubscription;
    private LifeReadynessAdapter lifeReadynessAdapter;
    List<TableData> tableData;
    /**
     * Axis labels, one per table row and indexed by radar entry position; null until the first
     * successful response.
     */
    private String[] mActivities;
    private String tag = "combined_report";

    /**
     * User scores in row order, appended to on each successful response.
     */
    private ArrayList<RadarEntry> entries1 = new ArrayList<>();

    public LifeReadynessImplementation(Activity activity, DataManager dataManager, Service service, CareerReportView view, RadarChart radarChart, RecyclerView recyclerView) {
        this.activity = activity;
        this.dataManager = dataManager;
        this.service = service;
        this.context = dataManager.getContext();
        this.radarChart = radarChart;
        this.view = view;
        this.recyclerView = recyclerView;
        compositeSubscription = new CompositeSubscription();// initilize Radar Chart component
        // Styling happens here, so the chart already has its look when data arrives later from the
        // callback.
        initilizeRadarChartComponent();

    }

    @Override
    public void initilizeRadarChartComponent() {
        // initilize Radar Chart component
        radarChart.setBackgroundColor(Color.WHITE);
        radarChart.getDescription().setEnabled(false);
        radarChart.setWebLineWidth(1f);
        radarChart.setWebColor(activity.getResources().getColor(R.color.curated));
        radarChart.setWebLineWidthInner(1f);
        radarChart.setWebColorInner(activity.getResources().getColor(R.color.curated));
        radarChart.setWebAlpha(100);
        // The marker view is bound to this chart and installed as its marker, so selecting a point
        // shows a RadarMarkerView inflated from radar_markerview.
        mv = new RadarMarkerView(activity, R.layout.radar_markerview);
        mv.setChartView(radarChart);
        radarChart.setMarker(mv);
    }

    @Override
    public void lifeReadyinessRadarChart() {
        XAxis xAxis = radarChart.getXAxis();
        xAxis.setTextSize(9f);
        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Maps an axis value to a label by wrapping with the modulo. For example, with 6
                // labels, value 7 becomes index 1.
                return mActivities[(int) value % mActivities.length];
            }
        });
        xAxis.setTextColor(activity.getResources().getColor(R.color.curated));

        YAxis yAxis = radarChart.getYAxis();
        yAxis.setLabelCount(mActivities.length, false);
        yAxis.setTextSize(9f);
        yAxis.setAxisMinimum(0f);
        // A fixed 0 to 80 scale, so the web does not rescale to the largest score.
        yAxis.setAxisMaximum(80f);
        yAxis.setDrawLabels(false);
        Legend l = radarChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(5f);
        l.setTextColor(activity.getResources().getColor(R.color.curated));

        // On a first call with no entries, set1 stays null and the chart receives an empty
        // RadarData.
        if (entries1 != null && entries1.size() > 0) {
            set1 = new RadarDataSet(entries1, "Your current score");
            set1.setColor(activity.getResources().getColor(R.color.app_second_color));
            set1.setFillColor(activity.getResources().getColor(R.color.app_second_color));
            set1.setDrawFilled(true);
            set1.setFillAlpha(180);
            set1.setLineWidth(2f);
            set1.setDrawHighlightCircleEnabled(true);
            set1.setDrawHighlightIndicators(false);
        }

        ArrayList<IRadarDataSet> sets = new ArrayList<>();

        // set2 goes in first when present, so set1, the user's score, comes after it in the data
        // order.
        if (set2 != null)
            sets.add(set2);
        if (set1 != null)
            sets.add(set1);
        RadarData data = new RadarData(sets);
        data.setValueTextSize(8f);
        data.setDrawValues(false);
        data.setValueTextColor(activity.getResources().getColor(R.color.curated));
        radarChart.setData(data);
        // invalidate triggers the redraw with the new data, and the animation then grows both axes
        // over 1400 ms.
        radarChart.invalidate();
        radarChart.animateXY(1400, 1400, Easing.EasingOption.EaseInOutQuad, Easing.EasingOption.EaseInOutQuad);

    }

    @Override
    public void getLifeReadinessOrPersonalAbilityReport() {
        // The token and user id are read from DataManager, each with an empty-string default, and
        // sent along with the callback. The returned Subscription is kept below.
        Subscription  subscription = service.getLifeReadinessOrPersonalAbilityReport("Bearer " + dataManager.get(AppConstants.HB_USER_TOKEN, ""), dataManager.get(AppConstants.HB_USER_ID, ""), new Service.LifeReadynessOrPersonalAbilityCallBack() {
            @Override
            public void onSuccess(LifeReadyCareerInterestModel lifeReadyCareerInterestModel) {
                // LifeReadynessImplementation Record Response
                tableData = lifeReadyCareerInterestModel.getSuccess().getData().getUserAssessmentData().getLifereadiness().getStudentReport().getTableData().get(0);
                // tableData holds only the first list of table data from the nested response. One
                // label and one radar entry are made per row, in that order.
                mActivities = new String[tableData.size()];
                for (int i = 0; i < tableData.size(); i++) {
                    mActivities[i] = tableData.get(i).getDescription();
                    // Each label ends up as the row's 1-based number padded with spaces, so row 0
                    // becomes "   1  ", matching the area number shown in the list.
                    mActivities[i] = "   " + (i + 1) + "  ";
                    double lifeReadynessScore = tableData.get(i).getUserPercenatge();
                    // The user percentage goes through roundNumber with 1 as the second argument
                    // before becoming a radar entry.
                    entries1.add(new RadarEntry(dataManager.roundNumber(lifeReadynessScore, 1)));
                }

                // Chart drawing runs only after mActivities and entries1 are filled, because the
                // label formatter and the Y label count read them.
                lifeReadyinessRadarChart();
                // The list is set up inside the callback, so it stays without an adapter until the
                // response arrives.
                recyclerView.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                recyclerView.setLayoutManager(layoutManager);
                lifeReadynessAdapter = new LifeReadynessAdapter(dataManager, activity, tableData);
                recyclerView.setAdapter(lifeReadynessAdapter);

            }

            @Override
            public void onError(NetworkError error) {
                // Network failures are shown as a toast with the error's message, and neither the
                // chart nor the list is filled.
                dataManager.toast(activity, error.getMessage());
            }

            @Override
            public void onSuccessError(String message) {
                dataManager.toast(activity, message);
            }
        });
        // Collecting the subscription lets it be unsubscribed together with any others through
        // compositeSubscription.
        compositeSubscription.add(subscription); // Add subscription in CompositeSubscription
    }
}

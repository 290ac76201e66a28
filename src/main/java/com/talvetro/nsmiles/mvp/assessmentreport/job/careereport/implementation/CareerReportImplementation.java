/*
 * Loads the career report for the stored user and draws it as a radar chart plus a card list. The
 * constructor styles the chart and sets its marker. getLifeReadinessOrPersonalAbilityReport then
 * sends the request through Service. On success it takes the first table of rows, builds one axis
 * label and one radar entry per row, calls lifeReadyinessRadarChart to draw them, and gives the
 * same rows to CareerAdapter, so card order matches axis numbering. Errors and unsuccessful
 * responses only show a toast.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.implementation;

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
import com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.adapter.CareerAdapter;
import com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.careermodel.CareerSuccess;
import com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.careermodel.TableDatum;
import com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.presenter.CareerReportPresenter;
import com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.view.CareerReportView;
import com.talvetro.nsmiles.mvp.goalwellbeingreport.implementation.RadarMarkerView;
import com.talvetro.nsmiles.network.NetworkError;
import com.talvetro.nsmiles.network.Service;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class CareerReportImplementation implements CareerReportPresenter {

    private RadarChart radarChart;
    private RadarDataSet set1, set2;
    private String tag = "combined_report";
    private Context context;
    private Activity activity;
    private CareerReportView view;
    private DataManager dataManager;
    private Service service;
    private RecyclerView recyclerView;
    private CareerAdapter careerAdapter;

    private CompositeSubscription compositeSubscription;
    private MarkerView mv;
    List<TableDatum> tableData;
    /**
     * Filled in row order by the success callback and read when set1 is built.
     */
    private ArrayList<RadarEntry> entries1 = new ArrayList<RadarEntry>();
    /**
     * Axis labels indexed like tableData; the axis formatter and the label count both read it.
     */
    private String[] mActivities;

    public CareerReportImplementation(Activity activity, DataManager dataManager, Service service, CareerReportView view, RadarChart radarChart, RecyclerView recyclerView){
        this.activity = activity;
        this.dataManager = dataManager;
        this.service = service;
        // The context comes from dataManager, not from the activity, so dataManager must already
        // be injected.
        this.context = dataManager.getContext();
        this.radarChart = radarChart;
        this.view = view;
        this.recyclerView = recyclerView;
        compositeSubscription = new CompositeSubscription();
        // Chart styling runs at construction, before any data arrives.
        initilizeRadarChartComponent();
    }

    @Override
    public void initilizeRadarChartComponent() {
        radarChart.setBackgroundColor(Color.WHITE);
        radarChart.getDescription().setEnabled(false);
        radarChart.setWebLineWidth(1f);
        radarChart.setWebColor(activity.getResources().getColor(R.color.curated));
        radarChart.setWebLineWidthInner(1f);
        radarChart.setWebColorInner(activity.getResources().getColor(R.color.curated));
        radarChart.setWebAlpha(100);

        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        mv = new RadarMarkerView(activity, R.layout.radar_markerview);
        // Gives the marker the chart bounds so it can keep itself inside the chart.
        mv.setChartView(radarChart); // For bounds control
        radarChart.setMarker(mv); // Set the marker to the chart
    }

    @Override
    public void getLifeReadinessOrPersonalAbilityReport() {
        // Both the token and the user id are read from dataManager by key; the token is sent with
        // "Bearer " in front of it.
        final String token = "Bearer " + dataManager.get(AppConstants.HB_USER_TOKEN, "");
        final String id = dataManager.get(AppConstants.HB_USER_ID,"");
        Subscription subscription = service.careerReport(token, id, new Service.CareerReportCallBack() {
            @Override
            public void onSuccess(CareerSuccess source) {
                // getTableData holds lists of rows; only the first list is shown.
                tableData = source.getSuccess().getData().getUserAssessmentData().getCareer().getTableData().get(0);
                mActivities = new String[tableData.size()];
                for(int i=0; i<tableData.size(); i++){
                    mActivities[i] = tableData.get(i).getDescription();
                    // Overwrites the description with a padded 1-based number, so row 0 is
                    // labelled "   1  " and matches the first card.
                    mActivities[i]="   "+(i+1)+"  ";
                    double value = tableData.get(i).getRangePercentage();
                    // Each row's rangePercentage goes through dataManager.roundNumber with 1
                    // before becoming the radar value.
                    entries1.add(new RadarEntry(dataManager.roundNumber(value,1)));
                }
                // Must run after the loop, because the axis formatter and the label count read
                // mActivities.
                lifeReadyinessRadarChart();

                recyclerView.setHasFixedSize(true);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                recyclerView.setLayoutManager(linearLayoutManager);
                // Shares the same tableData list as the chart, so card i matches axis label i+1.
                careerAdapter = new CareerAdapter(dataManager,activity,tableData);
                recyclerView.setAdapter(careerAdapter);
            }

            @Override
            public void onError(NetworkError error) {
                dataManager.toast(activity,error.getMessage());
            }

            @Override
            public void onSuccessError(String success) {
                dataManager.toast(activity,success);
            }
        });

        // Held so the request stays tied to this presenter's subscription set.
        compositeSubscription.add(subscription);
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
                // Maps the chart's axis value to a label; the modulo wraps indexes, e.g. with 5
                // labels a value of 6 gives index 1, "   2  ".
                return mActivities[(int) value % mActivities.length];
            }
        });
        xAxis.setTextColor(activity.getResources().getColor(R.color.curated));

        YAxis yAxis = radarChart.getYAxis();
        yAxis.setLabelCount(mActivities.length, false);
        yAxis.setTextSize(9f);
        yAxis.setAxisMinimum(0f);
        // The radial scale is fixed at 0 to 80, so a value of 40 reaches halfway to the outer web
        // line.
        yAxis.setAxisMaximum(80f);
        // Value labels on the radial axis are hidden, so the label count only affects the web
        // spacing.
        yAxis.setDrawLabels(false);

        Legend l = radarChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(5f);
        l.setTextColor(activity.getResources().getColor(R.color.curated));

        // With no entries, set1 stays unset and the chart gets empty RadarData.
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

        ArrayList<IRadarDataSet> sets = new ArrayList<IRadarDataSet>();

        if (set2 != null)
            sets.add(set2);

        if (set1 != null)
            sets.add(set1);

        RadarData data = new RadarData(sets);
        data.setValueTextSize(8f);
        data.setDrawValues(false);
        data.setValueTextColor(activity.getResources().getColor(R.color.curated));
        // The data is set, then the chart is redrawn, then animated on both axes over 1400 ms with
        // ease-in-out.
        radarChart.setData(data);
        radarChart.invalidate();
        radarChart.animateXY(1400, 1400, Easing.EasingOption.EaseInOutQuad, Easing.EasingOption.EaseInOutQuad);

    }
}

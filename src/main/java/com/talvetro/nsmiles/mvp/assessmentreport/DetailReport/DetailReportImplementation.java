/*
 * Presents the detail wellbeing report. The constructor fixes the report type and category list,
 * getCorporateWellbeingReport builds the request path and calls Service, and its success callback
 * fills the view, the two radar entry lists and the RecyclerView adapter.
 * initilizeRadarChartComponent only styles the chart. wellBeingRadarChart draws from mActivities,
 * entries1 and entries2, which only that callback sets, so it must run after them. Each request
 * subscription is kept in compositeSubscription.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.DetailReport;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ScrollView;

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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.dagger.data.PreferenceManager;
import com.talvetro.nsmiles.mvp.assessmentreport.CorporateWellbeing.CorporateWellbeingReportModel;
import com.talvetro.nsmiles.mvp.assessmentreport.CorporateWellbeing.TableDatum;
import com.talvetro.nsmiles.mvp.assessmentreport.pregnancywellbeing.PregnancyWellBeingPresenter;
import com.talvetro.nsmiles.mvp.assessmentreport.pregnancywellbeing.PregnancyWellBeingView;
import com.talvetro.nsmiles.mvp.goalwellbeingreport.implementation.RadarMarkerView;
import com.talvetro.nsmiles.network.NetworkError;
import com.talvetro.nsmiles.network.Service;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter of the detail wellbeing report. The intent names the questionnaire
 * ("report_sub_type_url", default CORPORATEWELLBEINGV5) and the categories to report
 * ("show_all_pregnancy_report", default the stored SUBCATEGORY list). The server's overall values
 * go to the view, each category row to a page of DetailReportAdapter, and the scored rows to the
 * radar: the current score against the minimum desired one.
 */
public class DetailReportImplementation implements PregnancyWellBeingPresenter {

    private Activity activity;
    private DataManager dataManager;
    private Service service;
    private PregnancyWellBeingView view;
    private RadarChart radarChart;
    private RecyclerView recyclerView;
    private ScrollView scrollView;
    /**
     * Used when the intent is null or has no report_sub_type_url extra.
     */
    private String report_type = "CORPORATEWELLBEINGV5";
    /**
     * Starts empty. If neither the intent extra nor a stored SUBCATEGORY value exists, the request
     * asks for reportstable=[].
     */
    private ArrayList<String> sub_category = new ArrayList<>();
    /**
     * One axis label per scored row, "1", "2" and so on by row position; empty until a successful
     * reply.
     */
    private String[] mActivities = new String[0];
    /**
     * Current-score points, one per scored row in row order; replaced by a new list on every
     * successful reply.
     */
    private ArrayList<RadarEntry> entries1 = new ArrayList<>();
    /**
     * Minimum-desired points, kept index-aligned with entries1 because both are added in the same
     * loop step.
     */
    private ArrayList<RadarEntry> entries2 = new ArrayList<>();
    /**
     * Created in the constructor, so getCorporateWellbeingReport can add a subscription on any
     * call.
     */
    private CompositeSubscription compositeSubscription;

    public DetailReportImplementation(Activity activity, DataManager dataManager, Service service, PregnancyWellBeingView view,
                                      RadarChart radarChart, RecyclerView recyclerView, ScrollView scrollView, Intent intent) {
        this.activity = activity;
        this.dataManager = dataManager;
        this.service = service;
        this.view = view;
        this.radarChart = radarChart;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        if (intent != null && intent.getStringExtra("report_sub_type_url") != null) {
            report_type = intent.getStringExtra("report_sub_type_url");
        }
        // The intent list wins even when it is empty, because only a null extra falls through to
        // the stored preference.
        if (intent != null && intent.getStringArrayListExtra("show_all_pregnancy_report") != null) {
            sub_category = intent.getStringArrayListExtra("show_all_pregnancy_report");
        } else if (new PreferenceManager(activity).get("SUBCATEGORY", "").length() > 0) {
            // Without the extra, every category of the stored questionnaire.
            sub_category = new Gson().fromJson(new PreferenceManager(activity).get("SUBCATEGORY", ""), new TypeToken<ArrayList<String>>() {
            }.getType());
        }
        compositeSubscription = new CompositeSubscription();
    }

    /**
     * Sets style and marker only and no data, so the chart stays empty until wellBeingRadarChart
     * runs. Web alpha is on the library's 0–255 scale.
     */
    @Override
    public void initilizeRadarChartComponent() {
        radarChart.setBackgroundColor(Color.WHITE);
        radarChart.getDescription().setEnabled(false);
        radarChart.setWebLineWidth(1f);
        radarChart.setWebColor(activity.getResources().getColor(R.color.black));
        radarChart.setWebLineWidthInner(1f);
        radarChart.setWebColorInner(activity.getResources().getColor(R.color.black));
        radarChart.setWebAlpha(100);
        MarkerView mv = new RadarMarkerView(activity, R.layout.radar_markerview);
        mv.setChartView(radarChart);
        radarChart.setMarker(mv);
    }

    @Override
    public void getGeneralWellBeingCategoryReport() {

    }

    @Override
    public void getGeneralWellBeingReport() {

    }

    @Override
    public void getFeedbackstatus() {

    }

    /**
     * Requests e.g. questionnaires/report/CORPORATEWELLBEINGV5?reportname=CORPORATEWELLBEINGV5&reportstable=["A","B"].
     */
    @Override
    public void getCorporateWellbeingReport() {
        // Returns before showProgress, so the offline path needs no hideProgress.
        if (!dataManager.isNetworkAvailable(activity)) {
            view.internetRequired();
            return;
        }
        StringBuilder sb = new StringBuilder("questionnaires/report/").append(report_type)
                .append("?reportname=").append(report_type).append("&reportstable=[");
        // Quotes each name and adds a comma except after the last. For ["A","B"], i=0 appends "A"
        // and a comma since 0 != 1, and i=1 appends "B" alone. Names are inserted as given.
        for (int i = 0; i < sub_category.size(); i++) {
            sb.append('"').append(sub_category.get(i)).append('"');
            if (i != sub_category.size() - 1) {
                sb.append(",");
            }
        }
        sb.append("]");
        // Shown only after the request is built; every callback path below calls hideProgress
        // first.
        view.showProgress();
        // The stored HB_USER_TOKEN is read on each call and sent with a "Bearer " prefix, together
        // with the built path and the raw report type and category list.
        Subscription subscription = service.getCorporateWellBeingCategoryReport("Bearer " + dataManager.get(AppConstants.HB_USER_TOKEN, ""),
                sb.toString(), report_type, sub_category, new Service.CorporateWellbeingReportCallBack() {
                    @Override
                    public void onSuccess(CorporateWellbeingReportModel response) {
                        view.hideProgress();
                        view.addalltext(response.getSuccess());
                        // Only the row list at index 0 of table_data is read.
                        List<TableDatum> tableData = response.getSuccess().getTableData().get(0);
                        List<String> labels = new ArrayList<>();
                        // New lists per reply, so loading again replaces the radar points instead
                        // of appending to them.
                        entries1 = new ArrayList<>();
                        entries2 = new ArrayList<>();
                        // Rows without rangePercentage or score are left off the radar but still
                        // go to the adapter. Labels keep row position: if rows 1 and 3 are scored
                        // and row 2 is not, the labels are "1" and "3" and the chart has two axes.
                        for (int i = 0; i < tableData.size(); i++) {
                            if (tableData.get(i).getRangePercentage() != null && tableData.get(i).getScore() != null) {
                                labels.add(String.valueOf(i + 1));
                                entries1.add(new RadarEntry(dataManager.roundNumber(tableData.get(i).getRangePercentage(), 1)));
                                entries2.add(new RadarEntry(dataManager.roundNumber(tableData.get(i).getRangePercentageMax(), 1)));
                            }
                        }
                        mActivities = labels.toArray(new String[0]);
                        // Needed because the axis formatter takes the index modulo
                        // mActivities.length, which would throw ArithmeticException with zero
                        // labels.
                        if (mActivities.length > 0) {
                            wellBeingRadarChart();
                            view.showRadarChart();
                        }
                        // Only the stored text PAID, in any letter case, counts as paid; a missing
                        // value gives false.
                        boolean isPaid = new PreferenceManager(activity).get("PAYMENT_STATUS", "").equalsIgnoreCase("PAID");
                        // The adapter gets every row, scored or not, plus the same category list
                        // that was sent in the request.
                        recyclerView.setAdapter(new DetailReportAdapter(activity, sub_category, dataManager, tableData, isPaid, null));
                    }

                    @Override
                    public void onSuccessError(String error) {
                        // On either error path, the radar and list keep whatever an earlier reply
                        // put there.
                        view.hideProgress();
                        view.showErrorMessage(error);
                    }

                    @Override
                    public void onError(NetworkError networkError) {
                        view.hideProgress();
                        view.showErrorMessage(networkError.getMessage());
                    }
                });
        compositeSubscription.add(subscription);
    }

    @Override
    public void wellBeingRadarChart() {
        XAxis xAxis = radarChart.getXAxis();
        xAxis.setTextColor(activity.getResources().getColor(R.color.welcome555));
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Axis index i shows mActivities[i % length]. With three labels, indexes 0–2 map
                // directly and an index of 4 would show mActivities[1].
                return mActivities[(int) value % mActivities.length];
            }
        });
        YAxis yAxis = radarChart.getYAxis();
        // Forcing 5 labels on a fixed 0–100 range gives 0, 25, 50, 75 and 100, so both sets share
        // one scale whatever the data.
        yAxis.setLabelCount(5, true);
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(100f);
        yAxis.setDrawLabels(true);
        Legend l = radarChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        // This label is the legend text for the set.
        RadarDataSet set1 = new RadarDataSet(entries1, "Your current score");
        set1.setColor(activity.getResources().getColor(R.color.graph_second_color));
        set1.setFillColor(activity.getResources().getColor(R.color.graph_second_color));
        set1.setDrawFilled(true);
        set1.setFillAlpha(180);
        set1.setLineWidth(4f);
        RadarDataSet set2 = new RadarDataSet(entries2, "Minimum desired score");
        set2.setColor(activity.getResources().getColor(R.color.graph_color));
        set2.setFillColor(activity.getResources().getColor(R.color.graph_color));
        set2.setDrawFilled(true);
        set2.setFillAlpha(180);
        set2.setLineWidth(2f);
        ArrayList<IRadarDataSet> sets = new ArrayList<>();
        // The minimum goes first, so the current score is drawn over it.
        sets.add(set2);
        sets.add(set1);
        RadarData data = new RadarData(sets);
        // Point values are not printed on the chart.
        data.setDrawValues(false);
        radarChart.setData(data);
        // Redraws with the new data, then animates both axes over 1400 ms.
        radarChart.invalidate();
        radarChart.animateXY(1400, 1400, Easing.EasingOption.EaseInOutQuad, Easing.EasingOption.EaseInOutQuad);
    }
}

/*
 * Presents a student's multiple-intelligence report: it fetches the report with the stored token
 * and user ID, plots each item's range percentage on a radar chart, and lists the top-scoring
 * items in an expandable list. The constructor styles the chart once. The success callback of
 * fetchReportData fills the label array and entry list, then calls RadarChart(), which reads that
 * shared state. It then builds the list rows. The network subscription is kept in a composite so
 * that onDestroy can cancel it.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.multiplereport.implementation;

import android.app.Activity;
import android.graphics.Color;
import android.widget.ExpandableListView;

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
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.multiplereport.adapter.StudentMultiExpandableListAdapter;
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.multiplereport.model.MultipleReportSuccessModel;
import com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.multiplereport.model.MultipleReportTableDatum;
import com.talvetro.nsmiles.mvp.commonmvp.CommonPresenter;
import com.talvetro.nsmiles.mvp.commonmvp.CommonView;
import com.talvetro.nsmiles.mvp.goalwellbeingreport.implementation.RadarMarkerView;
import com.talvetro.nsmiles.network.NetworkError;
import com.talvetro.nsmiles.network.Service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Implements the multiple-report presenter contract; all UI widgets are handed in by the caller,
 * so this class only configures and fills them.
 */
public class MultipleReportImplementation implements CommonPresenter.MultipleReportPresenter {

    private Activity activity;
    private DataManager dataManager;
    private Service service;
    private CommonView.MultipleReportView view;
    /**
     * Holds every network subscription started by fetchReportData so that onDestroy can cancel
     * them together.
     */
    private CompositeSubscription compositeSubscription;
    private RadarChart radarChart;
    private ExpandableListView expandableListView;
    private StudentMultiExpandableListAdapter adapter;


    /**
     * The fields must be assigned before initilizeRadarChartComponent runs, because that method
     * reads both activity (for colours) and radarChart.
     */
    public MultipleReportImplementation(Activity activity, DataManager dataManager, Service service,
                                        CommonView.MultipleReportView view, RadarChart radarChart, ExpandableListView expandableListView) {
        this.activity = activity;
        this.dataManager = dataManager;
        this.service = service;
        this.radarChart = radarChart;
        this.view = view;
        this.expandableListView=expandableListView;
        compositeSubscription = new CompositeSubscription();
        initilizeRadarChartComponent();
    }

    /**
     * Sets only the chart's look (background, web lines, marker); axes and data are applied later
     * in RadarChart().
     */
    @Override
    public void initilizeRadarChartComponent() {
        radarChart.setBackgroundColor(Color.WHITE);
        radarChart.getDescription().setEnabled(false);
        radarChart.setWebLineWidth(1f);
        radarChart.setWebColor(activity.getResources().getColor(R.color.curated));
        radarChart.setWebLineWidthInner(1f);
        radarChart.setWebColorInner(activity.getResources().getColor(R.color.curated));
        // The web lines are drawn at alpha 100 out of 255, so they show as partly transparent.
        radarChart.setWebAlpha(100);
        // The marker is kept in the mv field and attached to the chart, so tapping a point shows
        // it through RadarMarkerView.
        mv = new RadarMarkerView(activity, R.layout.radar_markerview);
        mv.setChartView(radarChart);
        radarChart.setMarker(mv);
    }

    /**
     * Axis labels, one per data item; filled in fetchReportData before RadarChart() reads them.
     */
    private String[] mActivities;
    private RadarDataSet set1;
    private MarkerView mv;
    double val1;
    /**
     * Radar points in the same order as mActivities; the success callback appends to this list.
     */
    private ArrayList<RadarEntry> entries1 = new ArrayList<>();
    private List<MultipleReportTableDatum> multipleReportTableDatumList;

    /**
     * Applies axes, legend and data to the chart; mActivities must already be non-null, because
     * the formatter and the label count both read it.
     */
    @Override
    public void RadarChart(){
        XAxis xAxis = radarChart.getXAxis();
        xAxis.setTextSize(9f);
        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Maps an axis position to its label, wrapping by the array length; with 8 labels,
                // position 9 gives index 1, i.e. "   2   ".
                return mActivities[(int) value % mActivities.length];
            }
        });
        xAxis.setTextColor(activity.getResources().getColor(R.color.curated));

        YAxis yAxis = radarChart.getYAxis();
        // One y-axis label per item, although y labels are hidden two lines below.
        yAxis.setLabelCount(mActivities.length, false);
        yAxis.setTextSize(9f);
        // The scale is fixed at 0 to 100 so that percentages plot on the same scale no matter what
        // the data's peak is.
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(100f);
        yAxis.setDrawLabels(false);
        Legend l = radarChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setXEntrySpace(2.0f);
        l.setYEntrySpace(2.0f);
        l.setTextColor(activity.getResources().getColor(R.color.curated));
        // The data set is built only when entries exist; with none, set1 keeps any earlier value,
        // or stays null and the chart gets empty data.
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

        if (set1 != null) {
            sets.add(set1);
        }
        RadarData data = new RadarData(sets);
        data.setValueTextSize(8f);
        data.setDrawValues(false);
        data.setValueTextColor(activity.getResources().getColor(R.color.curated));
        radarChart.setData(data);
        radarChart.invalidate();
        // Both axes animate over 1400 ms with ease-in-out after the data is set.
        radarChart.animateXY(1400, 1400, Easing.EasingOption.EaseInOutQuad, Easing.EasingOption.EaseInOutQuad);
    }

    private List<MultipleReportTableDatum> listOne;
    private List<MultipleReportTableDatum> listTwo;
    private List<MultipleReportTableDatum> listCombined;

    @Override
    public void fetchReportData() {
        // The token is sent as a bearer authorization value; both lookups fall back to "" when
        // nothing is stored.
        Subscription configSubscription = service.getStudentMultipleIntelleginceReport("Bearer " +
                        dataManager.get(AppConstants.HB_USER_TOKEN, ""),
                dataManager.get(AppConstants.HB_USER_ID, ""), new Service.StudentMultipleIntelleginceCallBack() {
                    @Override
                    public void onSuccess(MultipleReportSuccessModel multipleReportSuccessModel) {
                        if (multipleReportSuccessModel != null) {
                            if (multipleReportSuccessModel.getSuccess() != null) {
                                // Only the first table of the response is used; each of its items
                                // becomes one chart axis and one candidate list row.
                                multipleReportTableDatumList = multipleReportSuccessModel.getSuccess().getData().getUserAssessmentData().getMultipleintelligences().getTableData().get(0);
                                mActivities = new String[multipleReportTableDatumList.size()];
                                for (int i = 0; i < multipleReportTableDatumList.size(); i++) {
                                    mActivities[i] = multipleReportTableDatumList.get(i).getDescription();

                                    // axis label is the item's position
                                    mActivities[i] = "   " + (i + 1) + "   ";
                                    // The point's value is the item's range percentage, passed to
                                    // dataManager.roundNumber with 1 before being plotted.
                                    val1 = multipleReportTableDatumList.get(i).getRangePercentage();
                                    entries1.add(new RadarEntry(dataManager.roundNumber(val1, 1)));
                                }

                                //RadarChart Implementation.
                                RadarChart();
                                // From here two overlapping slices are taken. For 8 items, listOne
                                // keeps indexes 0 to 5 (the last two are dropped) and listTwo
                                // keeps indexes 5 to 7 (the first five are dropped).
                                if (multipleReportTableDatumList != null) {
                                    listOne = new ArrayList<>(multipleReportTableDatumList);
                                    listTwo = new ArrayList<>(multipleReportTableDatumList);
                                    // The last element is removed twice, so listOne loses the
                                    // final two items; the source list needs at least three items
                                    // for listOne to keep a maximum.
                                    listOne.remove(listOne.size() - 1);
                                    listOne.remove(listOne.size() - 1);

                                    //sort in ascending order.
                                    Collections.sort(listOne, new Comparator<MultipleReportTableDatum>() {
                                        // The comparator is an ascending sort by score, written as
                                        // a difference of the two scores.
                                        public int compare(MultipleReportTableDatum one, MultipleReportTableDatum other) {
                                            return one.getScore() - other.getScore();
                                        }
                                    });

                                    //first Maximum score..
                                    score_one = listOne.get(listOne.size() - 1).getScore();
                                    // Index 0 is removed five times, which drops the first five
                                    // items; listTwo needs at least six items to keep one.
                                    for (int i = 0; i < 5; i++) {
                                        int index = 0;
                                        listTwo.remove(index);
                                    }

                                    //Sort the list in ascending order.
                                    Collections.sort(listTwo, new Comparator<MultipleReportTableDatum>() {
                                        public int compare(MultipleReportTableDatum one, MultipleReportTableDatum other) {
                                            return one.getScore() - other.getScore();
                                        }
                                    });

                                    //Second Maximum Score .
                                    score_two = listTwo.get(listTwo.size() - 1).getScore();
                                    // Rows for the expandable list. For scores
                                    // [10,30,20,30,5,15,25,12], score_one is 30 (from the first
                                    // six) and score_two is 25 (from the last three), giving three
                                    // rows: two with 30 and one with 25.
                                    listCombined = new ArrayList<>();

                                    //First Maximum .
                                    for (int i = 0; i < listOne.size(); i++) {
                                        // Every item that ties the maximum is added, so ties
                                        // produce several rows.
                                        if (listOne.get(i).getScore() == score_one) {
                                            // Each row is a new datum with the description,
                                            // message, percentage and score copied in, so the
                                            // adapter never holds the objects from the response.
                                            multipleReport = new MultipleReportTableDatum();
                                            multipleReport.setDescription(listOne.get(i).getDescription());
                                            multipleReport.setIpMessage(listOne.get(i).getIpMessage());
                                            multipleReport.setRangePercentage(listOne.get(i).getRangePercentage());
                                            multipleReport.setScore(listOne.get(i).getScore());
                                            listCombined.add(multipleReport);
                                        }
                                    }

                                    //Second Maximum elements.
                                    for (int i = 0; i < listTwo.size(); i++) {
                                        if (listTwo.get(i).getScore() == score_two) {
                                            multipleReport = new MultipleReportTableDatum();
                                            multipleReport.setDescription(listTwo.get(i).getDescription());
                                            multipleReport.setIpMessage(listTwo.get(i).getIpMessage());
                                            multipleReport.setRangePercentage(listTwo.get(i).getRangePercentage());
                                            multipleReport.setScore(listTwo.get(i).getScore());
                                            listCombined.add(multipleReport);
                                        }
                                    }

                                    // The adapter is replaced only when at least one row was
                                    // found; otherwise the list keeps whatever adapter it had.
                                    if (listCombined != null && listCombined.size() > 0) {
                                        adapter = new StudentMultiExpandableListAdapter(activity, listCombined);
                                        expandableListView.setAdapter(adapter);
                                    }

                                }

                            }
                        }


                    }

                    @Override
                    public void onError(NetworkError networkError) {
                        // Network failures go to the view as the error code; the chart and list
                        // stay unchanged.
                        view.showErrorMessage(networkError.errorCode());

                    }
                });
        compositeSubscription.add(configSubscription);
    }

    /**
     * Scratch fields used only inside the success callback: the row being built and the two
     * maximum scores.
     */
    private MultipleReportTableDatum multipleReport;
    private int score_one;
    private int score_two;


    /**
     * Cancels any request still running so its callbacks no longer reach the activity's widgets.
     * In RxJava 1, a composite that has already been unsubscribed also cancels any subscription
     * added to it later.
     */
    @Override
    public void onDestroy() {
        if (!compositeSubscription.isUnsubscribed()) {
            compositeSubscription.unsubscribe();
        }
    }
}

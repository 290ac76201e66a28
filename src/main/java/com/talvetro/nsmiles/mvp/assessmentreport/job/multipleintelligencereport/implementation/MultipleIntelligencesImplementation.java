/*
 * Fetches the user's multiple-intelligences report, draws every row of its first table as one
 * spoke of a radar chart, and lists the top-scoring rows of two slices of that table. The
 * constructor styles the chart. getLifeReadinessOrPersonalAbilityReport sends the request, and on
 * success it fills entries1 and mActivities, then picks the rows tied for the highest score in
 * each slice. It calls lifeReadyinessRadarChart only after that data exists, because the axis
 * setup reads mActivities. The selected rows are copied into listCombined and handed to a
 * MultipleIntelligencesAdapter on the RecyclerView. Failures only show a toast.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.multipleintelligencereport.implementation;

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
import com.talvetro.nsmiles.mvp.assessmentreport.job.multipleintelligencereport.adapter.MultipleIntelligencesAdapter;
import com.talvetro.nsmiles.mvp.assessmentreport.job.multipleintelligencereport.model.MultipleIntelligencesSuccess;
import com.talvetro.nsmiles.mvp.assessmentreport.job.multipleintelligencereport.model.TableDatum;
import com.talvetro.nsmiles.mvp.assessmentreport.job.multipleintelligencereport.presenter.CombinedReportPresenter;
import com.talvetro.nsmiles.mvp.assessmentreport.job.multipleintelligencereport.view.MultipleIntelligencesReportView;
import com.talvetro.nsmiles.mvp.goalwellbeingreport.implementation.RadarMarkerView;
import com.talvetro.nsmiles.network.NetworkError;
import com.talvetro.nsmiles.network.Service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class MultipleIntelligencesImplementation implements CombinedReportPresenter {

    /**
     * Radar points, one per table row in table order, appended in onSuccess and wrapped into set1
     * by lifeReadyinessRadarChart.
     */
    private ArrayList<RadarEntry> entries1 = new ArrayList<>();
    private Context context;
    private DataManager dataManager;
    private Service service;
    private CompositeSubscription compositeSubscription;
    private RadarChart radarChart;
    private MarkerView mv;
    private Activity activity;
    private MultipleIntelligencesReportView view;

    private RadarDataSet set1;
    private RadarDataSet set2;
    private RecyclerView recyclerView;
    private MultipleIntelligencesAdapter multipleIntelligencesAdapter;


    List<TableDatum> tableData;
    /**
     * Spoke labels indexed like entries1; the x-axis formatter and the y-axis label count both
     * read this array.
     */
    private String[] mActivities;

    /**
     * Highest score in listOne and in listTwo, each read from the last element after an ascending
     * sort.
     */
    private int score_one;
    private int score_two;


    /**
     * listOne and listTwo are trimmed copies of tableData; listCombined holds fresh copies of
     * their top-scoring rows and is the adapter's data.
     */
    private List<TableDatum> listOne;
    private List<TableDatum> listTwo;
    private List<TableDatum> listCombined;
    private TableDatum multipleReport;

    private String tag = "combined_report";


    public MultipleIntelligencesImplementation(Activity activity, DataManager dataManager, Service service, MultipleIntelligencesReportView view, RadarChart radarChart, RecyclerView recyclerView) {

        this.activity = activity;
        this.dataManager = dataManager;
        this.service = service;
        this.context = dataManager.getContext();
        this.radarChart = radarChart;
        this.view = view;
        this.recyclerView = recyclerView;

        compositeSubscription = new CompositeSubscription();


        // Styling the chart here means it already has its look before any data arrives.
        initilizeRadarChartComponent();

    }

    @Override
    public void initilizeRadarChartComponent() {

        radarChart.setBackgroundColor(Color.WHITE);
        radarChart.getDescription().setEnabled(false);
        radarChart.setWebLineWidth(1f);
        // Outer and inner web lines share the same color and width, so the grid looks uniform.
        radarChart.setWebColor(activity.getResources().getColor(R.color.curated));
        radarChart.setWebLineWidthInner(1f);
        radarChart.setWebColorInner(activity.getResources().getColor(R.color.curated));
        radarChart.setWebAlpha(100);


        /// create a custom MarkerView (extend MarkerView) and specify the layout

        mv = new RadarMarkerView(activity, R.layout.radar_markerview);
        mv.setChartView(radarChart); // For bounds control
        radarChart.setMarker(mv); // Set the marker to the chart


    }

    @Override
    public void getLifeReadinessOrPersonalAbilityReport() {
        // The header is "Bearer " plus the stored token; the token and user id are read from
        // DataManager with an empty default.
        Subscription multipleIntelligencesReport = service.getMultipleIntelligencesReport("Bearer " + dataManager.get(AppConstants.HB_USER_TOKEN, ""),
                dataManager.get(AppConstants.HB_USER_ID, ""),

                new Service.MultipleIntelligencesCallBack() {
                    @Override
                    public void onSuccess(MultipleIntelligencesSuccess success) {

                        // Only the first of the returned tables is used, for both the chart and
                        // the list.
                        tableData = success.getSuccess().getData().getUserAssessmentData().getMultipleintelligences().getTableData().get(0);

                        mActivities = new String[tableData.size()];
                        // Row i gives label i and point i, so every spoke lines up with the same
                        // row's percentage.
                        for (int i = 0; i < tableData.size(); i++) {
                            mActivities[i] = tableData.get(i).getDescription();
                            // The label is the padded 1-based index, e.g. row 2 gives "   3   ".
                            mActivities[i] = "   " + (i + 1) + "   ";
                            double rateCompetence = tableData.get(i).getRangePercentage();
                            entries1.add(new RadarEntry(dataManager.roundNumber(rateCompetence, 1)));


                        }


                        if (tableData != null) {

                            // Working on copies lets the trimming and sorting below leave
                            // tableData, and so the chart order, untouched.
                            listOne = new ArrayList<>(tableData);
                            listTwo = new ArrayList<>(tableData);

                            // Drops the last two rows; with 8 rows listOne keeps rows 0 to 5.
                            // Fewer than two rows makes remove throw.
                            listOne.remove(listOne.size() - 1);
                            listOne.remove(listOne.size() - 1);

                            // Sort Ascending to get high score last
                            Collections.sort(listOne, new Comparator<TableDatum>() {
                                @Override
                                public int compare(TableDatum s1, TableDatum s2) {
                                    // Ascending by score, so the maximum ends up last; scores 4,
                                    // 9, 6 sort to 4, 6, 9 and score_one becomes 9.
                                    return s1.getScore() - s2.getScore();
                                }
                            });

                            score_one = listOne.get(listOne.size() - 1).getScore();


                            // Drops the first five rows; with 8 rows listTwo keeps rows 5 to 7.
                            // Fewer than five rows makes remove throw.
                            for (int j = 0; j < 5; j++) {
                                listTwo.remove(0);
                            }

                            Collections.sort(listTwo, new Comparator<TableDatum>() {
                                @Override
                                public int compare(TableDatum s1, TableDatum s2) {
                                    return s1.getScore() - s2.getScore();
                                }
                            });


                            score_two = listTwo.get(listTwo.size() - 1).getScore();

                            listCombined = new ArrayList<>();


                            // Every row tying the maximum is copied, so one slice can contribute
                            // several rows; listOne scores 4, 9, 9 add two. listOne's rows come
                            // first, in sorted order.
                            for (int k = 0; k < listOne.size(); k++) {


                                if (listOne.get(k).getScore() == score_one) {
                                    // Only the four displayed fields are copied into a new object,
                                    // so the adapter shares no objects with tableData.
                                    multipleReport = new TableDatum();
                                    multipleReport.setDescription(listOne.get(k).getDescription());
                                    multipleReport.setIpMessage(listOne.get(k).getIpMessage());
                                    multipleReport.setRangePercentage(listOne.get(k).getRangePercentage());
                                    multipleReport.setScore(listOne.get(k).getScore());

                                    listCombined.add(multipleReport);
                                }

                            }


                            for (int l = 0; l < listTwo.size(); l++) {
                                if (listTwo.get(l).getScore() == score_two) {
                                    multipleReport = new TableDatum();
                                    multipleReport.setDescription(listTwo.get(l).getDescription());
                                    multipleReport.setIpMessage(listTwo.get(l).getIpMessage());
                                    multipleReport.setRangePercentage(listTwo.get(l).getRangePercentage());
                                    multipleReport.setScore(listTwo.get(l).getScore());

                                    listCombined.add(multipleReport);
                                }

                            }


                        }

                        // Runs after entries1 and mActivities are filled, since the axis formatter
                        // and label count depend on them.
                        lifeReadyinessRadarChart();


                        /// set data to adapter
                        if (listCombined != null && listCombined.size() > 0) {
                            recyclerView.setHasFixedSize(true);
                            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
                            recyclerView.setLayoutManager(layoutManager);
                            multipleIntelligencesAdapter = new MultipleIntelligencesAdapter(dataManager, activity, listCombined);
                            recyclerView.setAdapter(multipleIntelligencesAdapter);

                        }

                    }

                    @Override
                    public void onError(NetworkError networkError) {
                        // Both failure callbacks only toast the message and leave the chart and
                        // list as they were.
                        dataManager.toast(activity, networkError.getMessage());
                    }

                    @Override
                    public void onSuccessError(String errorMessage) {


                        dataManager.toast(activity, errorMessage);

                    }
                });

        // Adding the subscription to the composite lets all of this presenter's requests be
        // unsubscribed in one call.
        compositeSubscription.add(multipleIntelligencesReport);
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
                // The chart passes the spoke index as a float, and the modulo keeps it in range;
                // with 8 labels, index 8 wraps to label 0.
                return mActivities[(int) value % mActivities.length];
            }
        });
        xAxis.setTextColor(activity.getResources().getColor(R.color.curated));

        YAxis yAxis = radarChart.getYAxis();
        // One y label per spoke, although drawing of these labels is turned off below.
        yAxis.setLabelCount(mActivities.length, false);
        yAxis.setTextSize(9f);
        // A fixed 0 to 110 range keeps the scale the same from report to report instead of fitting
        // it to the data.
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(110f);
        yAxis.setDrawLabels(false);

        Legend l = radarChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(5f);

        l.setTextColor(activity.getResources().getColor(R.color.curated));


        // set1 is rebuilt only when there are points to plot.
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


        // Null datasets are skipped, so RadarData receives only the sets that were built.
        ArrayList<IRadarDataSet> sets = new ArrayList<>();
        if (set2 != null)
            sets.add(set2);

        if (set1 != null)
            sets.add(set1);


        RadarData data = new RadarData(sets);

        data.setValueTextSize(8f);
        // Values are not drawn on the points, so the text size and color take effect only if
        // drawing is turned on.
        data.setDrawValues(false);
        data.setValueTextColor(activity.getResources().getColor(R.color.curated));
        radarChart.setData(data);
        radarChart.invalidate();
        // invalidate schedules the redraw, and the animation then grows both axes over 1400 ms
        // with ease-in-out.
        radarChart.animateXY(1400, 1400, Easing.EasingOption.EaseInOutQuad, Easing.EasingOption.EaseInOutQuad);


    }
}

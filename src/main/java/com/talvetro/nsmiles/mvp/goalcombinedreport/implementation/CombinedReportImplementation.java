/*
 * Fetches three assessment reports for the signed-in user in a fixed chain and renders them:
 * career results in a two-row table, employability results in a list, and life-readiness results
 * in a radar chart. The constructor styles the chart and starts the career request. Each success
 * callback renders its data and only then starts the next request (career, then employability,
 * then life readiness), provided the network is still available. An empty or null response shows a
 * toast and finishes the activity, which ends the chain. The chart's labels and entry lists live
 * in fields that the life-readiness callback fills and loadGraphData reads.
 */
package com.talvetro.nsmiles.mvp.goalcombinedreport.implementation;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.ServerAPIConnectors.APIProvider;
import com.talvetro.nsmiles.ServerAPIConnectors.API_Response_Listener;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.model.AssessmentReport;
import com.talvetro.nsmiles.mvp.goalcombinedreport.CareerAdapter;
import com.talvetro.nsmiles.mvp.goalcombinedreport.presenter.CombinedReportPresenter;
import com.talvetro.nsmiles.mvp.goalcombinedreport.view.CombinedView;
import com.talvetro.nsmiles.mvp.goalwellbeingreport.implementation.RadarMarkerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CombinedReportImplementation implements CombinedReportPresenter {

    Activity activity;
    CombinedView view;
    TableLayout career_table_layout;
    /**
     * Reassigned for every table cell built in loadCareerTableReportData, so afterwards it refers
     * only to the last cell created.
     */
    TextView careerTv;
    RecyclerView career_recyclerView;
    private RadarChart radarChart;
    CareerAdapter careerAdapter;
    /**
     * entries1 holds current scores and entries2 holds the range_percentage_max values. The
     * life-readiness callback appends to both, one entry per spoke, in the same order as
     * mActivities.
     */
    private ArrayList<RadarEntry> entries1 = new ArrayList<RadarEntry>();
    private ArrayList<RadarEntry> entries2 = new ArrayList<RadarEntry>();
    /**
     * Built in loadGraphData, and only when the matching entry list is non-empty.
     */
    private RadarDataSet set1, set2;
    /**
     * Spoke labels, one per radar entry. This stays null until the life-readiness callback assigns
     * it, and loadGraphData's axis formatter indexes into it.
     */
    private String[] mActivities;
    CommonUtils commonUtils;

    public CombinedReportImplementation(Activity activity, CombinedView view, RadarChart radarChart, TableLayout career_table_layout, RecyclerView career_recyclerView) {
        this.activity = activity;
        this.view = view;
        this.career_table_layout = career_table_layout;
        this.career_recyclerView = career_recyclerView;
        this.radarChart = radarChart;

        commonUtils = new CommonUtils();
        radarChart.setBackgroundColor(Color.WHITE);
        radarChart.getDescription().setEnabled(false);
        radarChart.setWebLineWidth(1f);
        radarChart.setWebColor(activity.getResources().getColor(R.color.curated));
        radarChart.setWebLineWidthInner(1f);
        radarChart.setWebColorInner(activity.getResources().getColor(R.color.curated));
        radarChart.setWebAlpha(100);
        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        RadarMarkerView mv = new RadarMarkerView(activity, R.layout.radar_markerview);
        mv.setChartView(radarChart); // For bounds control
        radarChart.setMarker(mv); // Set the marker to the chart

        // When there is no network at construction, only the no-internet view is shown. No request
        // starts, so the table, list and chart all stay empty.
        if (CommonUtils.isNetworkAvailable(activity)) {
            callCareerReport();
        } else {
            view.showNoInternetConnection();
        }
    }

    @Override
    public void callCareerReport() {
        String queryString = "id=" + commonUtils.getUserId(activity);
        new APIProvider.GetCareerAssessmentReport(queryString, commonUtils.getTokenId(activity), 1L, activity, "Loading...", new API_Response_Listener<List<AssessmentReport>>() {
            @Override
            public void onComplete(List<AssessmentReport> response, long status, String tag) {
                if (response != null && response.size() > 0) {
                    view.displayName(commonUtils.getFirstName(activity) + " 's");
                    view.displayEmail(commonUtils.getUserEmail(activity));

                    // Rewrites each range_percentage as a whole-number string, for example "45.5"
                    // becomes 46 and then "46". The sort comparator in loadCareerTableReportData
                    // parses these with Integer.parseInt, which would throw on a decimal string,
                    // so this must run first.
                    for (int i = 0; i < response.size(); i++) {
                        float pcnt = Float.parseFloat(response.get(i).getRange_percentage());
                        int roundedPcnt = (int) round(pcnt, 0);

                        response.get(i).setRange_percentage(String.valueOf(roundedPcnt));
                    }


                    loadCareerTableReportData(response);

                    // The next request starts only from this success path. If the network has
                    // dropped by now, the chain stops here with no message.
                    if (CommonUtils.isNetworkAvailable(activity)) {
                        callEmployabilityReport();
                    }

                } else {
                    // Finishing the activity also abandons the remaining two requests, because
                    // they are started only from success callbacks.
                    CommonUtils.showToast(activity, activity.getResources().getString(R.string.complete_all_assessment));
                    activity.finish();
                }
            }

        }).call();

    }

    @Override
    public void callLifeReadynessReport() {
        String queryString = "id=" + commonUtils.getUserId(activity);
        new APIProvider.GetLifeRedabilityAssessmentReport(queryString, commonUtils.getTokenId(activity), 1L, activity, "Loading...", new API_Response_Listener<List<AssessmentReport>>() {
            @Override
            public void onComplete(List<AssessmentReport> response, long status, String tag) {
                if (response != null && response.size() > 0) {

                    // This drops the second-to-last entry when there are at least two entries.
                    // With six entries, index 4 is removed and five spokes remain. With one
                    // entry, nothing is removed.
                    int duplicateValPos = response.size() - 2;
                    if (duplicateValPos >= 0) {
                        response.remove(duplicateValPos);
                    }

                    // A non-empty response keeps at least one entry after the removal above, so
                    // mActivities always has length one or more. This is what keeps the modulo in
                    // the axis formatter from dividing by zero.
                    mActivities = new String[response.size()];
                    for (int i = 0; i < response.size(); i++) {
                        mActivities[i] = response.get(i).getDescription();
                        // Each spoke is labelled with its 1-based position padded by three spaces
                        // on both sides, for example "   3   " for index 2.
                        mActivities[i] = "   " + (i + 1) + "   ";

                        float pcnt_current = Float.parseFloat(response.get(i).getRange_percentage());
                        // Rounded to one decimal place, for example 62.45 becomes 62.5.
                        float roundedPcntCurrent = round(pcnt_current, 1);
                        entries1.add(new RadarEntry(roundedPcntCurrent));

                        // The second series comes from range_percentage_max and is charted under
                        // the label "Minimum desired score".
                        float pcnt_min = Float.parseFloat(response.get(i).getRange_percentage_max());
                        float roundedPcntMin = round(pcnt_min, 1);
                        entries2.add(new RadarEntry(roundedPcntMin));
                    }

                    // Runs only after mActivities and both entry lists are filled, which
                    // loadGraphData depends on.
                    loadGraphData();

                } else {
                    CommonUtils.showToast(activity, activity.getResources().getString(R.string.complete_all_assessment));
                    activity.finish();
                }
            }

        }).call();
    }

    @Override
    public void callEmployabilityReport() {
        String queryString = "id=" + commonUtils.getUserId(activity);
        new APIProvider.GetEmployabilityAssessmentReport(queryString, commonUtils.getTokenId(activity), 1L, activity, "Loading...", new API_Response_Listener<List<AssessmentReport>>() {
            @Override
            public void onComplete(List<AssessmentReport> response, long status, String tag) {
                if (response != null && response.size() > 0) {
                    // The list is filled before the life-readiness request starts, so it appears
                    // even if that request later finishes the activity.
                    loadEmployabilityReportData(response);
                    if (CommonUtils.isNetworkAvailable(activity)) {
                        callLifeReadynessReport();
                    }
                } else {
                    CommonUtils.showToast(activity, activity.getResources().getString(R.string.complete_all_assessment));
                    activity.finish();
                }
            }

        }).call();
    }

    @Override
    public void loadGraphData() {

        XAxis xAxis = radarChart.getXAxis();
        xAxis.setTextSize(9f);
        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The chart passes the spoke index as a float. The cast and modulo turn it into a
                // label index, so with 5 labels the value 2.0 gives mActivities[2], and 6.0 wraps
                // to mActivities[1].
                return mActivities[(int) value % mActivities.length];
            }
        });
        xAxis.setTextColor(activity.getResources().getColor(R.color.curated));
        YAxis yAxis = radarChart.getYAxis();
        // One y-axis label per spoke is requested, but setDrawLabels(false) below hides them.
        yAxis.setLabelCount(mActivities.length, false);
        yAxis.setTextSize(9f);
        yAxis.setAxisMinimum(0f);
        // The radial scale is fixed at 0 to 80 whatever the data contains, so charts from
        // different users are drawn to the same scale.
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


        // When the list is empty, set1 is not rebuilt and keeps its earlier value, which is null
        // on the first call.
        if (entries1 != null && entries1.size() > 0) {
            set1 = new RadarDataSet(entries1, "Your current score");
            set1.setColor(activity.getResources().getColor(R.color.flower_outer_color));
            set1.setFillColor(activity.getResources().getColor(R.color.begin_button));
            set1.setDrawFilled(true);
            set1.setFillAlpha(180);
            set1.setLineWidth(2f);
            set1.setDrawHighlightCircleEnabled(true);
            set1.setDrawHighlightIndicators(false);
        }

        if (entries2 != null && entries2.size() > 0) {
            set2 = new RadarDataSet(entries2, "Minimum desired score");
            set2.setColor(Color.rgb(121, 162, 175));
            set2.setFillColor(Color.rgb(121, 162, 175));
            set2.setDrawFilled(true);
            set2.setFillAlpha(180);
            set2.setLineWidth(2f);
            set2.setDrawHighlightCircleEnabled(true);
            set2.setDrawHighlightIndicators(false);
        }

        ArrayList<IRadarDataSet> sets = new ArrayList<IRadarDataSet>();
        // The desired-score set is added before the current-score set, so the current score is
        // drawn over it and listed after it in the legend.
        if (set2 != null) {
            sets.add(set2);
        }
        if (set1 != null) {
            sets.add(set1);
        }
        RadarData data = new RadarData(sets);
        data.setValueTextSize(8f);
        data.setDrawValues(false);
        data.setValueTextColor(activity.getResources().getColor(R.color.curated));

        radarChart.setData(data);
        // invalidate forces a redraw with the new data before the entry animation starts.
        radarChart.invalidate();

        radarChart.animateXY(1400, 1400, Easing.EasingOption.EaseInOutQuad, Easing.EasingOption.EaseInOutQuad);
    }

    /**
     * Rounds half-up at the given number of decimal places. It works from Float.toString's
     * shortest decimal form, not from the float's exact binary value, so round(12.25f, 1) gives
     * 12.3 and round(45.5f, 0) gives 46.0. Halves round away from zero, so -2.5 becomes -3. The
     * result is converted back to float, so it may not be an exact decimal.
     */
    public static float round(float d, int decimal) {
        BigDecimal bd = new BigDecimal(Float.toString(d));
        bd = bd.setScale(decimal, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }

    @Override
    public void loadCareerTableReportData(List<AssessmentReport> response) {

        TableRow tableRow1 = new TableRow(activity);
        TableRow tableRow2 = new TableRow(activity);

        // The top row holds the first half, rounded down. Five entries give two cells here and
        // three in the lower row.
        String[] leftTextView = new String[response.size() / 2];
        // the lower half takes the remaining entries, one more when the count is odd
        String[] rightTextView = new String[response.size() - response.size() / 2];

        // Sorts in ascending order of the integer percentage strings that callCareerReport
        // normalised. Subtraction is safe here because both values are small whole percentages.
        Collections.sort(response, new Comparator<AssessmentReport>() {
            @Override
            public int compare(AssessmentReport v1, AssessmentReport v2) {
                return Integer.parseInt(v1.getRange_percentage()) - Integer.parseInt(v2.getRange_percentage());
            }
        });

        // After reversing, the list runs from highest to lowest, so index 0 is the best-scoring
        // career.
        Collections.reverse(response);

        // Lower-row cells are numbered by overall rank. With five entries, indices 2 to 4 become
        // "3.", "4." and "5.".
        for (int i = 0, m = 0; i < response.size(); i++) {

            if (i >= (response.size() / 2)) {
                float pcnt = Float.parseFloat(response.get(i).getRange_percentage());
                int roundedPcnt = (int) round(pcnt, 0);
                rightTextView[m] = (i + 1) + ". " + response.get(i).getDescription() + " - " + roundedPcnt + "%";
                m++;
            }
        }

        for (int i = 0, j = 0; i < response.size(); i++) {
            if (i < (response.size() / 2)) {
                float pcnt = Float.parseFloat(response.get(i).getRange_percentage());
                int roundedPcnt = (int) round(pcnt, 0);
                // Top-row cells leave out the rank number and add the short description below two
                // blank lines.
                leftTextView[j] = response.get(i).getDescription() + " - " + roundedPcnt + "%" + "\n\n" + response.get(i).getShort_description();
                j++;
            }
        }

        // Top-scoring careers get a bordered card with a minimum height. The lower-row cells below
        // get neither.
        for (String txt_left : leftTextView) {

            String text = txt_left;
            careerTv = new TextView(activity);
            careerTv.setText(text);
            careerTv.setBackground(activity.getResources().getDrawable(R.drawable.black_outer));
            careerTv.setTextColor(activity.getResources().getColor(R.color.curated));
            careerTv.setMaxWidth(500);
            careerTv.setMinHeight(300);
            careerTv.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            careerTv.setPadding(16, 16, 16, 16);

            tableRow1.addView(careerTv);
        }

        for (String txt_right : rightTextView) {

            String text = txt_right;
            careerTv = new TextView(activity);
            careerTv.setText(text);
            careerTv.setTextColor(activity.getResources().getColor(R.color.curated));
            careerTv.setMaxWidth(500);
            careerTv.setGravity(Gravity.CENTER);
            careerTv.setPadding(16, 16, 16, 16);

            tableRow2.addView(careerTv);
        }

        // Both rows are appended to whatever the table already holds, so each call adds two more
        // rows.
        career_table_layout.addView(tableRow1);
        career_table_layout.addView(tableRow2);
    }

    @Override
    public void loadEmployabilityReportData(List<AssessmentReport> response) {

        // A null or empty list leaves the RecyclerView untouched, with no adapter set.
        if (response != null && response.size() > 0) {

            // setHasFixedSize tells the RecyclerView that changes to the adapter's content will
            // not change its own size.
            career_recyclerView.setHasFixedSize(true);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
            career_recyclerView.setLayoutManager(mLayoutManager);
            careerAdapter = new CareerAdapter(activity, response);
            career_recyclerView.setAdapter(careerAdapter);
        }
    }
}

/*
 * Builds an assessment report screen: a radar chart comparing current and highest percentages, and
 * a table listing each item's number, description, score and, when present, its range. The
 * constructor styles the chart. Then, if the network is available, it uses the launching intent's
 * extras to choose one of five report requests. Each response callback fills the shared entry
 * lists and mActivities, then calls loadGraphData followed by loadGraphTableReportData.
 * RadarMarkerView supplies the popup shown for a highlighted point, and back navigation and the
 * goal-setting hand-off rely on flags and extras captured in the constructor.
 */
package com.talvetro.nsmiles.mvp.goalwellbeingreport.implementation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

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
import com.talvetro.nsmiles.ServerAPIConnectors.APIProvider;
import com.talvetro.nsmiles.ServerAPIConnectors.API_Response_Listener;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.Utils.GoalUpdateUtils;
import com.talvetro.nsmiles.model.AssessmentReport;
import com.talvetro.nsmiles.mvp.goalwellbeingreport.activity.GoalReportActivity;
import com.talvetro.nsmiles.mvp.goalwellbeingreport.presenter.GoalReportPresenter;
import com.talvetro.nsmiles.mvp.goalwellbeingreport.view.GoalReportView;
import com.talvetro.nsmiles.ui.goals.DefineGoalsActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter that owns the chart and table views it is given and writes into them from network
 * callbacks; each instance is tied to one activity and one launching intent.
 */
public class GoalReportImplementation implements GoalReportPresenter {




    private Activity activity;
    private GoalReportView goalReportView;
    private RadarChart radarChart;
    private TableLayout table_layout;
    private CommonUtils commonUtils;
    /**
     * Spoke labels, one per plotted item, as padded numbers such as "  1  ". Each response
     * replaces the array, and the X-axis formatter reads it when the chart draws, so it must be
     * set before data reaches the chart.
     */
    private String[] mActivities;
    /**
     * Current percentage per item, in response order. The list lives as long as the presenter and
     * is only appended to here, never cleared.
     */
    private ArrayList<RadarEntry> entries1 = new ArrayList<>();
    /**
     * Highest percentage per item. It stays index-aligned with entries1 because both are filled in
     * the same loop iteration.
     */
    private ArrayList<RadarEntry> entries2 = new ArrayList<>();
    /**
     * Each field holds only the most recently created header or data cell, because every table
     * build reassigns them.
     */
    TextView noTv,descTv,scoreTv,assessTv,noDataTv,descDataTv,scoreDataTv,assessDataTv;
    /**
     * Null until loadGraphData finds a non-empty entry list. Once set, they are reused if a later
     * call finds no entries.
     */
    private RadarDataSet set1, set2;

    Intent myIntent;
    /**
     * Set when the screen was opened with FROM_GOAL; onBackpressed uses it to choose how to leave
     * the screen.
     */
    boolean go_home=false;
    /**
     * Value of the TYPE extra, which selects among the employability, life readiness and career
     * reports.
     */
    String report_type;
    /**
     * Taken from CATEGORY_NAME; this class only stores it.
     */
    String category_name;
    /**
     * Chart styling happens before any request, so it is in place even when nothing is fetched.
     * For example, TYPE "employability" (case is ignored) shows "<name>'s Employability report"
     * and calls callEmployabilityReport. A TYPE that matches none of the three names, or an empty
     * TYPE, sends no request at all.
     */
    public GoalReportImplementation(Activity act, GoalReportView goalReportView, RadarChart radarChart,
                                    TableLayout table_layout, Intent myIntent)
    {
        this.activity = act;
        this.goalReportView = goalReportView;
        this.radarChart = radarChart;
        this.table_layout = table_layout;
        this.myIntent = myIntent;

        commonUtils = new CommonUtils();
        radarChart.setBackgroundColor(Color.WHITE);

        radarChart.getDescription().setEnabled(false);

        radarChart.setWebLineWidth(1f);
        // The curated colour is reused for web lines, axis text, legend text and value text, so
        // the chart keeps one palette.
        radarChart.setWebColor(activity.getResources().getColor(R.color.curated));
        radarChart.setWebLineWidthInner(1f);
        radarChart.setWebColorInner(activity.getResources().getColor(R.color.curated));
        // An alpha of 100 out of 255 makes the web lines translucent, so the filled areas stay
        // readable on top of them.
        radarChart.setWebAlpha(100);

        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        MarkerView mv = new RadarMarkerView(activity, R.layout.radar_markerview);
        mv.setChartView(radarChart); // For bounds control
        radarChart.setMarker(mv); // Set the marker to the chart

        // Without a connection, nothing is requested and the view is told instead; the chart stays
        // styled but empty.
        if(CommonUtils.isNetworkAvailable(act)) {

            // A TYPE extra means one of the assessment reports; when it is absent, the well-being
            // report path below runs.
            if (myIntent != null && myIntent.hasExtra("TYPE")) {
                report_type = myIntent.getStringExtra("TYPE");
                if (report_type!= null && report_type.length() > 0) {

                    if(report_type.equalsIgnoreCase("EMPLOYABILITY"))
                    {
                        goalReportView.displayName(commonUtils.getUserName(act)+"'s Employability report");
                        callEmployabilityReport();
                    }
                    else if(report_type.equalsIgnoreCase("CAREER_INTEREST"))
                    {
                        goalReportView.displayName(commonUtils.getUserName(act)+"'s Lifereadiness report");
                        callLifeReadinessReport();
                    }
                    else if(report_type.equalsIgnoreCase("MULTIPLE_INTELLIGENCES"))
                    {
                        goalReportView.displayName(commonUtils.getUserName(act)+"'s Career report");
                        callCareerReportApi();
                    }
                }
            }
            else {

                // Only the presence of CATEGORY is checked here; startSetGoalActivity reads its
                // value later.
                if (myIntent != null && myIntent.hasExtra("CATEGORY")) {
                    goalReportView.nextButton();
                }


                if (myIntent != null && myIntent.hasExtra("CATEGORY_NAME")) {
                    category_name = myIntent.getStringExtra("CATEGORY_NAME");

                }

                goalReportView.displayName(commonUtils.getUserName(act)+"'s Well-being report");

                // The profile decides the endpoint: seniorcitizen and homemaker use the plain
                // well-being report, and every other profile uses the corporate one. Case is
                // ignored, so "HomeMaker" also matches.
                if(commonUtils.getPrimaryProfile(act).equalsIgnoreCase("seniorcitizen") ||
                        commonUtils.getPrimaryProfile(act).equalsIgnoreCase("homemaker") ) {
                    callReportApi();
                }
                else
                {
                    callCorporateReportApi();
                }
            }

            // Checked on both report paths, after the request has been started. go_home is set
            // whether or not a pull is needed.
            if(myIntent!=null && myIntent.hasExtra("FROM_GOAL"))
            {
                SharedPreferences sharedPref = activity.getSharedPreferences("HAPPY_BEING", Context.MODE_PRIVATE);

                GoalUpdateUtils goalUpdateUtils = new GoalUpdateUtils();

                // Goal data is pulled only while the goal_api_sync flag in the HAPPY_BEING
                // preferences is false or absent.
                if(!sharedPref.getBoolean("goal_api_sync",false))
                {
                    goalUpdateUtils.pullGoalDataFromServer(activity,false);
                }
                go_home=true;
            }

        }
        else
        {
            // Only this view call runs, and go_home keeps its default of false.
            goalReportView.noInternetConnection();
        }
    }

    /**
     * Well-being report: sends the user id with the token. On a non-empty list it drops two items,
     * plots the rest and builds the table; a null or empty list closes the screen.
     */
    @Override
    public void callReportApi() {

        String param = "id=" + commonUtils.getUserId(activity);
        new APIProvider.GetWellBeingAssessmentReport(param, commonUtils.getTokenId(activity), 1,
                activity, "Loading...", new API_Response_Listener<List<AssessmentReport>>() {
            @Override
            public void onComplete(List<AssessmentReport> obj, long responseCode, String message) {
                if(obj != null && obj.size() > 0){
                    // Removing index 2 before index 1 keeps both targets where they were. Removing
                    // 1 first would shift the original third item down to index 1. From
                    // [A,B,C,D,E] the result is [A,D,E]. This step needs at least three items.
                    obj.remove(2);
                    obj.remove(1);
                    goalReportView.displayEmail(commonUtils.getUserEmail(activity));
                    // Sized after the removal, so the labels match the plotted count; [A,D,E]
                    // gives "  1  ", "  2  " and "  3  ".
                    mActivities = new String[obj.size()];
                    for (int i = 0; i < obj.size(); i++)
                    {
                        mActivities[i] = "  "+(i+1)+"  ";
                        // Percentages arrive as strings and are rounded to one decimal before
                        // plotting, so "45.25" becomes 45.3.
                        float value = Float.parseFloat(obj.get(i).getRange_percentage());
                        entries1.add(new RadarEntry(round(value,1)));

                        float value2 = Float.parseFloat(obj.get(i).getRange_percentage_max());
                        entries2.add(new RadarEntry(round(value2,1)));
                    }

                    // The graph is built before the table. Both read the same trimmed list, so
                    // spoke n and table row n describe the same item.
                    loadGraphData();
                    loadGraphTableReportData(obj);

                }
                else {
                    activity.finish();
                }
            }
        }).call();
    }


    /**
     * Same flow as callReportApi against the corporate endpoint, with blank values tolerated. Any
     * exception inside the callback stops processing at that point and is only printed.
     */
    @Override
    public void callCorporateReportApi() {

        String param = "id=" + commonUtils.getUserId(activity);
        new APIProvider.GetCorporateCareerAssessmentReport(param, commonUtils.getTokenId(activity), 1,
                activity, "Loading...", new API_Response_Listener<List<AssessmentReport>>() {
            @Override
            public void onComplete(List<AssessmentReport> obj, long responseCode, String message) {
                try {
                    if(obj != null && obj.size() > 0){
                        // Same removal order as in callReportApi: index 2 before index 1.
                        obj.remove(2);
                        obj.remove(1);
                        goalReportView.displayEmail(commonUtils.getUserEmail(activity));
                        mActivities = new String[obj.size()];
                        for (int i = 0; i < obj.size(); i++)
                        {
                            mActivities[i] = "  "+(i+1)+"  ";
                            // A blank or null percentage is plotted as zero, so every entry stays
                            // on the spoke of its own label.
                            if(obj.get(i).getRange_percentage()!=null && obj.get(i).getRange_percentage().length()>0 ) {
                                float value = Float.parseFloat(obj.get(i).getRange_percentage());
                                entries1.add(new RadarEntry(round(value, 1)));
                            } else {
                                entries1.add(new RadarEntry(0f));
                            }

                            if(obj.get(i).getRange_percentage_max()!=null && obj.get(i).getRange_percentage_max().length()>0 ) {

                                float value2 = Float.parseFloat(obj.get(i).getRange_percentage_max());
                                entries2.add(new RadarEntry(round(value2, 1)));
                            } else {
                                entries2.add(new RadarEntry(0f));
                            }

                        }

                        loadGraphData();
                        loadGraphTableReportData(obj);
                    }
                    else {
                        activity.finish();
                    }

                }catch (Exception e){
                    e.printStackTrace();;
                }

            }
        }).call();
    }


    /**
     * Career report: removes only index 1 and plots a null percentage as zero.
     */
    @Override
    public void callCareerReportApi() {

        String param = "id=" + commonUtils.getUserId(activity);
        new APIProvider.GetCareerAssessmentReport(param, commonUtils.getTokenId(activity), 1,
                activity, "Loading...", new API_Response_Listener<List<AssessmentReport>>() {
            @Override
            public void onComplete(List<AssessmentReport> obj, long responseCode, String message) {

                if(obj != null && obj.size() > 0){
                    // Only the second item is dropped, so [A,B,C,D] becomes [A,C,D].
                    obj.remove(1);
                    goalReportView.displayEmail(commonUtils.getUserEmail(activity));
                    mActivities = new String[obj.size()];
                    for (int i = 0; i < obj.size(); i++)
                    {
                        mActivities[i] = "  "+(i+1)+"  ";
                        // A null percentage is plotted as zero. An empty string would still reach parseFloat.
                        if(obj.get(i).getRange_percentage()!=null ){
                            float value = Float.parseFloat(obj.get(i).getRange_percentage());
                            entries1.add(new RadarEntry(round(value,1)));
                        } else {
                            entries1.add(new RadarEntry(0f));
                        }

                        if(obj.get(i).getRange_percentage_max()!=null ){
                            float value2 = Float.parseFloat(obj.get(i).getRange_percentage_max());
                            entries2.add(new RadarEntry(round(value2,1)));
                        } else {
                            entries2.add(new RadarEntry(0f));
                        }
                    }

                    loadGraphData();
                    loadGraphTableReportData(obj);

                }
                else {
                    activity.finish();
                }
            }
        }).call();
    }



    /**
     * Employability report: same single removal as the career report, but every percentage is
     * parsed without null checks.
     */
    @Override
    public void callEmployabilityReport() {

        String param = "id=" + commonUtils.getUserId(activity);
        new APIProvider.GetEmployabilityAssessmentReport(param, commonUtils.getTokenId(activity), 1,
                activity, "Loading...", new API_Response_Listener<List<AssessmentReport>>() {
            @Override
            public void onComplete(List<AssessmentReport> obj, long responseCode, String message) {

                if(obj != null && obj.size() > 0){
                    obj.remove(1);
                    goalReportView.displayEmail(commonUtils.getUserEmail(activity));
                    mActivities = new String[obj.size()];
                    for (int i = 0; i < obj.size(); i++)
                    {
                        mActivities[i] = "  "+(i+1)+"  ";
                        float value = Float.parseFloat(obj.get(i).getRange_percentage());
                        entries1.add(new RadarEntry(round(value,1)));

                        float value2 = Float.parseFloat(obj.get(i).getRange_percentage_max());
                        entries2.add(new RadarEntry(round(value2,1)));
                    }

                    loadGraphData();
                    loadGraphTableReportData(obj);

                }
                else {
                    activity.finish();
                }
            }
        }).call();
    }

    /**
     * Life readiness report, handled exactly like the employability report apart from the
     * endpoint.
     */
    @Override
    public void callLifeReadinessReport() {

        String param = "id=" + commonUtils.getUserId(activity);
        new APIProvider.GetLifeRedabilityAssessmentReport(param, commonUtils.getTokenId(activity), 1,
                activity, "Loading...", new API_Response_Listener<List<AssessmentReport>>() {
            @Override
            public void onComplete(List<AssessmentReport> obj, long responseCode, String message) {


                if(obj != null && obj.size() > 0){
                    obj.remove(1);
                    goalReportView.displayEmail(commonUtils.getUserEmail(activity));
                    mActivities = new String[obj.size()];
                    for (int i = 0; i < obj.size(); i++)
                    {
                        mActivities[i] = "  "+(i+1)+"  ";
                        float value = Float.parseFloat(obj.get(i).getRange_percentage());
                        entries1.add(new RadarEntry(round(value,1)));

                        float value2 = Float.parseFloat(obj.get(i).getRange_percentage_max());
                        entries2.add(new RadarEntry(round(value2,1)));
                    }

                    loadGraphData();
                    loadGraphTableReportData(obj);

                }
                else {
                    activity.finish();
                }
            }
        }).call();
    }



    /**
     * Rounds half-up to decimalPlace digits. Going through Float.toString uses the float's
     * shortest decimal text rather than its exact binary value, so 12.25f becomes "12.25" and
     * rounds to 12.3 before being converted back to float.
     */
    public static float round(float d, int decimalPlace) {
        BigDecimal bd = new BigDecimal(Float.toString(d));
        bd = bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }


    /**
     * Configures the axes and legend, wraps the filled entry lists into data sets and hands them
     * to the chart. It reads mActivities, so a response must have set that array first.
     */
    @Override
    public void loadGraphData() {

        XAxis xAxis = radarChart.getXAxis();
        xAxis.setTextSize(9f);
        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The modulo maps any axis index onto a label. With 5 labels, value 6 gives index
                // 1, which is "  2  ".
                return mActivities[(int) value % mActivities.length];
            }
        });
        xAxis.setTextColor(activity.getResources().getColor(R.color.curated));

        YAxis yAxis = radarChart.getYAxis();
        // One value step per spoke; the text of those steps is hidden by setDrawLabels(false)
        // below.
        yAxis.setLabelCount(mActivities.length, false);
        yAxis.setTextSize(9f);
        yAxis.setAxisMinimum(0f);
        // Fixed range of 0 to 80 whatever the data, so charts for different reports share one
        // scale.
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


        // A set is built only from a non-empty list, so an empty list leaves any earlier set in
        // place.
        if(entries1!=null && entries1.size()>0)
        {

            set1 = new RadarDataSet(entries1, "Your current score");
            set1.setColor(activity.getResources().getColor(R.color.flower_outer_color));
            set1.setFillColor(activity.getResources().getColor(R.color.begin_button));
            set1.setDrawFilled(true);
            set1.setFillAlpha(180);
            set1.setLineWidth(2f);
            set1.setDrawHighlightCircleEnabled(true);
            set1.setDrawHighlightIndicators(false);
        }

        if(entries2!=null && entries2.size()>0)
        {
            set2 = new RadarDataSet(entries2, "High score of well-being");
            set2.setColor(Color.rgb(121, 162, 175));
            set2.setFillColor(Color.rgb(121, 162, 175));
            set2.setDrawFilled(true);
            set2.setFillAlpha(180);
            set2.setLineWidth(2f);
            set2.setDrawHighlightCircleEnabled(true);
            set2.setDrawHighlightIndicators(false);


        }



        // set2 is added before set1, so the current score is drawn last and sits on top of the
        // high-score shape.
        ArrayList<IRadarDataSet> sets = new ArrayList<IRadarDataSet>();

        if(set2!=null)
        sets.add(set2);

        if(set1!=null)
        sets.add(set1);

        RadarData data = new RadarData(sets);
        data.setValueTextSize(8f);
        // Values are not printed on the chart; RadarMarkerView shows a value when a point is
        // highlighted.
        data.setDrawValues(false);
        data.setValueTextColor(activity.getResources().getColor(R.color.curated));

        radarChart.setData(data);
        radarChart.invalidate();

        // invalidate redraws at once, then the animation replays the drawing over 1.4 seconds on
        // both axes.
        radarChart.animateXY(
                1400, 1400,
                Easing.EasingOption.EaseInOutQuad,
                Easing.EasingOption.EaseInOutQuad);

    }


    /**
     * Appends a header row and then one row per list item. Rows already in the table are not
     * removed, so repeated calls add further rows.
     */
    @Override
    public void loadGraphTableReportData(List<AssessmentReport> list) {

        TableRow tableRow = new TableRow(activity);

        noTv = new TextView(activity);
        noTv.setText("No");
        noTv.setBackground(activity.getResources().getDrawable(R.drawable.white_outer));
        noTv.setTextColor(activity.getResources().getColor(R.color.white));
        noTv.setGravity(Gravity.CENTER);
        noTv.setPadding(16, 16, 16, 16);
        tableRow.addView(noTv);


        descTv = new TextView(activity);
        descTv.setText("Description");
        descTv.setBackground(activity.getResources().getDrawable(R.drawable.orange_outer));
        descTv.setTextColor(activity.getResources().getColor(R.color.white));
        descTv.setGravity(Gravity.CENTER);
        descTv.setPadding(16, 16, 16, 16);
        tableRow.addView(descTv);


        scoreTv = new TextView(activity);
        scoreTv.setText("Your score");
        scoreTv.setBackground(activity.getResources().getDrawable(R.drawable.orange_outer));
        scoreTv.setTextColor(activity.getResources().getColor(R.color.white));
        scoreTv.setGravity(Gravity.CENTER);
        scoreTv.setPadding(16, 16, 16, 16);
        tableRow.addView(scoreTv);


        // The optional fourth column is decided once, from the first item. If its range is null,
        // no row gets a range cell, even items whose own range is set.
        if(list.get(0).getRange()!=null) {

            assessTv = new TextView(activity);
            assessTv.setText("Well being");
            assessTv.setBackground(activity.getResources().getDrawable(R.drawable.orange_outer));
            assessTv.setTextColor(activity.getResources().getColor(R.color.white));
            assessTv.setGravity(Gravity.CENTER);
            assessTv.setPadding(16, 16, 16, 16);
            tableRow.addView(assessTv);
        }

        table_layout.addView(tableRow);


        // Row number i+1 matches spoke label i+1, because both count the same list.
        for(int i = 0;i<list.size();i++) {

            TableRow noData = new TableRow(activity);

            noDataTv = new TextView(activity);
            noDataTv.setText(""+(i+1));
            noDataTv.setBackground(activity.getResources().getDrawable(R.drawable.black_outer));
            noDataTv.setTextColor(activity.getResources().getColor(R.color.curated));
            noDataTv.setGravity(Gravity.CENTER);
            noDataTv.setPadding(16, 16, 16, 16);
            noData.addView(noDataTv);


            descDataTv = new TextView(activity);
            descDataTv.setText(list.get(i).getDescription());
            // One line per description keeps row heights even in the table.
            descDataTv.setMaxLines(1);
            descDataTv.setBackground(activity.getResources().getDrawable(R.drawable.black_outer));
            descDataTv.setTextColor(activity.getResources().getColor(R.color.curated));
            descDataTv.setGravity(Gravity.CENTER);
            descDataTv.setPadding(16, 16, 16, 16);
            noData.addView(descDataTv);

            scoreDataTv = new TextView(activity);
            scoreDataTv.setText(list.get(i).getScore());
            scoreDataTv.setBackground(activity.getResources().getDrawable(R.drawable.black_outer));
            scoreDataTv.setTextColor(activity.getResources().getColor(R.color.curated));
            scoreDataTv.setGravity(Gravity.CENTER);
            scoreDataTv.setPadding(16, 16, 16, 16);
            noData.addView(scoreDataTv);

            // Same first-item check as the header, so every row has as many cells as the header.
            if(list.get(0).getRange()!=null) {

                assessDataTv = new TextView(activity);
                assessDataTv.setText(list.get(i).getRange());
                assessDataTv.setBackground(activity.getResources().getDrawable(R.drawable.black_outer));
                assessDataTv.setTextColor(activity.getResources().getColor(R.color.curated));
                assessDataTv.setGravity(Gravity.CENTER);
                assessDataTv.setPadding(16, 16, 16, 16);
                noData.addView(assessDataTv);
            }
            table_layout.addView(noData);
        }

    }

    /**
     * Opens goal definition, forwarding the CATEGORY extra from the launching intent, then closes
     * this screen. Expects myIntent to be non-null.
     */
    @Override
    public void startSetGoalActivity() {
        activity.startActivity(new Intent(activity, DefineGoalsActivity.class).putExtra("CATEGORY",
                myIntent.getStringExtra("CATEGORY")));
        activity.finish();
    }

    /**
     * When go_home is set, it starts GoalReportActivity afresh and finishes this activity and
     * those below it in the task with the same affinity; otherwise it only closes this screen.
     */
    @Override
    public void onBackpressed() {
        if(go_home)
        {
            activity.startActivity(new Intent(activity, GoalReportActivity.class));
            activity.finishAffinity();
        }
        else
        activity.finish();
    }
}

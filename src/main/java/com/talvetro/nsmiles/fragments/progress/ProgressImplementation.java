/*
 * Fetches the corporate wellbeing report and draws it on a radar chart passed in by
 * ProgressFragment. The constructor reads the stored subcategories, and
 * initilizeRadarChartComponent styles the chart before any drawing. getCorporateWellbeingReport
 * builds a request path listing those subcategories. Its success callback adds a current-score
 * point and a desired-score point for each table row that has both a range percentage and a score,
 * and records that row's 1-based index. It then calls wellBeingRadarChart to set up the axes and
 * legend and apply the data. The subscription is held so that clear can cancel a request still
 * running.
 */
package com.talvetro.nsmiles.fragments.progress;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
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
import com.talvetro.nsmiles.mvp.goalwellbeingreport.implementation.RadarMarkerView;
import com.talvetro.nsmiles.network.NetworkError;
import com.talvetro.nsmiles.network.Service;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ProgressImplementation  implements PregnancyWellBeingPresenter {

    Activity activity;
    DataManager dataManager;
    Service service;
    RadarChart radarChart;
    /**
     * Rows of the first table in the last report; each row can add one radar point.
     */
    List<TableDatum> categoryTableData;
    /**
     * set1 holds the current scores and set2 the desired minimum. Each is replaced only when its
     * entry list is nonempty; otherwise the earlier object stays.
     */
    private RadarDataSet set1, set2;
    /**
     * Holds, as text, the 1-based table row index of each row that became a chart point, in chart
     * order; the axis formatter maps positions back to rows through it. It is null until the first
     * report succeeds.
     */
    private String[] mActivities;
    /**
     * Subcategory names sent as reportstable; never null after construction.
     */
    private List<String> sub_category=new ArrayList<>();
    private MarkerView mv;
    /**
     * Current and desired values are added in pairs, one pair per kept row, so these two lists
     * keep the same length.
     */
    private ArrayList<RadarEntry> entries1 = new ArrayList<>();
    private ArrayList<RadarEntry> entries2 = new ArrayList<>();
    /**
     * Decoded request path from the last report call; this is what the service receives.
     */
    String MYURL;
    /**
     * availableCount counts the rows with both values; actCount is the write position into
     * mActivities during the second pass.
     */
    int availableCount = 0;
    int actCount = 0;
    private CompositeSubscription compositeSubscription;

    /**
     * Package-private; ProgressFragment builds it with the chart from its layout. A missing
     * SUBCATEGORY preference gives an empty list, so the path then ends in reportstable=[].
     */
    ProgressImplementation(Activity activity,DataManager dataManager,Service service,RadarChart radarChart){
        this.activity=activity;
        this.dataManager=dataManager;
        this.service=service;
        this.radarChart=radarChart;
        PreferenceManager manager=new PreferenceManager(activity);
        Gson gson=new Gson();
        Type type=new TypeToken<List<String>>(){}.getType();
        sub_category=gson.fromJson(manager.get("SUBCATEGORY",""),type);
        if(sub_category==null)
            sub_category=new ArrayList<>();
        compositeSubscription=new CompositeSubscription();
    }

    @Override
    public void initilizeRadarChartComponent() {
        radarChart.setBackgroundColor(Color.WHITE);
        Description description=new Description();
        description.setText("");
        description.setTextColor(activity.getResources().getColor(R.color.red));
        radarChart.setDescription(description);
        radarChart.getDescription().setEnabled(true);
        radarChart.setWebLineWidth(1f);
        radarChart.setWebColor(activity.getResources().getColor(R.color.black));
        radarChart.setWebLineWidthInner(1f);
        radarChart.setWebColorInner(activity.getResources().getColor(R.color.black));
        radarChart.setWebAlpha(100);

// create a custom MarkerView (extend MarkerView) and specify the layout
// to use for it

         mv = new RadarMarkerView(activity, R.layout.radar_markerview);
// set the marker to the chart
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
    public void wellBeingRadarChart() {
        XAxis xAxis = radarChart.getXAxis();
        xAxis.setTextSize(5f);
        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);
        // Eight labels, picked by table row number minus one.
        final String[] mActivitiesNew = new String[]{"Family", "Financial", "Career", "Social", "Physical", "Mental","Environmental", "Spiritual"};
        // Holds the current array, so a later report that reassigns mActivities does not change
        // this formatter; each redraw installs a new formatter anyway.
        final String[] rowLabels = mActivities;

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The axis index is mapped to its table row, and the row index wraps so labels
                // cycle; for example, row index 9 gives Financial (9 % 8 = 1).
                int row = rowLabels.length > 0 ? Integer.parseInt(rowLabels[(int) value % rowLabels.length]) - 1 : (int) value;
                // With kept rows {"1","3","4"}, position 1 reads "3", so the row is 2 and the
                // label is Career.
                return mActivitiesNew[row % mActivitiesNew.length];
            }
        });
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(activity.getResources().getColor(R.color.welcome555));
        xAxis.setGranularityEnabled(true);
        Log.d("mActivities:",String.valueOf(mActivities.length));
        YAxis yAxis = radarChart.getYAxis();
        yAxis.setLabelCount(mActivities.length-2, true);
        yAxis.setTextSize(7f);
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(100f);
        yAxis.setDrawLabels(true);
        // Replaces the count set above; with the forced 0 to 100 range this gives labels at 0, 25,
        // 50, 75 and 100.
        yAxis.setLabelCount(5, true);

        Legend l = radarChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(5f);
        l.setTextColor(activity.getResources().getColor(R.color.app_blue));
        l.setTextSize(0f);
        l.setEnabled(true);
        l.setWordWrapEnabled(true);
        // A data set is rebuilt only from a nonempty entry list; otherwise any earlier set object
        // is reused.
        if(entries1!=null && entries1.size()>0) {
            set1 = new RadarDataSet(entries1, "Your current score");
            set1.setColor(activity.getResources().getColor(R.color.graph_second_color));
            set1.setFillColor(activity.getResources().getColor(R.color.graph_second_color));
            set1.setDrawFilled(true);
            set1.setFillAlpha(180);
            set1.setLineWidth(4f);
            set1.setDrawHighlightCircleEnabled(true);
            set1.setDrawHighlightIndicators(false);
            set1.setValueTextColor(Color.BLACK);
            set1.setValueTextSize(18f);
        }
        if(entries2!=null && entries2.size()>0) {
            set2 = new RadarDataSet(entries2, "Minimum desired score");
            set2.setColor(activity.getResources().getColor(R.color.graph_color));
            set2.setFillColor(activity.getResources().getColor(R.color.graph_color));
            set2.setDrawFilled(true);
            set2.setFillAlpha(180);
            set2.setLineWidth(2f);
            set2.setDrawHighlightCircleEnabled(true);
            set2.setDrawHighlightIndicators(false);
        }
        ArrayList<IRadarDataSet> sets = new ArrayList<>();
        // set2 goes first, so the current-score area is drawn over the desired-score area.
        if(set2!=null)
            sets.add(set2);
        if(set1!=null)
            sets.add(set1);
        RadarData data = new RadarData(sets);
        data.setValueTextSize(8f);
        data.setDrawValues(false);
        data.setValueTextColor(activity.getResources().getColor(R.color.curated));
        radarChart.setData(data);
        radarChart.invalidate();
        // Animates both axes over 1400 ms each time new data is applied.
        radarChart.animateXY(1400, 1400, Easing.EasingOption.EaseInOutQuad, Easing.EasingOption.EaseInOutQuad);

    }

    @Override
    public void getFeedbackstatus() {

    }

    @Override
    public void getCorporateWellbeingReport() {

        final StringBuffer sb = new StringBuffer("questionnaires/report/CORPORATEWELLBEINGV5");
        sb.append("?");
        sb.append("reportname");
        sb.append("=");
        sb.append("CORPORATEWELLBEINGV5");
        sb.append("&");
        sb.append("reportstable");
        sb.append("=");
        sb.append("[");
        // Wraps each name in quotes and puts commas only between them; names A and B give a query
        // ending in reportstable=["A","B"].
        for (int i = 0; i <sub_category.size(); i++) {
            sb.append('"');
            sb.append(sub_category.get(i));
            sb.append('"');
            if ((i != sub_category.size() - 1)) {
                sb.append(",");
            }
        }
        sb.append("]");

        try {
            // The decoded path is assigned to MYURL inside the log call, so the request below uses
            // it. Decoding turns percent-escapes into characters and '+' into a space. If decoding
            // throws, MYURL keeps its earlier value.
            Log.d("eee", MYURL=URLDecoder.decode(String.valueOf(sb), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Subscription subscription = service.getCorporateWellBeingCategoryReport("Bearer " + dataManager.get(AppConstants.HB_USER_TOKEN, ""), MYURL, "CORPORATEWELLBEINGV5", sub_category, new Service.CorporateWellbeingReportCallBack() {
            @Override
            public void onSuccess(CorporateWellbeingReportModel response) {
                Log.i("WellbingCategory", "in on succes1 range is " +response.getSuccess().getCorporatewellbeingv4Percentage());
                // Only the first table of the report is used.
                categoryTableData = response.getSuccess().getTableData().get(0);
                Log.i("WellbingCategory", "In not hide radar");
                if (mActivities != null && mActivities.length > 0) {
                    mActivities = null;
                }
                // Earlier points are discarded before rebuilding, so a second report does not add
                // to the first one's points.
                if (entries1 != null && entries2 != null && entries1.size() > 0 && entries2.size() > 0) {
                    entries1 = new ArrayList<>();
                    entries2 = new ArrayList<>();
                }

                // The counters restart at zero so a new report does not write past the new array.
                availableCount = 0;
                actCount = 0;
                // The first pass sizes mActivities and the second fills it, so both passes must
                // use the same condition.
                for (int i = 0; i < categoryTableData.size(); i++) {
                    if (categoryTableData.get(i).getRangePercentage() != null && categoryTableData.get(i).getScore() != null) {
                        availableCount++;
                    }
                }
                mActivities = new String[categoryTableData.size()];
                // Only this second size is kept: the number of rows with both values.
                mActivities = new String[availableCount];

                for (int i = 0; i < categoryTableData.size(); i++) {
                    if (categoryTableData.get(i).getRangePercentage() != null && categoryTableData.get(i).getScore() != null) {
                        mActivities[actCount] = categoryTableData.get(i).getIpTitle();
                        // The title just stored is overwritten by the 1-based row index, which the
                        // axis formatter relies on; with rows 0 and 2 kept, mActivities becomes
                        // {"1","3"}.
                        mActivities[actCount] = String.valueOf(i + 1);
                        actCount++;
                        double rangee = categoryTableData.get(i).getRangePercentage();
                        entries1.add(new RadarEntry(dataManager.roundNumber(rangee, 1)));
                        double max = categoryTableData.get(i).getRangePercentageMax();
                        entries2.add(new RadarEntry(dataManager.roundNumber(max, 1)));
                    }
                }
                // Redraws only after both entry lists and mActivities are complete.
                wellBeingRadarChart();
            }

            @Override
            public void onError(NetworkError networkError) {
                // Errors only show a toast; the chart keeps its earlier data.
                Log.i("WellbingCategory", "in on error" + networkError.getMessage());
                dataManager.toast(activity, networkError.getMessage());
            }

            @Override
            public void onSuccessError(String status) {
                // The status text is shown as a toast, and the chart is left unchanged.
                dataManager.toast(activity, status);
            }
        });
        // Held so that clear, called from ProgressFragment.onPause, can cancel this request.
        compositeSubscription.add(subscription);
    }

    /** Cancels the report request still running; requests made later still run. */
    void clear() {
        compositeSubscription.clear();
    }
}

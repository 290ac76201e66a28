/*
 * Drives the wellbeing category screen from a stored questionnaire. initCorporateData reads the
 * tile list, the category names and the questionnaire type and version from the local database,
 * then builds the list adapter. For a logged-in user it also asks the server which categories are
 * taken, and applyCategoryStatus marks the matching tiles and refreshes the list. REPORT_NAME and
 * REPORT_VERSION, once read, go into the category-status and report requests and into every Intent
 * this presenter builds, so initCorporateData has to run before those calls. All network
 * subscriptions collect in one CompositeSubscription, which onDestroy ends.
 */
package com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.implementation;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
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
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.dagger.data.PreferenceManager;
import com.talvetro.nsmiles.mvp.assessmentreport.CorporateWellbeing.CorporateWellbeingReportModel;
import com.talvetro.nsmiles.mvp.assessmentreport.CorporateWellbeing.TableDatum;
import com.talvetro.nsmiles.mvp.assessmentreport.DetailReport.DetailReportActivity;
import com.talvetro.nsmiles.mvp.assessmentreport.pregnancywellbeing.SingleWellBeingReportActivity;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.activity.AssessmentDetailsActivity;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.activity.WellBeingCategoryActivity;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.adapter.WellBeingAssessmentAdapter;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.CorporateModel;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.assessmentcompleted.AssessmentCompletedStatus;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.categorymodel.WellBeingCategoryCategory;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.categorymodel.WellBeingCategoryStatusModel;
import com.talvetro.nsmiles.mvp.commonmvp.CommonPresenter;
import com.talvetro.nsmiles.mvp.commonmvp.CommonView;
import com.talvetro.nsmiles.mvp.goalwellbeingreport.implementation.RadarMarkerView;
import com.talvetro.nsmiles.network.NetworkError;
import com.talvetro.nsmiles.network.Service;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter of the wellbeing category screen. The tiles come from the Assessment_Tiles row stored
 * with the questionnaire; the server says which categories are taken (with their range), and those
 * tiles turn to "View". A tile not taken opens its details screen (request code 189), a taken one
 * its single report. The radar shows the report of the categories taken so far.
 */
public class WellBeingCategoryImplementation implements CommonPresenter.WellBeingCategoryPresenter {

    private Activity activity;
    /**
     * Whether the user is logged in. It gates the status request after the tiles load and is
     * forwarded to the details screen.
     */
    private boolean is_Login;
    private DataManager dataManager;
    private Service service;
    private CommonView.WellBeingCategoryView view;
    private RecyclerView recyclerView;
    private RadarChart radarChart;
    /**
     * Used only for its runtime class, as the Intent target of a tile not yet taken.
     */
    private AssessmentDetailsActivity assessmentDetailsActivity;
    /**
     * Supplies the alert shown when no tiles are stored.
     */
    private WellBeingCategoryActivity wellBeingCategoryActivity;
    private CompositeSubscription compositeSubscription;
    private PreferenceManager preferenceManager;
    private Gson gson;
    private WellBeingAssessmentAdapter wellBeingAssessmentAdapter;
    /**
     * The tiles shown in the list. initCorporateData replaces it with the stored JSON, and
     * applyCategoryStatus changes its objects in place.
     */
    private List<CorporateModel> corporateModelList = new ArrayList<>();
    /**
     * Categories the server reports as taken. It is null until the first successful status reply,
     * and until then every tile reads as not taken.
     */
    private List<WellBeingCategoryCategory> wellBeingCategory;
    /**
     * Every category name of the questionnaire, used for the combined detail report and for the
     * radar report request.
     */
    private ArrayList<String> sub_category = new ArrayList<>();
    /**
     * Questionnaire type and version of the stored tiles; the defaults are the corporate ones the
     * other wellbeing screens use.
     */
    private String REPORT_NAME = "CORPORATEWELLBEINGV5";
    private String REPORT_VERSION = "3";
    /**
     * Fixed path for the all-taken check; unlike the report name and version, it is never replaced
     * from the stored row.
     */
    private String COMPLETED_STATUS_API = "v2/user/getCorporateWellbeingV5Status";
    /**
     * Set only by a successful completion check. It stays false, or keeps its last value, when
     * that call fails.
     */
    private boolean IS_ALL_ASSESSMENTS_COMPLETED = false;

    public WellBeingCategoryImplementation(Activity activity, boolean is_Login, DataManager dataManager, Service service,
                                           CommonView.WellBeingCategoryView view, RecyclerView recyclerView, RadarChart radarChart,
                                           AssessmentDetailsActivity assessmentDetailsActivity, WellBeingCategoryActivity wellBeingCategoryActivity) {
        this.activity = activity;
        this.is_Login = is_Login;
        this.dataManager = dataManager;
        this.service = service;
        this.view = view;
        this.recyclerView = recyclerView;
        this.radarChart = radarChart;
        this.assessmentDetailsActivity = assessmentDetailsActivity;
        this.wellBeingCategoryActivity = wellBeingCategoryActivity;
        // One CompositeSubscription per presenter. Once onDestroy unsubscribes it, anything added
        // later is unsubscribed at once, so the presenter is not usable after that.
        compositeSubscription = new CompositeSubscription();
        preferenceManager = new PreferenceManager(activity);
        gson = new Gson();
    }

    /**
     * Reads the first Assessment_Tiles row. Offline with no stored tiles there is nothing to show,
     * and the alert closes the screen.
     */
    @Override
    public void initCorporateData() {
        SQLiteDatabase db = new MySql(activity, "mydb", null, Splash_Activity.dbVersion).getWritableDatabase();
        // Takes every row, but only the first one is read.
        Cursor cursor = db.rawQuery("SELECT * FROM Assessment_Tiles", null);
        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
            wellBeingCategoryActivity.alert(activity, "Internet connect error", "Please connect to the internet and get access to your personalised content.", "OK");
            return;
        }
        cursor.moveToFirst();
        String tiles = cursor.getString(cursor.getColumnIndex("TILES_LIST"));
        String categories = cursor.getString(cursor.getColumnIndex("REPORT_CATEGORY"));
        // These overwrite the corporate defaults, so later requests and Intents name the stored
        // questionnaire.
        REPORT_NAME = cursor.getString(cursor.getColumnIndex("REPORT_NAME"));
        REPORT_VERSION = cursor.getString(cursor.getColumnIndex("REPORT_VERSION"));
        cursor.close();
        db.close();
        corporateModelList = gson.fromJson(tiles, new TypeToken<ArrayList<CorporateModel>>() {
        }.getType());
        sub_category = gson.fromJson(categories, new TypeToken<ArrayList<String>>() {
        }.getType());
        // Keeps the category names under "SUBCATEGORY" as a JSON array of strings.
        preferenceManager.add("SUBCATEGORY", gson.toJson(sub_category));
        // The adapter is built first so that applyCategoryStatus finds it and refreshes the list.
        // If no status has arrived yet, every tile is set to not taken.
        callAdapter();
        applyCategoryStatus();
        // A status asked for before the tiles were read named the default questionnaire type.
        if (is_Login) {
            categoryReportStatus();
        }
    }

    @Override
    public void callAdapter() {
        // Rebuilds the layout manager and adapter on each call, replacing any previous adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // With nested scrolling off, the list does not scroll on its own inside a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        wellBeingAssessmentAdapter = new WellBeingAssessmentAdapter(activity, corporateModelList);
        recyclerView.setAdapter(wellBeingAssessmentAdapter);
        wellBeingAssessmentAdapter.setCardOnClickListener(new WellBeingAssessmentAdapter.CardOnClickListener() {
            @Override
            public void onDetailsButtonClicked(List<CorporateModel> corporateModelList, int position) {
                CorporateModel corporateModel = corporateModelList.get(position);
                // A taken tile opens the single report. Any other tile starts the details screen
                // with the whole tile list and the tapped position, plus the stored questionnaire
                // type and version.
                if (corporateModel.isAssessmentStatus()) {
                    // Passes the sub-category names stored under the tile's area. For example,
                    // area "X" with category {"X": ["a","b"]} opens the report for ["a","b"]; the
                    // copy is an ArrayList because putStringArrayListExtra needs one.
                    showCategoryReport(new ArrayList<>(corporateModel.getCategory().get(corporateModel.getArea())));
                } else {
                    activity.startActivityForResult(new Intent(activity, assessmentDetailsActivity.getClass())
                            .putExtra("TITLE_OF_ASSESSMENT", corporateModel.getTitle())
                            .putExtra("INSTRUCTIONS_OF_ASSESSMENT", corporateModel.getShort_description())
                            .putExtra("LIST", (Serializable) corporateModelList)
                            .putExtra("POS", position)
                            .putExtra("isLOGIN", is_Login)
                            .putExtra("report_sub_type_url", REPORT_NAME)
                            .putExtra("assessment_version", REPORT_VERSION)
                            .putExtra("from_assessment", corporateModel.getArea()), 189);
                }
            }
        });
    }

    /**
     * Marks each tile whose category the server lists as taken, with its range, and keeps the list
     * under "ARRAYLIST" for the report screen's next-assessment buttons.
     */
    private void applyCategoryStatus() {
        // Null when the stored tiles JSON parsed to nothing; there is then nothing to mark.
        if (corporateModelList == null) {
            return;
        }
        for (CorporateModel corporateModel : corporateModelList) {
            // Reset first, so a tile the server no longer lists goes back to not taken.
            corporateModel.setAssessmentStatus(false);
            for (int i = 0; wellBeingCategory != null && i < wellBeingCategory.size(); i++) {
                // Names compare ignoring case, so "Sleep" matches area "sleep". If two entries
                // match one tile, the later entry's range wins.
                if (wellBeingCategory.get(i).getName() != null && wellBeingCategory.get(i).getName().equalsIgnoreCase(corporateModel.getArea())) {
                    corporateModel.setAssessmentStatus(true);
                    corporateModel.setRange(wellBeingCategory.get(i).getRange());
                }
            }
        }
        // Saved after every pass, including when no status is known yet.
        preferenceManager.add("ARRAYLIST", gson.toJson(corporateModelList));
        // Null until callAdapter has run.
        if (wellBeingAssessmentAdapter != null) {
            wellBeingAssessmentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void categoryReportStatus() {
        // Builds the path from the stored questionnaire type and the trimmed user id. For example,
        // REPORT_NAME "CORPORATEWELLBEINGV5" and id " 42 " give
        // v2/getCategoryStatus/CORPORATEWELLBEINGV5?id=42. The token goes in a Bearer header.
        Subscription subscription = service.getWellBeingCategoryStatus("Bearer " + dataManager.get(AppConstants.HB_USER_TOKEN, ""),
                "v2/getCategoryStatus/" + REPORT_NAME + "?id=" + dataManager.get(AppConstants.HB_USER_ID, "").trim(),
                new Service.WellBeingCategoryStatusCheckCallBack() {
                    @Override
                    public void onSuccess(WellBeingCategoryStatusModel wellBeingCategoryStatusModel) {
                        // A reply without a success body is dropped: the retry view stays as it
                        // was and the tiles keep their marks.
                        if (wellBeingCategoryStatusModel != null && wellBeingCategoryStatusModel.getSuccess() != null) {
                            view.hideRetry();
                            wellBeingCategory = wellBeingCategoryStatusModel.getSuccess().getCategory();
                            applyCategoryStatus();
                            // The view is told after the tiles are marked, and it gets the same
                            // category list.
                            view.assessmentstatred(wellBeingCategory);
                        }
                    }

                    @Override
                    public void onError(NetworkError networkError) {
                        // Any network failure offers retry; categoryReportStatuss reruns this same
                        // request.
                        view.showRetry();
                    }
                });
        compositeSubscription.add(subscription);
    }

    @Override
    public void categoryReportStatuss() {
        categoryReportStatus();
    }

    @Override
    public void checkAAssessmentCompletedStatus() {
        Subscription subscription = service.getWellBeingAllCompletedStatus("Bearer " + dataManager.get(AppConstants.HB_USER_TOKEN, ""),
                COMPLETED_STATUS_API, new Service.WellBeingAllCompeltedCallBack() {
                    @Override
                    public void onSuccess(AssessmentCompletedStatus assessmentCompletedStatus) {
                        Integer exists = assessmentCompletedStatus.getSuccess().getCorporatewellbeingExists();
                        // Only the integer 1 counts as all taken. Null, 0 or any other value
                        // disables the combined report button.
                        IS_ALL_ASSESSMENTS_COMPLETED = exists != null && exists == 1;
                        if (IS_ALL_ASSESSMENTS_COMPLETED) {
                            view.showCombinedReportButton();
                        } else {
                            view.disableCombainedReportButton();
                        }
                    }

                    // Failures leave both the flag and the button as they were.
                    @Override
                    public void onError(NetworkError networkError) {
                    }
                });
        compositeSubscription.add(subscription);
    }

    /**
     * Paid when the stored subscription status, refreshed by the home tabs, reads "PAID".
     */
    @Override
    public void checkAssessmentPaymentStatus(WellBeingCallBack callBack) {
        if (preferenceManager.get("PAYMENT_STATUS", "").equalsIgnoreCase("PAID")) {
            callBack.onPaymentCompleted();
        } else {
            callBack.onPaymentNotCompleted();
        }
    }

    @Override
    public void showCategoryReport(ArrayList<String> categoryNameList) {
        // The report screen gets only the names passed in, not the full category list. hide_radar
        // true and TILE_POSITION "1" are passed as they are.
        activity.startActivity(new Intent(activity, SingleWellBeingReportActivity.class)
                .putExtra("report_sub_type_url", REPORT_NAME)
                .putExtra("assessment_version", REPORT_VERSION)
                .putExtra("hide_radar", true)
                .putExtra("TILE_POSITION", "1")
                .putStringArrayListExtra("show_all_pregnancy_report", categoryNameList));
    }

    @Override
    public void viewDetailReport() {
        // Unlike the single report, this passes every category name from the stored row.
        activity.startActivity(new Intent(activity, DetailReportActivity.class)
                .putExtra("report_sub_type_url", REPORT_NAME)
                .putExtra("assessment_version", REPORT_VERSION)
                .putStringArrayListExtra("show_all_pregnancy_report", sub_category));
    }

    /**
     * The combined report is the detail report over every category, open once all are taken.
     */
    @Override
    public void viewCombinedReport() {
        // Reads the flag set by the last completion check, so until that check succeeds this
        // always shows the error.
        if (IS_ALL_ASSESSMENTS_COMPLETED) {
            viewDetailReport();
        } else {
            view.showErrorMessage("Please take all assessments");
        }
    }

    /**
     * Styles the radar: white background, no description, black web lines of width 1 at alpha 100,
     * and a marker view. The data arrives later from getCorporateWellbeingReport.
     */
    public void initilizeRadarChartComponent() {
        radarChart.setBackgroundColor(Color.WHITE);
        radarChart.getDescription().setEnabled(false);
        radarChart.setWebLineWidth(1f);
        radarChart.setWebColor(activity.getResources().getColor(R.color.black));
        radarChart.setWebLineWidthInner(1f);
        radarChart.setWebColorInner(activity.getResources().getColor(R.color.black));
        radarChart.setWebAlpha(100);
        MarkerView mv = new RadarMarkerView(activity, R.layout.radar_markerview);
        // Links the marker to the chart it draws on before the marker is attached.
        mv.setChartView(radarChart);
        radarChart.setMarker(mv);
    }

    /**
     * Requests the report of every category of the questionnaire, e.g.
     * questionnaires/report/CORPORATEWELLBEINGV5?reportname=CORPORATEWELLBEINGV5&reportstable=["A","B"],
     * and plots each scored row's range percentage.
     */
    public void getCorporateWellbeingReport() {
        StringBuilder sb = new StringBuilder("questionnaires/report/").append(REPORT_NAME)
                .append("?reportname=").append(REPORT_NAME).append("&reportstable=[");
        // Quotes each name and puts commas only between names. Three names give ["A","B","C"] with
        // two commas, and an empty list gives [].
        for (int i = 0; i < sub_category.size(); i++) {
            sb.append('"').append(sub_category.get(i)).append('"');
            if (i != sub_category.size() - 1) {
                sb.append(",");
            }
        }
        sb.append("]");
        // The category list also goes as its own argument, next to the built path.
        Subscription subscription = service.getCorporateWellBeingCategoryReport("Bearer " + dataManager.get(AppConstants.HB_USER_TOKEN, ""),
                sb.toString(), REPORT_NAME, sub_category, new Service.CorporateWellbeingReportCallBack() {
                    @Override
                    public void onSuccess(CorporateWellbeingReportModel response) {
                        final List<String> labels = new ArrayList<>();
                        ArrayList<RadarEntry> entries = new ArrayList<>();
                        // Only the first table of the reply is plotted.
                        List<TableDatum> tableData = response.getSuccess().getTableData().get(0);
                        for (int i = 0; i < tableData.size(); i++) {
                            // Rows missing either a range percentage or a score are skipped, but
                            // the labels keep each row's own 1-based position. For example, scored
                            // rows 0 and 2 give the labels "1" and "3".
                            if (tableData.get(i).getRangePercentage() != null && tableData.get(i).getScore() != null) {
                                labels.add(String.valueOf(i + 1));
                                entries.add(new RadarEntry(dataManager.roundNumber(tableData.get(i).getRangePercentage(), 1)));
                            }
                        }
                        // With no scored rows, the chart is left as it was.
                        if (entries.isEmpty()) {
                            return;
                        }
                        XAxis xAxis = radarChart.getXAxis();
                        xAxis.setTextColor(activity.getResources().getColor(R.color.welcome555));
                        xAxis.setValueFormatter(new IAxisValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, AxisBase axis) {
                                // The axis value is taken modulo the label count, so any index
                                // maps to a label. For example, value 4 with 3 labels reads
                                // labels.get(1).
                                return labels.get((int) value % labels.size());
                            }
                        });
                        YAxis yAxis = radarChart.getYAxis();
                        // Fixed at 0 to 100 to match the percentage values, rather than scaling to
                        // the largest entry.
                        yAxis.setAxisMinimum(0f);
                        yAxis.setAxisMaximum(100f);
                        yAxis.setDrawLabels(false);
                        RadarDataSet set = new RadarDataSet(entries, "Your current score");
                        set.setColor(activity.getResources().getColor(R.color.graph_second_color));
                        set.setFillColor(activity.getResources().getColor(R.color.graph_second_color));
                        set.setDrawFilled(true);
                        set.setFillAlpha(180);
                        set.setLineWidth(2f);
                        ArrayList<IRadarDataSet> sets = new ArrayList<>();
                        sets.add(set);
                        RadarData data = new RadarData(sets);
                        data.setDrawValues(false);
                        radarChart.setData(data);
                        // invalidate redraws with the new data, then both axes animate for 1400 ms
                        // with ease-in-out.
                        radarChart.invalidate();
                        radarChart.animateXY(1400, 1400, Easing.EasingOption.EaseInOutQuad, Easing.EasingOption.EaseInOutQuad);
                    }

                    // A server-side error reply is ignored: the chart stays unchanged and nothing
                    // is shown.
                    @Override
                    public void onSuccessError(String error) {
                    }

                    @Override
                    public void onError(NetworkError networkError) {
                        // Only transport failures reach the user, as the NetworkError message.
                        view.showErrorMessage(networkError.getMessage());
                    }
                });
        compositeSubscription.add(subscription);
    }

    @Override
    public void onDestroy() {
        // Ends all pending status and report calls, so none of their callbacks reach the view
        // after the screen goes.
        if (!compositeSubscription.isUnsubscribed()) {
            compositeSubscription.unsubscribe();
        }
    }

    /**
     * Result of checkAssessmentPaymentStatus: exactly one method runs.
     */
    public interface WellBeingCallBack {
        /**
         * Runs when the stored status equals "PAID", ignoring case.
         */
        void onPaymentCompleted();

        /**
         * Runs for any other stored value.
         */
        void onPaymentNotCompleted();
    }
}

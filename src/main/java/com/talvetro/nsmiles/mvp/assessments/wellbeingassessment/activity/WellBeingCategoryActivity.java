/*
 * Shows the wellbeing assessment categories as a list and a radar chart, with loading done by a
 * WellBeingCategoryImplementation that this activity builds and that calls back into it through
 * the WellBeingCategoryView methods. onCreate injects dependencies, picks a payment category from
 * the stored role, reads the sign-in flag and then runs renderView. renderView binds views,
 * creates the implementation and sets up its chart, then polls a local SQLite tiles table every
 * 500 ms until it has rows, loads the data and reveals the scroll view. When offline, the data
 * also loads at once and the poll still runs. onResume and onActivityResult refresh report and
 * completion status, and onDestroy stops the poll and closes the database helper.
 */
package com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.CubeGrid;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.dagger.data.PreferenceManager;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.implementation.WellBeingCategoryImplementation;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.categorymodel.WellBeingCategoryCategory;
import com.talvetro.nsmiles.mvp.commonmvp.CommonView;
import com.talvetro.nsmiles.network.Service;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WellBeingCategoryActivity extends AppCompatActivity
        implements CommonView.WellBeingCategoryView, View.OnClickListener {

    private View progressOverlay;

    private RelativeLayout parent_layout;

    private LinearLayout retry_overlay;

    private TextView retry_tv;

    private TextView screen_name;

    String assessment_not_stared;
    boolean isPaid = false;


    private boolean is_Login = false;
    private LinearLayoutManager llm;

    private int currentVisiblePosition = 0;

    private int scrollPosition = 0;
    private boolean shouldKeepScrollPosition = true;
    private int topView;

    @Inject
    Service service;

    Context context;

    private Activity activity;

    WellBeingCategoryImplementation wellBeingCategoryImplementation;

    CommonView.WellBeingCategoryView wellBeingCategoryView;

    @Inject
    DataManager dataManager;
    AssessmentDetailsActivity assessmentDetailsActivity;
    ProgressBar progressBar;
    NestedScrollView scroll_view;
    TextView message;
    FirebaseAnalytics firebaseAnalytics;
    ImageView back_button;
    RadarChart radar_chart;
    RecyclerView recycler_view;
    /**
     * Kept so onDestroy can drop the poll runnable still queued on it.
     */
    private Handler tilesPollHandler;
    /**
     * Kept so onDestroy can close the database helper that the poll reads through.
     */
    private MySql tilesDbHelper;

    /**
     * Set only by setPackageName; stays null when the stored role is neither "employed" nor
     * "homemaker".
     */
    private String PAYMENT_CATEGORY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nsmiles_assessment_category);
        Log.d("inAssesment", "oncreateCalled");
        activity = this;
        ((BaseApplication) getApplication()).getmApplicationApiComponent().inject(this);
        setPackageName();
        PreferenceManager preferenceManager = new PreferenceManager(activity);
        // Signed in only when the stored string is exactly "true"; the "" default reads as signed
        // out.
        is_Login = preferenceManager.get(AppConstants.IS_SIGNED_IN, "").equals("true");
        assessmentDetailsActivity = new AssessmentDetailsActivity();
        renderView();

        firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
    }

    private void renderView() {

        progressBar = findViewById(R.id.progressBar_cyclic);
        scroll_view = findViewById(R.id.scroll_view);
        message = findViewById(R.id.message);

        screen_name = findViewById(R.id.screen_name);
        progressOverlay = findViewById(R.id.progress_overlay);
        recycler_view = findViewById(R.id.recycler_view);
        parent_layout = findViewById(R.id.parent_layout);
        retry_overlay = findViewById(R.id.retry_overlay);
        retry_tv = findViewById(R.id.retry_tv);
        back_button = findViewById(R.id.back_button);
        radar_chart = findViewById(R.id.radar_chart);
        context = this;
        wellBeingCategoryView = this;
        retry_tv.setOnClickListener(this);
        back_button.setOnClickListener(this);


        // Replaces the progress bar's default spinner with a CubeGrid sprite in the app colour.
        Sprite doubleBounce = new CubeGrid();
        doubleBounce.setColor(getResources().getColor(R.color.app_color));
        progressBar.setIndeterminateDrawable(doubleBounce);
        // The implementation gets this activity as its view, plus the list and chart it fills; the
        // chart must be set up before any data is loaded into it.
        wellBeingCategoryImplementation = new WellBeingCategoryImplementation(activity, is_Login, dataManager, service, wellBeingCategoryView, recycler_view, radar_chart, assessmentDetailsActivity, this);
        wellBeingCategoryImplementation.initilizeRadarChartComponent();


        // Opens the local database writable; the poll runnable below captures this handle and the
        // query, so it must stay open until the poll is removed in onDestroy.
        MySql dbHelper = new MySql(activity, "mydb", null, Splash_Activity.dbVersion);
        tilesDbHelper = dbHelper;
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        String query = "SELECT * FROM Assessment_Tiles";


        // Offline, cached data is shown at once without waiting; the poll is still scheduled and
        // loads the data again once the tiles table has rows.
        if (!CommonUtils.isNetworkAvailable(activity)) {
            wellBeingCategoryImplementation.initCorporateData();
            progressBar.setVisibility(View.GONE);
            message.setVisibility(View.GONE);
            scroll_view.setVisibility(View.VISIBLE);
        }

        Handler handler = new Handler();

        // Poll every 500 ms until the assessment tiles table has rows
        Runnable r = new Runnable() {
            public void run() {
                // Each tick runs the full select only to count rows and closes the cursor before
                // acting on the count.
                Cursor cursor = database.rawQuery(query, null);
                int count = cursor.getCount();
                cursor.close();
                // The first tick that finds rows loads the data and stops polling, because it does
                // not post itself again.
                if (count > 0) {

                    wellBeingCategoryImplementation.initCorporateData();
                    progressBar.setVisibility(View.GONE);
                    message.setVisibility(View.GONE);
                    scroll_view.setVisibility(View.VISIBLE);
                } else {
                    // An empty table reschedules this same runnable, so it keeps polling for as
                    // long as the table stays empty.
                    handler.postDelayed(this, 500);
                }
            }
        };

        // The first check happens 500 ms after setup, not immediately.
        handler.postDelayed(r, 500);
        tilesPollHandler = handler;

    }


    @Override
    public void printTitle(String assessment_title) {

    }

    @Override
    public void showProgress() {
        dataManager.progress(progressOverlay, View.VISIBLE, 0.4f, 200);
    }

    @Override
    public void hideProgress() {
        dataManager.progress(progressOverlay, View.GONE, 0.0f, 0);
    }

    @Override
    public void showErrorMessage(String message) {
        dataManager.showSnackBarError(parent_layout, message);
    }

    @Override
    public void showSuccessMessage(String message) {
        // Success messages reuse the error snackbar style.
        dataManager.showSnackBarError(parent_layout, message);
    }

    @Override
    public void showRetry() {
        retry_overlay.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRetry() {
        retry_overlay.setVisibility(View.GONE);
    }

    @Override
    public void internetRequired() {
        dataManager.alert(activity, "Internet connect error", "Please connect to the internet and get access to your personalised content.", "OK");
    }

    @Override
    public void disableCombainedReportButton() {
        Log.i("Wellbeing", "In disable touch");
    }

    @Override
    public void showCombinedReportButton() {

    }

    @Override
    public void assessmentstatred(List<WellBeingCategoryCategory> model) {

        // An empty category list hides the radar chart; otherwise the chart is shown and the
        // wellbeing report is requested to fill it.
        if (model.size() == 0) {

            radar_chart.setVisibility(View.GONE);
        } else {
            radar_chart.setVisibility(View.VISIBLE);
            wellBeingCategoryImplementation.getCorporateWellbeingReport();
        }


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.retry_tv:
                // recreate runs onCreate again, which rebuilds the implementation and restarts the
                // poll.
                recreate();
                break;

            case R.id.back_button:
                finish();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("inAssesment", "onPauseCalled");
        Log.d("inAssesment", "onPauseCalled" + currentVisiblePosition);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Report and completion status are refreshed on every resume, but only for signed-in
        // users.
        if (is_Login) {
            Log.d("inAssesment", "onResumeCalled" + currentVisiblePosition);
            wellBeingCategoryImplementation.categoryReportStatus();
            wellBeingCategoryImplementation.checkAAssessmentCompletedStatus();
        }
        try {
            Log.d("inAssesment", "onResumeCalled" + currentVisiblePosition);

        } catch (Exception e) {
            e.printStackTrace();
        }
        currentVisiblePosition = 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 189 are handled, and the refresh runs only when the
        // returned "assessment_category" list is non-empty.
        if (requestCode == 189) {
            if (resultCode == RESULT_OK && data != null) {

                String isAssessementCompleted = data.getStringExtra("from_assessment");
                ArrayList<String> assessment = data.getStringArrayListExtra("assessment_category");
                if (data.getStringArrayListExtra("assessment_category").size() > 0) {
                    wellBeingCategoryImplementation.categoryReportStatus();
                    wellBeingCategoryImplementation.checkAAssessmentCompletedStatus();
                }

            }
        }
    }

    @Override
    public void onDestroy() {
        // The implementation is torn down first, then the queued poll is removed, then the
        // database helper is closed, so no tick can query a closed database.
        wellBeingCategoryImplementation.onDestroy();
        if (tilesPollHandler != null) {
            tilesPollHandler.removeCallbacksAndMessages(null);
        }
        if (tilesDbHelper != null) {
            tilesDbHelper.close();
        }
        super.onDestroy();
    }

    private void setPackageName() {
        // Role and secondary value are compared case-insensitively; for example "Homemaker" with
        // "conceive" gives "PregnancyWellness", and "employed" with any other value gives
        // "corporateWellbeing".
        if (dataManager.get(AppConstants.ROLE, "").equalsIgnoreCase("employed")) {

            Log.i("WellbingCategory", "Role is " + dataManager.get(AppConstants.HB_SECONDARY_VALUE, "").equalsIgnoreCase("pregnant"));
            if (dataManager.get(AppConstants.HB_SECONDARY_VALUE, "").equalsIgnoreCase("pregnant") || dataManager.get(AppConstants.HB_SECONDARY_VALUE, "").equalsIgnoreCase("conceive")) {
                PAYMENT_CATEGORY = "PregnancyWellness";
            } else {
                PAYMENT_CATEGORY = "corporateWellbeing";
            }
        } else if (dataManager.get(AppConstants.ROLE, "").equalsIgnoreCase("homemaker")) {
            if (dataManager.get(AppConstants.HB_SECONDARY_VALUE, "").equalsIgnoreCase("pregnant") || dataManager.get(AppConstants.HB_SECONDARY_VALUE, "").equalsIgnoreCase("conceive")) {
                PAYMENT_CATEGORY = "PregnancyWellness";
            } else {
                PAYMENT_CATEGORY = "WellnessWomen";
            }
        }
    }

    /**
     * Builds a cancelable dialog with a coloured HTML title whose positive button closes this
     * activity; any exception while building or showing it is only printed.
     */
    public void alert(Activity activity, String title_tag, String message_tag, String positive_button_tag) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style
                    .MyAlertDialogMaterialStyle);
            alertDialogBuilder.setMessage(message_tag)
                    .setCancelable(true).setTitle(Html.fromHtml("<font color='#F26722'>" +
                            title_tag + "</font>"))
                    .setPositiveButton(positive_button_tag, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            finish();
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

/*
 * Shows a wellbeing report screen. onCreate makes the window fullscreen and untitled, injects
 * DataManager and Service through the application's component, then calls renderView. renderView
 * binds the views and passes them, together with the launching intent, to a
 * SampleReportImplemantation. That helper sets up the radar chart and requests the report. The
 * helper reports back through the PregnancyWellBeingView methods here: the progress overlay, a
 * no-internet alert, hiding the app bar when the chart is shown, and filling in the summary texts
 * and range styling. The detail list stays hidden until the view-detail button is tapped.
 */
package com.talvetro.nsmiles.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.RadarChart;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.dagger.data.PreferenceManager;
import com.talvetro.nsmiles.mvp.assessmentreport.CorporateWellbeing.Success;
import com.talvetro.nsmiles.mvp.assessmentreport.pregnancywellbeing.PregnancyWellBeingView;
import com.talvetro.nsmiles.network.Service;

import javax.inject.Inject;

public class SampleDetailReportActivity extends AppCompatActivity implements PregnancyWellBeingView {
    private Intent myIntent;
    private SampleReportImplemantation detailReportImplementation;
    private PregnancyWellBeingView view;
    private Toolbar toolbar;
    private View progressOverlay;
    private Activity activity;
    private RadarChart radar_chart;
    private ScrollView scrollView;
    TextView cong_name, overall_range_tv, overall_percentage, overall_content;
    ImageView start_image;
    PreferenceManager preferenceManager;
    Button start_planning, detail_report;
    RelativeLayout reange_background;
    LinearLayout appBar;
    private CollapsingToolbarLayout collapsing_toolbar;
    private RecyclerView expandableListView;
    @Inject
    DataManager dataManager;
    @Inject
    Service service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, so these two lines must
        // stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sample_detail_report);
        ((BaseApplication) getApplication()).getmApplicationApiComponent().inject(this);
        myIntent = getIntent();
        Log.i("DetailReportActivity", "In On create of report activity*****");
        // renderView runs after injection, so dataManager and service are already set when they
        // are passed to the report helper.
        renderView();
    }

    private void renderView() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        appBar = findViewById(R.id.appBar);
        activity = this;
        view = this;
        radar_chart = findViewById(R.id.radar_chart);
        start_image = findViewById(R.id.start_image);
        start_planning = findViewById(R.id.start_planning);
        detail_report = findViewById(R.id.view_detail);
        expandableListView = findViewById(R.id.wellbeing_expandableListView);
        // Non-focusable so the list inside the scroll view does not take focus when it is shown.
        expandableListView.setFocusable(false);
        scrollView = findViewById(R.id.scroll_view);
        cong_name = findViewById(R.id.cong_name);
        preferenceManager = new PreferenceManager(activity);
        cong_name.setText("Congratulations Jordan!");
        overall_range_tv = findViewById(R.id.overall_range_tv);
        overall_percentage = findViewById(R.id.overall_percentage);
        reange_background = findViewById(R.id.reange_background);
        overall_content = findViewById(R.id.overall_content);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        expandableListView.setLayoutManager(linearLayoutManager);


        // The helper gets this activity both as the Activity and as the PregnancyWellBeingView
        // callback target, and it shares the chart, list and scroll view bound above.
        detailReportImplementation = new SampleReportImplemantation(activity, dataManager, service, view, radar_chart, expandableListView, scrollView, myIntent);
        // The chart is configured before the report is requested, so incoming data has a prepared
        // chart to fill.
        detailReportImplementation.initilizeRadarChartComponent();
        // Tapping view-detail hides the button for good and reveals the list. Nothing here shows
        // the button again.
        detail_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detail_report.setVisibility(View.GONE);
                expandableListView.setVisibility(View.VISIBLE);
            }
        });
        // progressOverlay is bound before the report request because showProgress and hideProgress
        // use it once the helper starts loading.
        progressOverlay = findViewById(R.id.progress_overlay);
        detailReportImplementation.getCorporateWellbeingReport();
    }

    /**
     * Empty callback: error and success messages from the helper are not displayed on this screen.
     */
    @Override
    public void showErrorMessage(String message) {

    }

    /**
     * Shows an alert built from the no-internet and no-network strings, with an OK label.
     */
    @Override
    public void internetRequired() {
        dataManager.alert(this, getResources().getString(R.string.no_internet_connection), getResources().getString(R.string.no_network), "OK");
    }

    @Override
    public void showSuccessMessage(String message) {

    }

    @Override
    public void showProgress() {
        // Shows the overlay with 0.4f and 200; hideProgress passes GONE with 0f and 0 to the same
        // DataManager call.
        dataManager.progress(progressOverlay, View.VISIBLE, 0.4f, 200);
    }

    @Override
    public void hideProgress() {
        dataManager.progress(progressOverlay, View.GONE, 0f, 0);
    }

    /**
     * Hiding the app bar when the chart is shown leaves the chart and report content on screen.
     */
    @Override
    public void showRadarChart() {
        appBar.setVisibility(View.GONE);
    }

    /**
     * Each field is applied only when it is non-null and non-empty, so missing values keep
     * whatever the layout already shows.
     */
    @Override
    public void addalltext(Success success) {
        if (success.getCorporatewellbeingv4Percentage() != null && !success.getCorporatewellbeingv4Percentage().equals("")) {
            // "%.0f" rounds to a whole number; for example, 72.6 becomes "73", and the label shows
            // "73 %".
            String str = String.format("%.0f",success.getCorporatewellbeingv4Percentage());
            overall_percentage.setText(str + " %");
        }
        if (success.getCorporatewellbeingv4Content() != null && !success.getCorporatewellbeingv4Content().equals("")) {
            overall_content.setText(success.getCorporatewellbeingv4Content());
        }

        // The range text is shown as given, and a case-insensitive match picks the band colour and
        // star image. For example, "thriving" selects the thriving colour and the four-star
        // drawable. A range matching none of the five names is displayed, but the colour and stars
        // are left unchanged.
        if (success.getCorporatewellbeingv4Range() != null && !success.getCorporatewellbeingv4Range().equals("")) {
            overall_range_tv.setText(success.getCorporatewellbeingv4Range());
            if (success.getCorporatewellbeingv4Range().equalsIgnoreCase("In Crisis")) {
                reange_background.setBackgroundColor(activity.getResources().getColor(R.color.incrisis));
                start_image.setBackground(getResources().getDrawable(R.drawable.onestarreport));
            } else if (success.getCorporatewellbeingv4Range().equalsIgnoreCase("Struggling")) {
                reange_background.setBackgroundColor(activity.getResources().getColor(R.color.strulling));
                start_image.setBackground(getResources().getDrawable(R.drawable.twostarreport));
            } else if (success.getCorporatewellbeingv4Range().equalsIgnoreCase("Surviving")) {
                reange_background.setBackgroundColor(activity.getResources().getColor(R.color.surviving));
                start_image.setBackground(getResources().getDrawable(R.drawable.threestarreport));
            } else if (success.getCorporatewellbeingv4Range().equalsIgnoreCase("Thriving")) {
                reange_background.setBackgroundColor(activity.getResources().getColor(R.color.thriving));
                start_image.setBackground(getResources().getDrawable(R.drawable.fourstarreport));
            } else if (success.getCorporatewellbeingv4Range().equalsIgnoreCase("Excelling")) {
                reange_background.setBackgroundColor(activity.getResources().getColor(R.color.excelling));
                start_image.setBackground(getResources().getDrawable(R.drawable.fivestarreport));
            }

        }


    }
}

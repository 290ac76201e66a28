/*
 * Fetches one wellbeing report and shows it as a vertical list. onCreate injects the fields, finds
 * the overlay and the list, then calls getReport. getReport builds a relative path from intent
 * extras and asks Service for the category report. The callback hides the overlay, then either
 * gives the list an AssessmentAdapter over the first table-data list or shows a toast. The
 * request's Subscription is kept in one CompositeSubscription, which onDestroy unsubscribes.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.pregnancywellbeing;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.adapter.AssessmentAdapter;
import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.dagger.data.PreferenceManager;
import com.talvetro.nsmiles.mvp.assessmentreport.CorporateWellbeing.CorporateWellbeingReportModel;
import com.talvetro.nsmiles.network.NetworkError;
import com.talvetro.nsmiles.network.Service;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Report of the categories in "show_all_pregnancy_report" of the questionnaire
 * "report_sub_type_url", one page each through AssessmentAdapter, opened on the tab
 * "TILE_POSITION" ("1" Overview, "2" Personalized plan, "3" My coach). The plan and coach tabs stay
 * locked unless the stored subscription status reads "PAID".
 */
public class SingleWellBeingReportActivity extends AppCompatActivity {

    @Inject
    DataManager dataManager;
    @Inject
    Service service;
    RecyclerView report_recycler_view;
    private View progressOverlay;
    private CompositeSubscription compositeSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_wellbeing_report);
        ((BaseApplication) getApplication()).getmApplicationApiComponent().inject(this);
        // This is created before any request so that getReport can add its subscription to it.
        compositeSubscription = new CompositeSubscription();
        progressOverlay = findViewById(R.id.progress_overlay);
        report_recycler_view = findViewById(R.id.report_recycler_view);
        // A RecyclerView lays out nothing without a layout manager, so it is set here before any
        // adapter arrives.
        report_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        getReport();
    }

    /**
     * Requests e.g. questionnaires/report/CORPORATEWELLBEINGV5?reportname=CORPORATEWELLBEINGV5&reportstable=["A"].
     */
    private void getReport() {
        // With no network this shows an alert and returns before any request, leaving the overlay
        // hidden and the list empty.
        if (!dataManager.isNetworkAvailable(this)) {
            dataManager.alert(this, getResources().getString(R.string.no_internet_connection), getResources().getString(R.string.no_network), "OK");
            return;
        }
        // If this extra is missing, report_type is null and StringBuilder.append writes the text
        // "null" into the path.
        final String report_type = getIntent().getStringExtra("report_sub_type_url");
        // A missing list becomes an empty one, so the loop, the request and the adapter all
        // receive a non-null list.
        final ArrayList<String> category = getIntent().getStringArrayListExtra("show_all_pregnancy_report") != null
                ? getIntent().getStringArrayListExtra("show_all_pregnancy_report") : new ArrayList<String>();
        StringBuilder sb = new StringBuilder("questionnaires/report/").append(report_type)
                .append("?reportname=").append(report_type).append("&reportstable=[");
        // Each category is wrapped in double quotes, with commas between them but none after the
        // last. ["A","B"] ends the path with reportstable=["A","B"], and an empty list gives
        // reportstable=[].
        for (int i = 0; i < category.size(); i++) {
            sb.append('"').append(category.get(i)).append('"');
            if (i != category.size() - 1) {
                sb.append(",");
            }
        }
        sb.append("]");
        // The overlay is shown just before the call, and each of the three callbacks below hides
        // it again.
        dataManager.progress(progressOverlay, View.VISIBLE, 0.4f, 200);
        // The token is read with an empty default, so a missing token still sends "Bearer ". The
        // built path goes along with report_type and the category list as separate arguments.
        Subscription subscription = service.getCorporateWellBeingCategoryReport("Bearer " + dataManager.get(AppConstants.HB_USER_TOKEN, ""),
                sb.toString(), report_type, category, new Service.CorporateWellbeingReportCallBack() {
                    @Override
                    public void onSuccess(CorporateWellbeingReportModel response) {
                        dataManager.progress(progressOverlay, View.GONE, 0f, 0);
                        // A stored "PAID" in any letter case counts as paid. A missing value
                        // defaults to "" and reads as unpaid.
                        boolean isPaid = new PreferenceManager(SingleWellBeingReportActivity.this).get("PAYMENT_STATUS", "").equalsIgnoreCase("PAID");
                        // The tab falls back to "1" when the TILE_POSITION extra is absent.
                        String tilePosition = getIntent().getStringExtra("TILE_POSITION") != null ? getIntent().getStringExtra("TILE_POSITION") : "1";
                        // This expects the success block to hold at least one table-data list.
                        // Only the first list is passed, together with the same category list that
                        // was used to build the request.
                        report_recycler_view.setAdapter(new AssessmentAdapter(category, tilePosition, false, SingleWellBeingReportActivity.this,
                                dataManager, service, response.getSuccess().getTableData().get(0), isPaid, null));
                    }

                    // Both failure paths hide the overlay and show the message as a toast, leaving
                    // the list without an adapter, so the screen stays empty.
                    @Override
                    public void onSuccessError(String error) {
                        dataManager.progress(progressOverlay, View.GONE, 0f, 0);
                        dataManager.toast(SingleWellBeingReportActivity.this, error);
                    }

                    @Override
                    public void onError(NetworkError networkError) {
                        dataManager.progress(progressOverlay, View.GONE, 0f, 0);
                        dataManager.toast(SingleWellBeingReportActivity.this, networkError.getMessage());
                    }
                });
        compositeSubscription.add(subscription);
    }

    @Override
    protected void onDestroy() {
        // This runs before super.onDestroy. An unsubscribed CompositeSubscription also
        // unsubscribes anything added to it afterwards.
        compositeSubscription.unsubscribe();
        super.onDestroy();
    }
}

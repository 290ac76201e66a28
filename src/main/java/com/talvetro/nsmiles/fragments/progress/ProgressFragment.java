/*
 * Shows a user's wellbeing progress. On view creation it reads the stored subcategories, receives
 * the injected Service and DataManager, wires the button and hands the radar chart to
 * ProgressImplementation. It then asks the server which wellbeing categories the user has
 * finished. The number returned picks one of three views: an empty state, a chart with a Continue
 * button, or a chart with a detailed-report button. For a nonempty list, ProgressImplementation
 * fetches the report and draws it. Requests are tracked in a CompositeSubscription that onPause
 * clears and onResume refills.
 */
package com.talvetro.nsmiles.fragments.progress;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.RadarChart;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.dagger.data.PreferenceManager;
import com.talvetro.nsmiles.mvp.assessmentreport.DetailReport.DetailReportActivity;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.activity.WellBeingCategoryActivity;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.categorymodel.WellBeingCategoryCategory;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.categorymodel.WellBeingCategoryStatusModel;
import com.talvetro.nsmiles.network.NetworkError;
import com.talvetro.nsmiles.network.Service;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ProgressFragment extends Fragment {
    Button continue_button;
    /**
     * Latest category list from the status call; its size decides which of the three screen states
     * is shown.
     */
    private List<WellBeingCategoryCategory> wellBeingCategory;
    TextView progress_des,progrss_title;
    private RadarChart radar_chart;
    Activity activity;
    ImageView graph_image;
    @Inject
    Service service;
    @Inject
    DataManager dataManager;
    ProgressImplementation progressImplementation;
    CompositeSubscription compositeSubscription;
    /**
     * Endpoint paths and the user id. CATEGORY_API_URL embeds the trimmed id, so it can only be
     * built after injection in renderview.
     */
    String COMPLETED_STATUS_API,CATEGORY_API_URL,id,isPaid;
    /**
     * Sent as the assessment_version extra to the detailed report screen.
     */
    String report_VERSION="3";
    /**
     * Subcategory names decoded from preference JSON and passed to the detailed report. Gson
     * returns null for an empty stored value, so this can be null.
     */
    private ArrayList<String> sub_category;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_progress, container, false);
        activity = getActivity();
        // Must exist before renderview runs, because renderview ends with categoryReportStatus,
        // which adds to this set.
        compositeSubscription = new CompositeSubscription();
        renderview(rootView);
        return rootView;
    }

    private void renderview(View rootView) {
        // Unlike ProgressImplementation, this read keeps a null result when nothing is stored,
        // with no empty-list fallback.
        PreferenceManager manager = new PreferenceManager(activity);
        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>() {
        }.getType();
        sub_category = gson.fromJson(manager.get("SUBCATEGORY", ""), type);
        ((BaseApplication) activity.getApplication()).getmApplicationApiComponent().inject(this);
        id = dataManager.get(AppConstants.HB_USER_ID, "");
        CATEGORY_API_URL="v2/getCategoryStatus/CORPORATEWELLBEINGV5?id="+id.trim();
        COMPLETED_STATUS_API="v2/user/getCorporateWellbeingV5Status";
        progress_des=rootView.findViewById(R.id.progress_des);
        progrss_title=rootView.findViewById(R.id.progrss_title);
        continue_button=rootView.findViewById(R.id.continue_button);

        radar_chart=rootView.findViewById(R.id.radar_chart);
        graph_image=rootView.findViewById(R.id.graph_image);
        continue_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action follows the label the status callback last set. Only the label given
                // when nine categories are done opens the detailed report; any other label,
                // including the initial layout text, opens the category screen.
                if(continue_button.getText().toString().equalsIgnoreCase("View Detailed Report")){

                    activity.startActivity(new Intent(getActivity(), DetailReportActivity.class).putExtra("report_sub_type_url", "CORPORATEWELLBEINGV5").putExtra("assessment_version",report_VERSION).putStringArrayListExtra("show_all_pregnancy_report", sub_category));
                }else {
                    activity.startActivity(new Intent(activity, WellBeingCategoryActivity.class));
                }
            }
        });
        // ProgressImplementation owns chart setup and report fetching. Its chart styling runs
        // here, before any report data can arrive.
        progressImplementation=new ProgressImplementation(activity,dataManager,service,radar_chart);
        progressImplementation.initilizeRadarChartComponent();
        categoryReportStatus();
    }

    /**
     * Requests the user's completed wellbeing categories with a bearer token from DataManager. The
     * size of the returned list sets the title, description, image, chart visibility and button
     * label.
     */
    public void categoryReportStatus() {
        Subscription subscription = service.getWellBeingCategoryStatus("Bearer " + dataManager.get(AppConstants.HB_USER_TOKEN, ""), CATEGORY_API_URL, new Service.WellBeingCategoryStatusCheckCallBack() {
            @Override
            public void onSuccess(WellBeingCategoryStatusModel response) {
                // A null response or a null success part leaves the screen unchanged.
                if(response!=null) {
                    if (response.getSuccess() != null) {
                        Log.i("WellBeingChanges", "In On success of status api");
                        wellBeingCategory = response.getSuccess().getCategory();
                        // Zero categories gives the empty state: the placeholder image and a
                        // button that leads to the category screen.
                        if (wellBeingCategory.size() == 0) {
                            progrss_title.setText("There's Nothing Here Yet");
                            radar_chart.setVisibility(View.GONE);
                            graph_image.setVisibility(View.VISIBLE);
                            progress_des.setVisibility(View.VISIBLE);
                            continue_button.setText("Begin your first Practice");
                        } else {
                            // Exactly nine categories gives the detailed-report label; any other
                            // nonzero count, for example 4, gives Continue. Both cases fetch the
                            // report to draw the chart.
                            if (wellBeingCategory.size() == 9) {
                                progrss_title.setText("My Progress");
                                progress_des.setVisibility(View.GONE);
                                radar_chart.setVisibility(View.VISIBLE);
                                graph_image.setVisibility(View.GONE);
                                continue_button.setText("View Detailed Report");
                                progressImplementation.getCorporateWellbeingReport();
                            } else {
                                radar_chart.setVisibility(View.VISIBLE);
                                graph_image.setVisibility(View.GONE);
                                progrss_title.setText("My Progress");
                                progress_des.setVisibility(View.GONE);
                                continue_button.setText("Continue");
                                progressImplementation.getCorporateWellbeingReport();
                            }
                        }
                    }
                }
            }

            // Network errors are ignored, so the screen keeps whatever it showed last.
            public void onError(NetworkError networkError) {
            }
        });
        // Each call adds another subscription, and onResume calls this again; onPause clears
        // them.
        compositeSubscription.add(subscription);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the status each time the fragment returns to the foreground, for example after
        // the category or report screen closes.
        categoryReportStatus();
    }

    @Override
    public void onPause() {
        // Drops pending status and report requests; onResume starts a fresh one.
        compositeSubscription.clear();
        progressImplementation.clear();
        super.onPause();
    }


}

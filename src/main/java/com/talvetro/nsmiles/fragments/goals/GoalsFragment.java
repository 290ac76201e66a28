/*
 * Hosts the goals screen. It builds a GoalsImplementations that fills the two-column practice grid
 * and fetches assessment progress, and it receives that progress back through assessmentstatred
 * because it passes itself in as the GoalsCategoryView. Separately, it asks the server for the
 * user's payment status, saves it under PAYMENT_STATUS for GoalsAdapter and toggles the subscribe
 * banner. onResume refreshes progress and payment status, and onPause cancels pending progress and
 * practice requests through clear. Button taps open the goals list, subscription, survey or
 * report, or the first stored practice; signed-out users are sent to registration for subscription
 * and survey.
 */
package com.talvetro.nsmiles.fragments.goals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.ServerAPIConnectors.APIProvider;
import com.talvetro.nsmiles.ServerAPIConnectors.API_Response_Listener;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.dagger.data.PreferenceManager;
import com.talvetro.nsmiles.model.MindGymModel;
import com.talvetro.nsmiles.mvp.assessmentreport.DetailReport.DetailReportActivity;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.activity.WellBeingCategoryActivity;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.CorporateModel;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.categorymodel.WellBeingCategoryCategory;
import com.talvetro.nsmiles.mvp.commonmvp.CommonView;
import com.talvetro.nsmiles.mvp.dailypractice.DailyPracticeActivity;
import com.talvetro.nsmiles.mvp.dailypractice.model.Result;
import com.talvetro.nsmiles.mvp.registergarden.RegisterGardenFragment;
import com.talvetro.nsmiles.network.Service;
import com.talvetro.nsmiles.ui.HomeScreenActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GoalsFragment extends Fragment implements View.OnClickListener, CommonView.GoalsCategoryView {
    @Inject
    DataManager dataManager;
    @Inject
    Service service;
    Button get_stared;
    RecyclerView goals_list;
    ArrayList<String> sub_category;
    /**
     * report_VERSION is sent as assessment_version when the detailed report is opened.
     */
    String report_VERSION = "3", categoryString = "", isPaid;
    TextView assessment_title, assessment_des, viewall;
    CommonUtils commonUtils;
    boolean isLogin;
    LinearLayout none_assessment, few_assessment_complete;
    Activity activity;
    RelativeLayout payment_layout;
    Button take_survey, subcribe_button;
    PreferenceManager preferenceManager;
    CommonView.GoalsCategoryView goalsCategoryView;
    private List<CorporateModel> finalModelList;
    GoalsImplementations goalsImplementations;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goals, container, false);
        renderview(view);
        return view;
    }


    private void renderview(View view) {
        commonUtils = new CommonUtils();
        goalsCategoryView = GoalsFragment.this;
        // The activity must be attached here, since injection needs its application. Injection
        // must also finish before GoalsImplementations is built below, because service and
        // dataManager are passed into it and its constructor reads the user id from dataManager.
        activity = getActivity();
        ((BaseApplication) activity.getApplication()).getmApplicationApiComponent()
                .inject(GoalsFragment.this);
        preferenceManager = new PreferenceManager(activity);
        // Only the exact string "true" counts as signed in, and a missing value reads as "" and so
        // as signed out. The value is read once per view, so signing in while this view exists is
        // not seen until the view is rebuilt.
        isLogin = preferenceManager.get(AppConstants.IS_SIGNED_IN, "").equals("true");
        // Subcategory names are stored as a JSON list and are passed on to the detailed report.
        sub_category = new Gson().fromJson(new PreferenceManager(activity).get("SUBCATEGORY", ""), new TypeToken<List<String>>() {
        }.getType());
        get_stared = (Button) view.findViewById(R.id.get_stared);
        goals_list = (RecyclerView) view.findViewById(R.id.goals_list);
        assessment_title = (TextView) view.findViewById(R.id.assessment_title);
        assessment_des = (TextView) view.findViewById(R.id.assessment_des);
        none_assessment = (LinearLayout) view.findViewById(R.id.none_assessment);
        few_assessment_complete = (LinearLayout) view.findViewById(R.id.few_assessment_complete);
        payment_layout = (RelativeLayout) view.findViewById(R.id.payment_layout);
        take_survey = (Button) view.findViewById(R.id.take_survey);
        viewall = (TextView) view.findViewById(R.id.viewall);
        subcribe_button = (Button) view.findViewById(R.id.subscribe_button);
        viewall.setOnClickListener(this);
        take_survey.setOnClickListener(this);
        subcribe_button.setOnClickListener(this);
        get_stared.setOnClickListener(this);
        // isLogin decides, inside GoalsImplementations, whether a grid tap opens the practice or
        // registration and which token the practice request sends.
        goalsImplementations = new GoalsImplementations(activity, service, dataManager, preferenceManager, goalsCategoryView, goals_list, isLogin);
        // Fills the grid from the cached list, or from the server on the first call of a day.
        goalsImplementations.initilizedgoalslist();


        // This also runs from onResume, which follows onCreateView, so both calls happen when the
        // fragment first appears.
        getPaymentStatus();

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.viewall) {

            activity.startActivity(new Intent(activity, SelectGoalsActivty.class));

        } else if (view.getId() == R.id.subscribe_button) {
            if (isLogin) {
                // Signed-in users go to the home screen's profile section to subscribe, and this
                // activity is finished so back does not return here.
                Intent intent = new Intent(activity, HomeScreenActivity.class);
                intent.putExtra("FROM_SCREEN", "PROFILE");
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                activity.finish();
            } else {
                activity.startActivity(new Intent(activity, RegisterGardenFragment.class));
            }
        } else if (view.getId() == R.id.take_survey) {
            if (isLogin) {
                // Matches the exact label assessmentstatred sets in its results branch, so the
                // label stands in for the state. That case opens the detailed report, and any
                // other label opens the category survey.
                if (take_survey.getText().toString().equalsIgnoreCase("View Your Reaults")) {
                    // The extras are the report type, report_VERSION as its version, and the
                    // stored subcategories.
                    activity.startActivity(new Intent(getActivity(), DetailReportActivity.class).putExtra("report_sub_type_url", "CORPORATEWELLBEINGV5").putExtra("assessment_version", report_VERSION).putStringArrayListExtra("show_all_pregnancy_report", sub_category));
                } else {
                    activity.startActivity(new Intent(activity, WellBeingCategoryActivity.class));
                }
            } else {
                activity.startActivity(new Intent(activity, RegisterGardenFragment.class));
            }
        } else if (view.getId() == R.id.get_stared) {
            // Opens the first practice of the stored grid with the extras DailyPracticeActivity
            // reads.
            List<Result> result = new Gson().fromJson(preferenceManager.get("RESULT_LIST", ""), new TypeToken<List<Result>>() {
            }.getType());
            // Nothing happens when no practice list is stored yet, for example before the first
            // successful fetch.
            if (result != null && !result.isEmpty()) {
                activity.startActivity(new Intent(activity, DailyPracticeActivity.class)
                        .putExtra("RESULT_LIST", (Serializable) result.get(0).getHorizonBoxes())
                        .putExtra("PRACTICE_NAME", result.get(0).getHeadding()));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Category progress is fetched only here, so it refreshes each time the screen comes back
        // into view, such as after the survey activity closes.
        if (goalsImplementations != null) {
            goalsImplementations.categoryReportStatus();
        }
        getPaymentStatus();
    }

    @Override
    public void onPause() {
        // Pending requests are dropped here; onResume asks again.
        if (goalsImplementations != null) {
            goalsImplementations.clear();
        }
        super.onPause();
    }

    @Override
    public void assessmentstatred(List<WellBeingCategoryCategory> wellBeingCategory) {

        // Branches on how many categories came back: 0 shows the start prompt with "Take Survey",
        // exactly 9 shows the results prompt whose button label onClick checks, and any other
        // count shows the in-progress prompt with "Continue". For example, 4 categories takes the
        // last branch.
        if (wellBeingCategory.size() == 0) {
            none_assessment.setVisibility(View.VISIBLE);
            few_assessment_complete.setVisibility(View.GONE);
            take_survey.setText("Take Survey");

        } else if (wellBeingCategory.size() == 9) {
            none_assessment.setVisibility(View.GONE);
            few_assessment_complete.setVisibility(View.VISIBLE);
            assessment_title.setText("See Your Results!");
            assessment_des.setText("You can now view your detailed report and choose a growth track based on your results.");
            take_survey.setText("View Your Reaults");
        } else {
            few_assessment_complete.setVisibility(View.VISIBLE);
            none_assessment.setVisibility(View.GONE);
            take_survey.setText("Continue");

        }
    }

    public void getPaymentStatus() {
        // The request carries email, version=1, days=7 and unique=true, plus the token id and page
        // 1, giving params of the form "email=<user email>&version=1&days=7&unique=true".
        String params = "email=" + commonUtils.getUserEmail(activity);
        String tokantID = commonUtils.getTokenId(activity);
        params = params.concat("&version=" + "1");
        params = params.concat("&days=7");
        params = params.concat("&unique=true");
        CommonUtils.showLogInforamtion(getClass().getSimpleName(), "ggggggggg", params, true);
        // Offline, only a toast is shown; the banner keeps its current visibility and
        // PAYMENT_STATUS keeps its previous value.
        if (CommonUtils.isNetworkAvailable(activity)) {
            new APIProvider.GetMindGymData(params, tokantID, 1L, new API_Response_Listener<List<MindGymModel>>() {
                @Override
                public void onComplete(List<MindGymModel> mindGymModels, long totalPages, String isDataExist) {

                    if (mindGymModels != null) {
                        // Each model overwrites PAYMENT_STATUS and the banner, so the last model
                        // in the list decides both. A GoalsAdapter that already exists keeps the
                        // status it read at construction.
                        for (int i = 0; i < mindGymModels.size(); i++) {
                            preferenceManager.add("PAYMENT_STATUS", mindGymModels.get(i).getPaymentStatus());
                            // Signed-out users always see the banner and subscribe button, while
                            // signed-in users see them unless the status equals PAID, compared
                            // without regard to case.
                            if (isLogin) {
                                if (mindGymModels.get(i).getPaymentStatus().equalsIgnoreCase("PAID")) {
                                    payment_layout.setVisibility(View.GONE);

                                    subcribe_button.setVisibility(View.GONE);
                                } else {
                                    payment_layout.setVisibility(View.VISIBLE);
                                    subcribe_button.setVisibility(View.VISIBLE);
                                }
                            } else {
                                payment_layout.setVisibility(View.VISIBLE);
                                subcribe_button.setVisibility(View.VISIBLE);
                            }


                        }
                    }
                }
            }).call();
        } else {
            Toast.makeText(activity, "No Internet Avaiable", Toast.LENGTH_SHORT).show();
        }

    }

}

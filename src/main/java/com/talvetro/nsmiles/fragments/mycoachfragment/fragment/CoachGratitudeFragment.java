/*
 * Coach home screen that combines cached assessment data, a payment check and a goals list.
 * onCreateView captures the activity, injects DataManager and Service, and reads sign-in state and
 * name from PreferenceManager. renderview then loads the first Assessment_Tiles row from SQLite,
 * parses it with Gson, stores the sub-categories under SUBCATEGORY, binds views, requests payment
 * status and builds a GoalsImplementations, which calls back into assessmentstatred to pick one of
 * three assessment panels. onResume repeats the payment and goals requests, onPause clears the
 * goals object, and the buttons send signed-in users onward and signed-out users to
 * RegisterGardenFragment.
 */
package com.talvetro.nsmiles.fragments.mycoachfragment.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.ServerAPIConnectors.APIProvider;
import com.talvetro.nsmiles.ServerAPIConnectors.API_Response_Listener;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.dagger.data.PreferenceManager;
import com.talvetro.nsmiles.fragments.goals.GoalsImplementations;
import com.talvetro.nsmiles.model.MindGymModel;
import com.talvetro.nsmiles.mvp.assessmentreport.DetailReport.DetailReportActivity;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.activity.WellBeingCategoryActivity;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.CorporateModel;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.categorymodel.WellBeingCategoryCategory;
import com.talvetro.nsmiles.mvp.commonmvp.CommonView;
import com.talvetro.nsmiles.mvp.primaryprofile.implementation.PrimaryImplementation;
import com.talvetro.nsmiles.mvp.registergarden.RegisterGardenFragment;
import com.talvetro.nsmiles.network.Service;
import com.talvetro.nsmiles.ui.HomeScreenActivity;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as its own GoalsCategoryView, which is handed to GoalsImplementations through
 * goalsCategoryView.
 */
public class CoachGratitudeFragment extends Fragment implements CommonView.GoalsCategoryView, View.OnClickListener {
    RecyclerView goals_list;
    TextView assessment_title, assessment_des;
    LinearLayout none_assessment, few_assessment_complete, all_assessment_complete, payment_layout;
    Button take_survey, after_assessment, all_assessment, subcribe_button;
    Activity activity;
    CommonView.GoalsCategoryView goalsCategoryView;
    GoalsImplementations goalsImplementations;
    private PreferenceManager preferenceManager;
    private boolean isLoggedIn;
    String name;
    /**
     * Stays empty when Assessment_Tiles has no row, and that empty text still goes to Gson in
     * renderview.
     */
    String categoryString = "";
    View view_line, viewlin2, viewline3;
    String isPaid, id;
    /**
     * Injected in onCreateView before renderview runs, because renderview needs it for the offline
     * alert.
     */
    @Inject
    DataManager dataManager;
    TextView hb_user_message, hb_user_name, viewall;
    private SharedPreferences sharedPreferences;
    CommonUtils commonUtils;
    /**
     * Read once in onCreateView, so the greeting is not refreshed while this view stays alive.
     */
    int currentHourIn24Format;
    SharedPreferences settings;
    private List<WellBeingCategoryCategory> wellBeingCategory;
    private String[] status_title;
    private List<CorporateModel> finalModelList;
    private ArrayList<String> sub_category;
    private FirebaseAnalytics mFirebaseAnalytics;
    String assessmentnotstared;
    private boolean isNewDayToday;
    /**
     * Sent to DetailReportActivity as assessment_version; stays empty unless a tiles row was read.
     */
    String report_VERSION = "";

    String CATEGORY_API_URL;
    @Inject
    Service service;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coach_gratitude, container, false);
        activity = getActivity();
        preferenceManager = new PreferenceManager(activity);
        ((BaseApplication) this.getActivity().getApplication()).getmApplicationApiComponent().inject(this);
        // Signed in only when the stored value is exactly the string true; a missing key yields an
        // empty string, which counts as signed out.
        isLoggedIn = preferenceManager.get(AppConstants.IS_SIGNED_IN, "").equals("true");
        name = preferenceManager.get(AppConstants.HB_USER_NAME, "");
        commonUtils = new CommonUtils();
        goalsCategoryView = this;
        currentHourIn24Format = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        sharedPreferences = activity.getSharedPreferences("HAPPY_BEING", Context.MODE_PRIVATE);
        // Runs last because it relies on the injected fields, preferenceManager and
        // goalsCategoryView set above.
        renderview(view);
        return view;
    }

    private void renderview(View view) {
        // Opens the local database at Splash_Activity's version; the database is closed again once
        // the row has been read.
        MySql db = new MySql(activity, "mydb", null, Splash_Activity.dbVersion);
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        String jsonstring = "";
        sub_category = new ArrayList<String>();

        String selectQuery = "SELECT * FROM Assessment_Tiles";
        Cursor myCursor = sqLiteDatabase.rawQuery(selectQuery, null);
        Log.i("WellbeingCategory", "Cursor count " + myCursor.getCount());

        // Only the first row is used; with no rows, jsonstring and categoryString keep their empty
        // defaults.
        if (myCursor.getCount() > 0) {
            myCursor.moveToFirst();
            jsonstring = myCursor.getString(myCursor.getColumnIndex("TILES_LIST"));
            Log.i("WellbeingCategory", "Assessmnet title is " + jsonstring);
            categoryString = myCursor.getString(myCursor.getColumnIndex("REPORT_CATEGORY"));
            report_VERSION = myCursor.getString(myCursor.getColumnIndex("REPORT_VERSION"));
        } else {
            Log.i("WellbeingCategory", "detachFragment");
        }
        myCursor.close();
        db.close();

        // Anonymous TypeToken subclasses keep the generic element types, so Gson builds lists of
        // CorporateModel and of String rather than raw maps.
        Type listType = new TypeToken<ArrayList<CorporateModel>>() {
        }.getType();
        Type arraylist = new TypeToken<ArrayList<String>>() {
        }.getType();
        Gson gson = new Gson();
        finalModelList = gson.fromJson(jsonstring, listType);
        sub_category = gson.fromJson(categoryString, arraylist);
        // Serialises the parsed list again, so SUBCATEGORY holds Gson's JSON form of it; a null
        // list is stored as the text null.
        String subcat = gson.toJson(sub_category);
        preferenceManager.add("SUBCATEGORY",subcat);
        Log.i("WellBeingChanges", "Getting it from local db " + finalModelList);
        goals_list = (RecyclerView) view.findViewById(R.id.goals_list);
        assessment_title = (TextView) view.findViewById(R.id.assessment_title);
        assessment_des = (TextView) view.findViewById(R.id.assessment_des);
        none_assessment = (LinearLayout) view.findViewById(R.id.none_assessment);
        few_assessment_complete = (LinearLayout) view.findViewById(R.id.few_assessment_complete);
        all_assessment_complete = (LinearLayout) view.findViewById(R.id.all_assessment_complete);
        payment_layout = (LinearLayout) view.findViewById(R.id.payment_layout);
        take_survey = (Button) view.findViewById(R.id.take_survey);
        after_assessment = (Button) view.findViewById(R.id.after_assessment);
        subcribe_button = (Button) view.findViewById(R.id.subscribe_button);
        hb_user_message = (TextView) view.findViewById(R.id.hb_user_message);
        hb_user_name = (TextView) view.findViewById(R.id.hb_user_name);
        view_line = (View) view.findViewById(R.id.view);
        viewlin2 = (View) view.findViewById(R.id.viewlin2);
        viewline3 = view.findViewById(R.id.viewall);
        all_assessment = (Button) view.findViewById(R.id.all_assessment);
        take_survey.setOnClickListener(this);
        after_assessment.setOnClickListener(this);
        all_assessment.setOnClickListener(this);
        subcribe_button.setOnClickListener(this);
        // The alert only warns: layout binding and goals setup still go ahead offline, while
        // getPaymentStatus skips its request.
        if (!CommonUtils.isNetworkAvailable(activity)) {

            dataManager.alert(activity, "Internet connect error", "Please connect to the internet and get access to your personalised content.", "OK");
        }

        getPaymentStatus();
        // Must come after the view lookups, because goals_list is passed into the constructor.
        goalsImplementations = new GoalsImplementations(activity, service, dataManager, preferenceManager, goalsCategoryView, goals_list, isLoggedIn);
        goalsImplementations.initilizedgoalslist();

        // Hours 0 to 11 give Good morning, 12 to 17 Good afternoon and 18 to 23 Good evening; for
        // example, 17 gives Good afternoon, and the last test always holds for HOUR_OF_DAY.
        if (currentHourIn24Format < 12) {
            hb_user_name.setText("Good morning");
        } else if (currentHourIn24Format < 18) {
            hb_user_name.setText("Good afternoon");
        } else if (currentHourIn24Format < 24) {
            hb_user_name.setText("Good evening");
        }
        // Signed-out users see no name, even when one is stored.
        if (isLoggedIn) {
            hb_user_message.setText(name);
        } else {
            hb_user_message.setText("");
        }
    }


    /**
     * Picks one panel from the category count. A count of 0 shows none_assessment, exactly 9 shows
     * all_assessment_complete, and any other count, such as 4, shows few_assessment_complete.
     * viewlin2 and viewline3 switch in opposite directions alongside the panel.
     */
    @Override
    public void assessmentstatred(List<WellBeingCategoryCategory> wellBeingCategory) {
        if (wellBeingCategory.size() == 0) {
            none_assessment.setVisibility(View.VISIBLE);
            few_assessment_complete.setVisibility(View.GONE);
            all_assessment_complete.setVisibility(View.GONE);
            viewlin2.setVisibility(View.VISIBLE);
            viewline3.setVisibility(View.GONE);

        } else if (wellBeingCategory.size() == 9) {
            none_assessment.setVisibility(View.GONE);
            few_assessment_complete.setVisibility(View.GONE);
            all_assessment_complete.setVisibility(View.VISIBLE);
            viewlin2.setVisibility(View.GONE);
            viewline3.setVisibility(View.VISIBLE);

        } else {
            few_assessment_complete.setVisibility(View.VISIBLE);
            none_assessment.setVisibility(View.GONE);
            all_assessment_complete.setVisibility(View.GONE);
            viewlin2.setVisibility(View.VISIBLE);
            viewline3.setVisibility(View.GONE);
        }
    }

    /**
     * In every branch, signed-out users go to RegisterGardenFragment; for signed-in users the
     * target depends on the button.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.subscribe_button:
                if (isLoggedIn) {
                    // Starts the home screen tagged PROFILE with a slide transition, then finishes
                    // the current activity so it leaves the back stack.
                    activity.startActivity(new Intent(activity, HomeScreenActivity.class).putExtra("FROM_SCREEN", "PROFILE"));
                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    activity.finish();
                } else {
                    activity.startActivity(new Intent(activity, RegisterGardenFragment.class));
                }
                break;
            // take_survey and after_assessment behave the same: they start the CorporateWellness
            // questionnaire download through PrimaryImplementation, then open
            // WellBeingCategoryActivity.
            case R.id.take_survey:
                if (isLoggedIn) {
                    PrimaryImplementation.assesmentDownload("questionnaires/CorporateWellness", service, activity, "employed");
                    activity.startActivity(new Intent(activity, WellBeingCategoryActivity.class));
                } else {
                    activity.startActivity(new Intent(activity, RegisterGardenFragment.class));
                }

                break;
            case R.id.after_assessment:
                if (isLoggedIn) {
                    PrimaryImplementation.assesmentDownload("questionnaires/CorporateWellness", service, activity, "employed");
                    activity.startActivity(new Intent(activity, WellBeingCategoryActivity.class));
                } else {
                    activity.startActivity(new Intent(activity, RegisterGardenFragment.class));
                }
                break;
            case R.id.all_assessment:
                if (isLoggedIn) {
                    PrimaryImplementation.generalassessmentDownload("questionnaires/GeneralInformation", service, activity, "employed");
                    // Passes report_VERSION and sub_category as read in renderview, so the report
                    // gets whatever the tiles row held at creation time.
                    activity.startActivity(new Intent(getActivity(), DetailReportActivity.class).putExtra("report_sub_type_url", "CORPORATEWELLBEINGV5").
                            putExtra("assessment_version", report_VERSION)
                            .putStringArrayListExtra("show_all_pregnancy_report", sub_category));
                } else {
                    activity.startActivity(new Intent(activity, RegisterGardenFragment.class));
                }
                break;

        }
    }


    /**
     * Also runs right after the first onCreateView, so on first display the payment request and
     * goals setup happen twice. categoryReportStatus runs on the previous GoalsImplementations
     * before a new one replaces it.
     */
    @Override
    public void onResume() {
        super.onResume();
        getPaymentStatus();
        goalsImplementations.categoryReportStatus();
        goalsImplementations = new GoalsImplementations(activity, service, dataManager, preferenceManager, goalsCategoryView, goals_list, isLoggedIn);
        goalsImplementations.initilizedgoalslist();
    }

    @Override
    public void onPause() {
        // Pending requests are dropped here; onResume asks again.
        goalsImplementations.clear();
        super.onPause();
    }


    /**
     * Builds the query email=X&version=1&days=7&unique=true from the stored email, where X is the
     * email, and sends it with the stored token only when the network is up.
     */
    public void getPaymentStatus() {
        String request_data = "email=" + commonUtils.getUserEmail(activity);
        String token = commonUtils.getTokenId(activity);
        final String API_URL = request_data.concat("&version=" + "1").concat("&days=7").concat("&unique=true");

        CommonUtils.showLogInforamtion(getClass().getSimpleName(), "ggggggggg", API_URL, true);
        if (CommonUtils.isNetworkAvailable(activity)) {
            new APIProvider.GetMindGymData(API_URL, token, 1L, new API_Response_Listener<List<MindGymModel>>() {
                @Override
                public void onComplete(List<MindGymModel> mindGymModels, long responseCode, String message) {
                    // A null list leaves PAYMENT_STATUS and visibility untouched. Otherwise each
                    // model overwrites PAYMENT_STATUS in turn, so the last model's status is the
                    // one stored and sets the final visibility.
                    if (mindGymModels != null) {
                        for (int i = 0; i < mindGymModels.size(); i++) {
                            preferenceManager.add("PAYMENT_STATUS", mindGymModels.get(i).getPaymentStatus());
                            if (isLoggedIn) {
                                // The comparison ignores case, so paid and PAID both hide the
                                // payment panel, the button and the line; any other status shows
                                // all three.
                                if (mindGymModels.get(i).getPaymentStatus().equalsIgnoreCase("PAID")) {
                                    payment_layout.setVisibility(View.GONE);
                                    subcribe_button.setVisibility(View.GONE);
                                    view_line.setVisibility(View.GONE);
                                } else {
                                    payment_layout.setVisibility(View.VISIBLE);
                                    subcribe_button.setVisibility(View.VISIBLE);
                                    view_line.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Signed-out users get the panel and button shown with view_line
                                // hidden, whatever the status.
                                payment_layout.setVisibility(View.VISIBLE);
                                subcribe_button.setVisibility(View.VISIBLE);
                                view_line.setVisibility(View.GONE);
                            }
                        }

                    }
                }
            }).call();
        }
    }
}

/*
 * Supplies the goals screen with its data: the daily-practice grid and the assessment category
 * progress. initilizedgoalslist sets up a two-column grid and, on the first call of a calendar
 * day, fetches practices from the server, stores them as JSON under RESULT_LIST and records
 * today's date; later calls that day rebuild the grid from the stored JSON. categoryReportStatus
 * fetches category progress and hands it to the GoalsCategoryView. Both requests join one
 * CompositeSubscription so clear can cancel them together, and their errors are ignored, leaving
 * the screen as it was.
 */
package com.talvetro.nsmiles.fragments.goals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.RadarChart;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.GridSpacingItemDecoration;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.dagger.data.PreferenceManager;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.categorymodel.WellBeingCategoryCategory;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.categorymodel.WellBeingCategoryStatusModel;
import com.talvetro.nsmiles.mvp.commonmvp.CommonView;
import com.talvetro.nsmiles.mvp.dailypractice.DailyPracticeActivity;
import com.talvetro.nsmiles.mvp.dailypractice.model.CoachPracticeMainModel;
import com.talvetro.nsmiles.mvp.dailypractice.model.Result;
import com.talvetro.nsmiles.mvp.registergarden.RegisterGardenFragment;
import com.talvetro.nsmiles.network.NetworkError;
import com.talvetro.nsmiles.network.Service;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class GoalsImplementations implements GoalsInterface {
    DataManager dataManager;

    CompositeSubscription compositeSubscription;
    private boolean isNewDayToday;
    boolean islogin;
    Service service;
    Activity activity;
    String id;
    String CATEGORY_API_URL;
    String COMPLETED_STATUS_API;
    String DAILY_PRACTICE_API, tokan;
    private boolean IS_ALL_ASSESSMENTS_COMPLETED = false;
    private List<String> sub_category = new ArrayList<>();
    private List<WellBeingCategoryCategory> wellBeingCategory;
    private SharedPreferences sharedPreferences;
    private PreferenceManager preferenceManager;
    CommonView.GoalsCategoryView goalsCategoryView;
    Gson gson;
    ArrayList<String> arry_journal = new ArrayList<>();
    ArrayList<String> arry_mindspa = new ArrayList<>();
    boolean includeEdges;
    RecyclerView goals_list;
    /**
     * Latest practice list; the click listeners index into this field, so it has to stay the same
     * list the current adapter shows.
     */
    List<Result> result;
    RadarChart radarChart;

    public GoalsImplementations(Activity activity, Service service, DataManager dataManager, PreferenceManager preferenceManager, CommonView.GoalsCategoryView goalsCategoryView, RecyclerView goals_list, boolean islogin) {
        this.activity = activity;
        this.service = service;
        this.dataManager = dataManager;
        this.preferenceManager = preferenceManager;
        this.goalsCategoryView = goalsCategoryView;
        this.goals_list = goals_list;
        this.islogin = islogin;
        id = this.dataManager.get(AppConstants.HB_USER_ID, "");
        // The user id is read once here, so this URL keeps the id of whoever was signed in when
        // this instance was made.
        CATEGORY_API_URL = "v2/getCategoryStatus/CORPORATEWELLBEINGV5" + "?id=" + id.trim();
        COMPLETED_STATUS_API = "v2/user/getCorporateWellbeingV5Status";
        DAILY_PRACTICE_API = "v2/HappyBeingHome";
        compositeSubscription = new CompositeSubscription();
        gson = new Gson();
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        sub_category = gson.fromJson(new PreferenceManager(activity).get("SUBCATEGORY", ""), listType);


        // Holds the is_new_day date that isNewDay compares with today.
        sharedPreferences = activity.getSharedPreferences("HAPPY_BEING", Context.MODE_PRIVATE);
        arry_mindspa.add("Mindspa");
        arry_mindspa.add("SOS");

        arry_journal.add("My Journal");
        arry_journal.add("Morning Journal");
        arry_journal.add("Reflect");
    }

    @Override
    public void categoryReportStatus() {
        // The token is read again on each call, unlike the user id baked into the URL.
        String token = "Bearer " + dataManager.get(AppConstants.HB_USER_TOKEN, "");

        Subscription subscription = service.getWellBeingCategoryStatus
                (token, CATEGORY_API_URL, new Service.WellBeingCategoryStatusCheckCallBack() {
                    @Override
                    public void onSuccess(WellBeingCategoryStatusModel wellBeingCategoryStatusModel) {
                        // Responses without a success body are dropped, so the view keeps its last
                        // state.
                        if (wellBeingCategoryStatusModel != null && wellBeingCategoryStatusModel.getSuccess() != null) {

                            Log.i("WellBeingChanges", "In On success of status api");
                            wellBeingCategory = wellBeingCategoryStatusModel.getSuccess().getCategory();
                            goalsCategoryView.assessmentstatred(wellBeingCategory);

                        }
                    }

                    @Override
                    public void onError(NetworkError networkError) {
                    }
                });
        // Added so that clear, called from onPause, cancels it.
        compositeSubscription.add(subscription);
    }

    @Override
    public void initilizedgoalslist() {
        // Two columns, with positions filling each row left then right.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        if (includeEdges) {
            int spanCount = 2;
            int spacing = 40;
            includeEdges = false;
            goals_list.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdges));
        }
        goals_list.setLayoutManager(layoutManager);
        goals_list.setNestedScrollingEnabled(false);

        // True on the first call of a day and whenever no date has been saved.
        if (isNewDay()) {
            getDailyPracticeApi();
        } else {
            String strObject = preferenceManager.get("RESULT_LIST", "");
            java.lang.reflect.Type type = new TypeToken<List<Result>>() {
            }.getType();
            result = gson.fromJson(strObject, type);
            // With no cached list, no adapter is set and no request is made on this path.
            if (result != null) {
                GoalsAdapter goalsAdapter = new GoalsAdapter(activity, result);
                goals_list.setAdapter(goalsAdapter);
                goalsAdapter.setOnItemClickListener(new GoalsAdapter.ClickListener() {
                    @Override
                    public void onItemClick(int position, View v, ImageView assessment_image, String payment_status) {
                        // Signed-out users are sent to registration instead; otherwise the extras
                        // carry the tapped item's horizon boxes and heading for
                        // DailyPracticeActivity.
                        if (islogin) {
                            Intent intent = new Intent(activity, DailyPracticeActivity.class);
                            intent.putExtra("RESULT_LIST", (Serializable) result.get(position).getHorizonBoxes());
                            intent.putExtra("PRACTICE_NAME", result.get(position).getHeadding());
                            activity.startActivity(intent);
                        } else {
                            activity.startActivity(new Intent(activity, RegisterGardenFragment.class));
                        }
                    }
                });
            }
        }
    }

    private void getDailyPracticeApi() {
        // Offline, nothing is fetched and no date is saved, so the next call tries again.
        if (dataManager.isNetworkAvailable(activity)) {
            // Signed-in requests use the stored user token; otherwise a fixed guest token is sent.
            if (islogin) {

                tokan = "Bearer " + new PreferenceManager(activity).get(AppConstants.HB_USER_TOKEN, "");
            } else {
                tokan = "Bearer " + "YOUR_GUEST_ACCESS_TOKEN";
            }
            Subscription subscription = service.getDailyPracticeCoach(tokan, DAILY_PRACTICE_API, new Service.DailyPracticeStatusCallback() {
                @Override
                public void onSuccess(CoachPracticeMainModel coachPracticeMainModel) {
                    if (coachPracticeMainModel != null && coachPracticeMainModel.getSuccess() != null) {
                        result = coachPracticeMainModel.getSuccess().getScreen().getTalveTro().getResult();
                        // The date is saved only after a non-null list arrives, so a failed or
                        // missing response leaves the day unmarked and the next call fetches
                        // again.
                        if (result != null) {
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("is_new_day", todayDate());
                            editor.apply();
                            editor.commit();
                            // Cached as JSON so that later calls the same day, and the fragment's
                            // get_stared button, can rebuild the list without the network.
                            String strObject = gson.toJson(result);
                            preferenceManager.add("RESULT_LIST", strObject);

                            GoalsAdapter goalsAdapter = new GoalsAdapter(activity, result);
                            goals_list.setAdapter(goalsAdapter);
                            goalsAdapter.setOnItemClickListener(new GoalsAdapter.ClickListener() {
                                @Override
                                public void onItemClick(int position, View v, ImageView assessment_image, String payment_status) {
                                    if (islogin) {
                                        Intent intent = new Intent(activity, DailyPracticeActivity.class);
                                        intent.putExtra("RESULT_LIST", (Serializable) result.get(position).getHorizonBoxes());
                                        intent.putExtra("PRACTICE_NAME", result.get(position).getHeadding());
                                        activity.startActivity(intent);
                                    } else {
                                        activity.startActivity(new Intent(activity, RegisterGardenFragment.class));
                                    }
                                }
                            });
                        }


                    }


                }

                @Override
                public void onError(NetworkError networkError) {
                }
            });

            compositeSubscription.add(subscription);
        }
    }

    private boolean isNewDay() {

        // The default "" never equals a formatted date, so a missing value counts as a new day.
        String getHRFromSharedPrefs = sharedPreferences.getString("is_new_day", "");
        if (getHRFromSharedPrefs != null) {
            isNewDayToday = getHRFromSharedPrefs.equals(todayDate());
        }
        // Returns true when the saved date differs from today's date string.
        return !isNewDayToday;
    }

    private String todayDate() {
        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);

        // The day string depends on the device clock, time zone and locale, since MMM gives a
        // localized month name. A change of any of these can format the same day differently and
        // trigger a new fetch.
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
        String formattedDate = df.format(c);
        return formattedDate;
    }

    /** Cancels the requests still running; requests made later on this instance still run. */
    public void clear() {
        compositeSubscription.clear();
    }
}

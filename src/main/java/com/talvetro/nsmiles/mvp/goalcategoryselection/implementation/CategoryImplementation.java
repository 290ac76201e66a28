/*
 * Presenter for goal category selection that reads a user's goal categories from the local SQLite
 * database and fills a recycler view of recommendation cards. userGoalData is the entry point.
 * When goal_category_array_table has rows for the stored email and profile, it collects them into
 * recommendList, reads goal_category_table into categoryList and builds the adapter. Otherwise
 * loadDefaultGoalData seeds a fixed category set and builds the adapter from that. Both paths tell
 * the view whether to offer the assessment, based on a category_score of "0". The database handle
 * is opened in the constructor and shared by every method.
 */
package com.talvetro.nsmiles.mvp.goalcategoryselection.implementation;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.mvp.goalcategoryselection.adapter.GoalsRecommendationAdapter;
import com.talvetro.nsmiles.mvp.goalcategoryselection.presenter.CategoryPresenter;
import com.talvetro.nsmiles.mvp.goalcategoryselection.view.CategoryView;
import com.talvetro.nsmiles.ui.goals.GoalsQuestionCommonActivity;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class CategoryImplementation implements CategoryPresenter {

    CategoryView view;
    Activity activity;
    private final FragmentManager fragmentManager;

    /**
     * Filled only by userGoalData from goal_category_table and passed to the adapter as is. It
     * stays null until then, and it keeps an earlier call's values when a later query finds no
     * rows.
     */
    private ArrayList<String> categoryList;
    Cursor cursor;

    MySql dbHelper;
    private CommonUtils commonUtils;
    private SQLiteDatabase db;
    GoalsRecommendationAdapter adapter;
    RecyclerView recommend_card_recycler_view;

    String[] category;
    String category_array_string;
    String score;

    String user_email;
    String user_name;
    String primary_profile;
    private ArrayList<String> recommendList;

    public CategoryImplementation(Activity activity, FragmentManager fragmentManager, CategoryView view, RecyclerView recommend_card_recycler_view) {

        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.view = view;
        this.recommend_card_recycler_view = recommend_card_recycler_view;

        commonUtils = new CommonUtils();
        // Email and profile are read once here and used as the query filters in userGoalData.
        // loadDefaultGoalData instead reads them afresh from CommonUtils for each row it inserts.
        user_email = commonUtils.getUserEmail(activity);
        primary_profile = commonUtils.getPrimaryProfile(activity);

        dbHelper = new MySql(activity, "mydb", null, Splash_Activity.dbVersion);
        // One writable connection is opened per instance and kept for all later queries and
        // inserts.
        db = dbHelper.getWritableDatabase();

    }

    @Override
    public void userGoalData() {
        try {
            cursor = db.rawQuery("SELECT * FROM goal_category_array_table where user_email=?" + " AND primary_profile=?", new String[]{user_email, primary_profile}, null);

            // Any row for this user and profile means categories were stored earlier. An empty
            // result takes the else branch and seeds the defaults.
            if (cursor.getCount() > 0) {
                recommendList = new ArrayList<>();

                if (cursor.moveToFirst()) {
                    do {
                        category_array_string = cursor.getString(cursor.getColumnIndexOrThrow("category_array_value"));
                        score = cursor.getString(cursor.getColumnIndexOrThrow("category_score"));

                        Log.d(this.getClass().getSimpleName(), "GGG CCC OUNT" + cursor.getCount());
                        Log.d(this.getClass().getSimpleName(), "GGG CCC   " + category_array_string);
                        recommendList.add(category_array_string);

                        // The view is updated on every row, so the score of the last row read
                        // decides the final state: "0" turns the assessment option on, anything
                        // else turns it off.
                        if (score.equalsIgnoreCase("0")) {
                            view.takeAssessmentOption(true);
                        } else {
                            view.takeAssessmentOption(false);

                        }
                    } while (cursor.moveToNext());
                }


                // Runs only when the first query found rows. Its category_value column feeds
                // categoryList, which the adapter receives alongside recommendList.
                Cursor cursor_category_table = db.rawQuery("SELECT * FROM goal_category_table where user_email=?" + " AND primary_profile=?", new String[]{user_email, primary_profile}, null);

                if (cursor_category_table.getCount() > 0) {
                    categoryList = new ArrayList<>();

                    if (cursor_category_table.moveToFirst()) {
                        do {
                            category_array_string = cursor_category_table.getString(cursor_category_table.getColumnIndexOrThrow("category_value"));

                            Log.d(this.getClass().getSimpleName(), "GGG CCC OUNT" + cursor_category_table.getCount());
                            Log.d(this.getClass().getSimpleName(), "GGG CCC   " + category_array_string);
                            categoryList.add(category_array_string);

                        } while (cursor_category_table.moveToNext());
                    }
                }

                cursor_category_table.close();
                loadRecycleViewAdapter();
            } else {
                loadDefaultGoalData();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The first cursor is closed here so it is released even when a query or column lookup
            // throws. Exceptions are only printed, not rethrown.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void loadDefaultGoalData() {
        ContentValues values1;

        recommendList = new ArrayList<>();
        // A case-insensitive profile match picks the set: "Student" or "looking_job" get the 12
        // skill categories, and any other profile gets the 8 life areas.
        if (commonUtils.getPrimaryProfile(activity).equalsIgnoreCase("Student") || commonUtils.getPrimaryProfile(activity).equalsIgnoreCase("looking_job")) {

            category = new String[]{"Optimism", "Perform under pressure", "Confidence", "Self-motivation", "Emotion management", "Self-Initiation", "Empathy", "Problem solving", "Perseverance", "Responsible", "Conflict resolution", "Team player"};

        } else {
            category = new String[]{"Health & fitness", "Family & Love", "Friends & relations", "Career & business", "Money & finances", "Emotions & happiness", "Purpose & meaning", "Environment"};

        }

        // recommendList receives the same names that are inserted, so the cards show the defaults
        // without reading them back from the table.
        recommendList.addAll(Arrays.asList(category));
        for (String s : category) {
            values1 = new ContentValues();
            values1.put("sync_flag", "0");
            values1.put("created_at", new Date().toString());
            values1.put("updated_at", new Date().toString());
            values1.put("user_id", commonUtils.getUserId(activity));
            values1.put("user_email", commonUtils.getUserEmail(activity));
            values1.put("user_name", commonUtils.getUserName(activity));
            values1.put("primary_profile", commonUtils.getPrimaryProfile(activity));
            values1.put("secondary_profile", commonUtils.getPrimaryProfile(activity));
            values1.put("week_no", "");
            values1.put("week_start_date", "");
            values1.put("week_end_date", "");
            values1.put("table_name_id", "");
            // Score "0" marks each category as not yet assessed. That is why the assessment option
            // is turned on below, and why a later userGoalData call will also turn it on.
            values1.put("category_score", "0");
            values1.put("category_array_value", s);

            // One row per category, e.g. eight inserts for a profile outside the two listed above.
            db.insert("goal_category_array_table", null, values1);

        }
        view.takeAssessmentOption(true);
        loadRecycleViewAdapter();

    }

    @Override
    public void loadRecycleViewAdapter() {
        recommend_card_recycler_view.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recommend_card_recycler_view.setLayoutManager(linearLayoutManager);

        // A null or empty list ends the screen: a toast is shown and the activity finishes instead
        // of showing an empty list.
        if (recommendList != null && recommendList.size() > 0) {
            adapter = new GoalsRecommendationAdapter(recommendList, fragmentManager, activity, categoryList);
            recommend_card_recycler_view.setAdapter(adapter);

            adapter.setGoalRecommendInterface(new GoalsRecommendationAdapter.GoalRecommendInterface() {
                @Override
                public void getCardViewHeight(int card_recycler_height, int count_value) {
                    // Minimum height is the reported card height times the card count, e.g. 120
                    // and 8 give 960.
                    recommend_card_recycler_view.setMinimumHeight(card_recycler_height * count_value);
                }
            });
        } else {
            CommonUtils.showToast(activity, "List Empty");
            activity.finish();
        }
    }

    @Override
    public void startAssessmentActivity() {
        // Opens the question screen without finishing this one.
        activity.startActivity(new Intent(activity, GoalsQuestionCommonActivity.class));
    }
}

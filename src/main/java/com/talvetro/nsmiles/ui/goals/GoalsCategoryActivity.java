/*
 * Shows the user's goal-question answers as a radar chart and, when the user confirms, saves them
 * ranked by score to the local database. onCreate stamps START_DATE, takes the answer list passed
 * with FROM equal to COMMON, turns the stored profile into a role flag, and then calls
 * initXmlFields, which builds the chart and the sorted categoryList. A tap on chooseMyGoals writes
 * one visit row through activityCall, then replaces this user's rows in goal_category_array_table
 * with categoryList and closes the screen. The back button also writes a visit row. The db opened
 * in initXmlFields is shared with storeArrayLocally and closed in onDestroy.
 */
package com.talvetro.nsmiles.ui.goals;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.model.GoalCategory;
import com.talvetro.nsmiles.model.GoalUserQuestion;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Registered as the listener of its own button; onClick reacts only to chooseMyGoals.
 */
public class GoalsCategoryActivity extends AppCompatActivity implements View.OnClickListener {

    Activity activity;
    Intent intent;
    protected Typeface mTfRegular;
    protected Typeface mTfLight;
    String[] mActivities;
    Toolbar category_toolbar;
    TextView result_tv;
    /**
     * Both hold df-formatted strings. START_DATE is set once in onCreate and END_DATE each time
     * activityCall runs, so a visit row spans from the screen opening to that call.
     */
    String START_DATE = "", END_DATE = "";
    List<GoalUserQuestion> answerList;
    String from_activity;
    RadarChart radarChart;
    Button chooseMyGoals;
    MySql dbHelper;
    private SQLiteDatabase db;
    List<GoalCategory> categoryList;
    GoalCategory goalCategory;
    String user_email, user_id, user_name, primary_profile;
    private CommonUtils commonUtils;
    String user_role_for_goal, secondary_profile;
    /**
     * Timestamp pattern with milliseconds and a numeric zone offset; the English locale keeps the
     * output independent of the device language. Only the visit times use it, while the category
     * rows use Date.toString().
     */
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z", Locale.ENGLISH);
    ArrayList<Float> e = new ArrayList<>();
    /**
     * Chart points, one per answer and in the same order as mActivities, so entry i is drawn on
     * the axis labelled with question i.
     */
    ArrayList<RadarEntry> entries1 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goals_category);

        activity = this;
        intent = getIntent();

        try {
            START_DATE = df.format(Calendar.getInstance().getTime());

            commonUtils = new CommonUtils();

            if (intent.hasExtra("FROM")) {
                from_activity = intent.getStringExtra("FROM");
                if (from_activity.equalsIgnoreCase("COMMON")) {
                    answerList = new ArrayList<GoalUserQuestion>();
                    // The caller must put a serializable List of GoalUserQuestion under the LIST
                    // extra.
                    answerList = (List<GoalUserQuestion>) getIntent().getSerializableExtra("LIST");
                    // If LIST is missing or empty, get(0) throws, and the catch skips the rest of
                    // onCreate, including initXmlFields, leaving the screen without toolbar, chart
                    // or database.
                    Log.d(getClass().getSimpleName(), answerList.get(0).getQuestion());
                    Log.d(getClass().getSimpleName(), answerList.get(0).getAnswer());
                }
            }
            // This local shadows the primary_profile field. The field gets the raw profile name
            // later in initXmlFields, and that raw name, not the flag, is what storeArrayLocally
            // writes.
            String primary_profile = commonUtils.getPrimaryProfile(activity);
            primary_profile = profile(primary_profile);

            // Role flag read by initXmlFields: "1" for STUDENT or LOOKING_JOB, otherwise "0"; it
            // selects the result text.
            user_role_for_goal = primary_profile;
            // set up views, chart and database
            initXmlFields();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initXmlFields() {
        try {
            category_toolbar = (Toolbar) findViewById(R.id.category_toolbar);
            result_tv = (TextView) findViewById(R.id.result_tv);
            category_toolbar.setTitle("My Goals");
            setSupportActionBar(category_toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
            // setStatusBarColor exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(ContextCompat.getColor(this,
                        R.color.hb_circle_black_light));
            }
            mTfRegular = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");
            mTfLight = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Light.ttf");


            radarChart = (RadarChart) findViewById(R.id.radar_chart);

            radarChart.setBackgroundColor(getResources().getColor(R.color.transparent));

            Description description = radarChart.getDescription();
            description.setEnabled(false);

            radarChart.setWebLineWidth(1f);
            radarChart.setWebColor(getResources().getColor(R.color.black));
            radarChart.setWebLineWidthInner(1f);
            radarChart.setWebColorInner(getResources().getColor(R.color.black));
            radarChart.setWebAlpha(100);

            chooseMyGoals = (Button) findViewById(R.id.chooseMyGoals);
            chooseMyGoals.setOnClickListener(this);

            commonUtils = new CommonUtils();
            user_email = commonUtils.getUserEmail(activity);
            user_id = commonUtils.getUserId(activity);
            user_name = commonUtils.getUserName(activity);
            primary_profile = commonUtils.getPrimaryProfile(activity);
            // This helper and db stay open for storeArrayLocally and are closed in onDestroy;
            // activityCall opens its own pair instead.
            dbHelper = new MySql(GoalsCategoryActivity.this, "mydb", null, Splash_Activity.dbVersion);
            db = dbHelper.getWritableDatabase();

            // With role "1" the goals_result_12 text is shown and with "0" goals_result_7;
            // profile() returns only these two values, so one of them is set whenever this line is
            // reached.
            if (user_role_for_goal.equalsIgnoreCase("1")) {
                result_tv.setText(getResources().getString(R.string.goals_result_12));
            } else {
                if (user_role_for_goal.equalsIgnoreCase("0")) {
                    result_tv.setText(getResources().getString(R.string.goals_result_7));
                }
            }

            // Without answers nothing below runs, so the chart stays empty and categoryList stays
            // null.
            if (answerList != null && answerList.size() > 0) {

                mActivities = new String[answerList.size()];
                for (int i = 0; i < answerList.size(); i++) {
                    mActivities[i] = answerList.get(i).getQuestion();
                }
                for (int i = 0; i < answerList.size(); i++) {
                    // Answers are parsed as floats for the chart; a non-numeric answer throws
                    // NumberFormatException and the outer catch stops the setup here.
                    entries1.add(new RadarEntry(Float.parseFloat(answerList.get(i).getAnswer())));
                }


                XAxis xAxis = radarChart.getXAxis();
                xAxis.setTextSize(9f);
                xAxis.setYOffset(0f);
                xAxis.setXOffset(0f);
                xAxis.setValueFormatter(new IAxisValueFormatter() {

                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        // The chart asks for labels by axis position, and the modulo wraps any
                        // position past the last label: with 5 questions, position 6 shows
                        // question 1 (6 % 5 = 1).
                        return mActivities[(int) value % mActivities.length];
                    }

                });
                xAxis.setTextColor(getResources().getColor(R.color.black));

                Legend l = radarChart.getLegend();
                l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
                l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
                l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                l.setDrawInside(false);
                l.setTypeface(mTfLight);
                l.setXEntrySpace(7f);
                l.setYEntrySpace(5f);
                l.setTextColor(getResources().getColor(R.color.black));

                RadarDataSet set1 = new RadarDataSet(entries1, "");
                // The outline is transparent, so only the orange fill, at alpha 180 of 255, marks
                // the area.
                set1.setColor(getResources().getColor(R.color.transparent));
                set1.setFillColor(getResources().getColor(R.color.app_orange));
                set1.setDrawFilled(true);
                set1.setFillAlpha(180);
                set1.setLineWidth(2f);
                set1.setDrawHighlightCircleEnabled(true);
                set1.setDrawHighlightIndicators(false);

                ArrayList<IRadarDataSet> sets = new ArrayList<IRadarDataSet>();
                sets.add(set1);

                RadarData data = new RadarData(sets);
                data.setValueTextSize(8f);
                data.setDrawValues(false);
                data.setValueTextColor(getResources().getColor(R.color.black));

                radarChart.setData(data);
                radarChart.invalidate();
                // Both axes animate over 1400 ms with the same ease-in-out curve.
                radarChart.animateXY(1400, 1400, Easing.EasingOption.EaseInOutQuad, Easing.EasingOption.EaseInOutQuad);

                // store array value
                categoryList = new ArrayList<>();
                for (int m = 0; m < answerList.size(); m++) {
                    goalCategory = new GoalCategory();
                    // Here answers must be whole-number strings. A value such as "3.5" passes the
                    // float parse above but throws at parseInt, and the catch leaves categoryList
                    // partly filled and unsorted.
                    goalCategory.setScore(Integer.parseInt(answerList.get(m).getAnswer()));
                    goalCategory.setContent(answerList.get(m).getQuestion());

                    categoryList.add(goalCategory);
                }

                Collections.sort(categoryList, new Comparator<GoalCategory>() {
                    @Override
                    public int compare(GoalCategory o1, GoalCategory o2) {
                        // Sorts ascending by score, so scores 4, 1, 3 become 1, 3, 4, and
                        // storeArrayLocally inserts the lowest score first.
                        return o1.getScore() - o2.getScore();
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a profile name, in any letter case, to "1" for STUDENT and LOOKING_JOB, and to "0" for
     * every other value, as GoalsQuestionCommonActivity does. A null profile throws at toUpperCase.
     */
    private String profile(String profile) {
        String check_profile = "0";
        switch (profile.toUpperCase()) {
            case "STUDENT":
            case "LOOKING_JOB":
                check_profile = "1";
                break;

            case "EMPLOYED":
            case "STAFF":
            case "HOMEMAKER":
            case "SENIORCITIZEN":
                check_profile = "0";

            default:
                break;

        }

        return check_profile;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The toolbar's up arrow arrives as android.R.id.home; it closes the screen without
            // writing a visit row, unlike onBackPressed.
            if (item.getItemId() == android.R.id.home) {
                finish();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.chooseMyGoals) {
            try {
                // The visit row is written first, and the button is made unclickable before
                // saving, so further taps cannot start another save while the screen closes.
                activityCall();
                chooseMyGoals.setClickable(false);
                chooseMyGoals.setFocusable(false);
                // If no answers arrived, categoryList is null: the delete still runs, then size()
                // throws, the catch logs it, and the screen stays open with the button disabled.
                storeArrayLocally();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the stored rows for this email and raw profile name with one row per category, in
     * categoryList order, then closes the screen.
     */
    private void storeArrayLocally() {
        // remove the previously stored array before inserting the new one
        db.delete("goal_category_array_table", "user_email=? AND primary_profile=?",
                new String[]{user_email, primary_profile});
        for (int j = 0; j < categoryList.size(); j++) {
            ContentValues values = new ContentValues();
            // Each new row gets sync_flag "0". Both timestamps come from Date.toString(), not the
            // df pattern, and the week fields are left as empty strings.
            values.put("sync_flag", "0");
            values.put("created_at", new Date().toString());
            values.put("updated_at", new Date().toString());
            values.put("user_id", user_id);
            values.put("user_email", user_email);
            values.put("user_name", user_name);
            values.put("primary_profile", primary_profile);
            values.put("secondary_profile", primary_profile);
            values.put("week_no", "");
            values.put("week_start_date", "");
            values.put("week_end_date", "");
            values.put("table_name_id", "");
            values.put("category_score", categoryList.get(j).getScore());
            values.put("category_array_value", categoryList.get(j).getContent());

            db.insert("goal_category_array_table", null, values);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back writes a visit row before closing, as the button does, so leaving either way
        // records the visit; the up arrow does not.
        activityCall();
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // dbHelper stays null if initXmlFields never reached its creation, hence the check.
        if (dbHelper != null) {
            dbHelper.close();
        }
        super.onDestroy();
    }

    /*
     * save the activity details in to db
     * */
    private void activityCall() {

        END_DATE = df.format(Calendar.getInstance().getTime());
        MySql dbHelper = new MySql(GoalsCategoryActivity.this, "mydb", null, Splash_Activity.dbVersion);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("user_id", commonUtils.getUserId(GoalsCategoryActivity.this));
        values.put("date_time", START_DATE);
        values.put("device_id", AppConstants.DEVICE_ID);
        values.put("device_os", CommonUtils.device_info(GoalsCategoryActivity.this));
        values.put("feature_name", "GOAL");
        values.put("activity_name", "GOALS_CATEGORY");
        values.put("activity_detail", "GOALS_CATEGORY");
        values.put("start_date_time", START_DATE);
        values.put("end_date_time", END_DATE);
        values.put("sync_flag", "0");
        db.insert("New_Activity_Table", null, values);
        db.close();
    }
}

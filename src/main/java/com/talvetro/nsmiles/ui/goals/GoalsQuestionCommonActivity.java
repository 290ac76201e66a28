/*
 * Steps through a rating questionnaire for goals: the user's primary profile picks either a
 * seven-item life-areas list or a twelve-item skills list, which feeds a RecyclerView through
 * GoalQuestionAdapter. Each answer the adapter reports through its change callback is appended to
 * a result list, and the list and the range slider then move on one step. After the last answer
 * the results go to GoalsCategoryActivity and this screen finishes. START_DATE is stamped while
 * the views are set up, and only the back key writes a usage row, ending at the back-press time,
 * to the local SQLite activity table.
 */
package com.talvetro.nsmiles.ui.goals;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.channguyen.rsv.RangeSliderView;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.adapter.GoalQuestionAdapter;
import com.talvetro.nsmiles.model.GoalUserQuestion;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class GoalsQuestionCommonActivity extends AppCompatActivity implements View.OnClickListener {

    String user_role_for_goal, user_role;
    TextView goal_title;
    /**
     * goalQuestionList backs the adapter; goalResultList collects each question the adapter
     * reports as answered, in answer order, and is what gets passed on.
     */
    List<GoalUserQuestion> goalQuestionList, goalResultList;
    /**
     * Rows of {question title, hint, starting answer}, filled by getQuestion and copied field by
     * field into goalQuestionList.
     */
    String[][] question;
    int animate_count = 0;
    CommonUtils commonUtils;
    RangeSliderView rangeSliderView;
    RecyclerView goal_recycler_view;
    int device_int;
    Activity activity;
    Toolbar question_toolbar;

    ArrayList<String> ar = new ArrayList<>();

    /**
     * START_DATE is set once during view setup; END_DATE is set only when back is pressed.
     */
    String START_DATE = "", END_DATE = "";
    /**
     * Timestamp with milliseconds and a numeric zone offset; Locale.ENGLISH keeps the digits and
     * text the same whatever the device locale.
     */
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z", Locale.ENGLISH);
    GoalQuestionAdapter questionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goals_question_adult);
        activity = this;
        commonUtils = new CommonUtils();
        intXmlFields();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow just finishes, so unlike the back key it records no activity row.
        if (item.getItemId() == android.R.id.home) {
            try {
                finish();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void intXmlFields() {
        rangeSliderView = findViewById(R.id.rsv_small);
        question_toolbar = findViewById(R.id.question_toolbar);
        goal_recycler_view = findViewById(R.id.goal_recycler_view);
        goal_title = findViewById(R.id.goal_title);
        question_toolbar.setTitle("My goals");
        setSupportActionBar(question_toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.hb_circle_black_light));
        }

        // The same profile string is kept raw in user_role and mapped to "0" or "1" for the
        // question set; getQuestion must run before the loop below because it fills question.
        user_role = commonUtils.getPrimaryProfile(activity);
        user_role_for_goal = commonUtils.getPrimaryProfile(activity);
        user_role_for_goal = profile(user_role_for_goal);
        getQuestion(user_role_for_goal);


        goalQuestionList = new ArrayList<>();
        GoalUserQuestion goalQuestion;
        for (int i = 0; i < question.length; i++) {
            goalQuestion = new GoalUserQuestion();
            goalQuestion.setQuestion(question[i][0]);
            goalQuestion.setQuestion_hint(question[i][1]);
            goalQuestion.setAnswer(question[i][2]);
            goalQuestionList.add(goalQuestion);
            Log.d(this.getClass().getSimpleName(), goalQuestionList.get(i).getQuestion());
            Log.d(this.getClass().getSimpleName(), goalQuestionList.get(i).getQuestion_hint());
            Log.d(this.getClass().getSimpleName(), goalQuestionList.get(i).getAnswer());
        }
        // The slider gets one more position than there are questions, e.g. 7 questions give 8
        // positions at indexes 0 to 7, starting at 0; with no questions the slider is left as laid
        // out.
        if (goalQuestionList.size() > 0) {
            rangeSliderView.setInitialIndex(0);
            rangeSliderView.setRangeCount(goalQuestionList.size() + 1);
        }


        // Marks when the questionnaire opened; it is used as both date_time and start_date_time in
        // the row logged on back press.
        START_DATE = df.format(Calendar.getInstance().getTime());

        // Manual scrolling is blocked below, so the list moves only through scrollToPosition in
        // the answer callback.
        goal_recycler_view.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        goal_recycler_view.setLayoutManager(layoutManager);
        questionAdapter = new GoalQuestionAdapter(activity, goalQuestionList);
        goal_recycler_view.setAdapter(questionAdapter);
        goal_recycler_view.setNestedScrollingEnabled(false);
        goalResultList = new ArrayList<>();

        // Consume all touches so the user cannot scroll the list manually
        goal_recycler_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Position is the answered item's index and size the list length: with 7 questions,
        // answering index 6 gives size == position + 1 and ends the flow, while answering index 2
        // scrolls to 3 and moves the slider to 3.
        questionAdapter.setOnDataChanged(new GoalQuestionAdapter.onDataChangeListener() {
            @Override
            public void onDataChanged(GoalUserQuestion goalQuestion, int position, int size) {
                // Appended on every callback, so an item reported twice appears twice in the
                // results.
                goalResultList.add(goalQuestion);
                if (size == position + 1) {
                    startGoalActivity();
                } else {
                    goal_recycler_view.getLayoutManager().scrollToPosition(position + 1);
                    rangeSliderView.setInitialIndex(position + 1);
                }
            }
        });
    }

    /**
     * Maps the profile case-insensitively to a question-set code: STUDENT and LOOKING_JOB give
     * "1", and every other value, listed or not, gives "0".
     */
    private String profile(String user_role_for_goal) {
        switch (user_role_for_goal.toUpperCase()) {
            case "STUDENT":
                user_role_for_goal = "1";
                break;
            case "LOOKING_JOB":
                user_role_for_goal = "1";
                break;
            case "EMPLOYED":
                user_role_for_goal = "0";
                break;
            case "STAFF":
                user_role_for_goal = "0";
                break;
            case "HOMEMAKER":
                user_role_for_goal = "0";
                break;
            case "SENIORCITIZEN":
                user_role_for_goal = "0";
                break;
            default:
                user_role_for_goal = "0";
                break;
        }
        return user_role_for_goal;
    }

    /**
     * Sets the heading and the question rows for code "0" (seven life areas with empty hints) or
     * "1" (twelve skills with hints from string resources g1 to g12); every row starts with answer
     * "0". Any other code leaves question untouched, but profile only ever returns these two.
     */
    private void getQuestion(String user_role_for_goal) {
        if (user_role_for_goal.equalsIgnoreCase("0")) {
            goal_title.setText("Rate how do you feel in each of these areas of your life.");
            question = new String[][]{
                    {"Health", "", "0"},
                    {"Business / Career", "", "0"},
                    {"Friends", "", "0"},
                    {"Family", "", "0"},
                    {"Personal passion", "", "0"},
                    {"Spirituality", "", "0"},
                    {"Finance", "", "0"}
            };
        } else if (user_role_for_goal.equalsIgnoreCase("1")) {
            goal_title.setText("Rate how do you feel in each of these areas of your life.");
            question = new String[][]{
                    {"Perform under pressure", getResources().getString(R.string.g1), "0"},
                    {"Conflict resolution", getResources().getString(R.string.g2), "0"},
                    {"Confidence", getResources().getString(R.string.g3), "0"},
                    {"Team player", getResources().getString(R.string.g4), "0"},
                    {"Self-motivation", getResources().getString(R.string.g5), "0"},
                    {"Emotion management", getResources().getString(R.string.g6), "0"},
                    {"Self-Initiation", getResources().getString(R.string.g7), "0"},
                    {"Problem solving", getResources().getString(R.string.g8), "0"},
                    {"Optimism", getResources().getString(R.string.g9), "0"},
                    {"Empathy", getResources().getString(R.string.g10), "0"},
                    {"Perseverance", getResources().getString(R.string.g11), "0"},
                    {"Responsible", getResources().getString(R.string.g12), "0"}
            };
        }
    }

    /**
     * Hands the collected answers to GoalsCategoryActivity tagged FROM=COMMON, then finishes so
     * this questionnaire is not left on the back stack.
     */
    private void startGoalActivity() {
        Intent intent = new Intent(this, GoalsCategoryActivity.class);
        intent.putExtra("FROM", "COMMON");
        // The cast compiles because ArrayList is Serializable; the extra carries the whole
        // answered list.
        intent.putExtra("LIST", (Serializable) goalResultList);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The usage row is written before the default back handling finishes the activity.
        activityCall();

        super.onBackPressed();
    }
    /**
     * Opens the local database through MySql at the version held by Splash_Activity, inserts one
     * GOAL/GOALS_QUESTION row into New_Activity_Table spanning START_DATE to now with sync_flag
     * "0", then closes the database.
     */
    private void activityCall() {
        END_DATE = df.format(Calendar.getInstance().getTime());

        MySql dbHelper = new MySql(GoalsQuestionCommonActivity.this, "mydb", null, Splash_Activity.dbVersion);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("user_id", commonUtils.getUserId(GoalsQuestionCommonActivity.this));
        cv.put("date_time", START_DATE);
        cv.put("device_id", AppConstants.DEVICE_ID);
        cv.put("device_os", CommonUtils.device_info(GoalsQuestionCommonActivity.this));
        cv.put("feature_name", "GOAL");
        cv.put("activity_name", "GOALS_QUESTION");
        cv.put("activity_detail", "GOALS_QUESTION");
        cv.put("start_date_time", START_DATE);
        cv.put("end_date_time", END_DATE);
        cv.put("sync_flag", "0");

        db.insert("New_Activity_Table", null, cv);
        db.close();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}

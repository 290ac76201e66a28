/*
 * Lets the user write a definition of their goal for one category, prefills it from the latest
 * saved row and appends each new version to goal_define_table. onCreate opens the shared "mydb"
 * database through MySql and stamps START_DATE before init binds the views and listeners. onResume
 * reads the CATEGORY extra and the user identity and then queries the table, so the category is
 * known before any query runs. Submitting validates the field, passes the timing to
 * CommonUtils.activityCall, inserts the row and calls redirect, and Skip calls redirect without
 * saving. Either way the next screen is GoalWeekSelectionActivity.
 */
package com.talvetro.nsmiles.ui.goals;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.github.channguyen.rsv.RangeSliderView;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * This class is used to define the goal of a category
 */
public class DefineGoalsActivity extends AppCompatActivity implements View.OnClickListener {
    @SuppressLint("SimpleDateFormat")
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z", Locale.getDefault());
    Activity activity;
    TextView category_tv;
    Toolbar define_toolbar;
    MySql dbHelper;
    EditText goal_define_tv;
    String user_email, primary_profile, define_goal_text, user_id, user_name;
    private SQLiteDatabase db;
    Button define_next, back_button, skip_button;
    private CommonUtils commonUtils;
    Intent intent;
    String intent_category;
    RangeSliderView rangeSliderView;
    /**
     * START_DATE is stamped in onCreate and END_DATE on each submit.
     */
    String START_DATE = "", END_DATE = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_define_goals);

        activity = DefineGoalsActivity.this;
        commonUtils = new CommonUtils();
        dbHelper = new MySql(activity, "mydb", null, Splash_Activity.dbVersion);
        // Taken at creation, so time spent before resuming also counts toward the logged span.
        START_DATE = df.format(Calendar.getInstance().getTime());
        db = dbHelper.getWritableDatabase();
        init();
    }

    /**
     * Method to initialize
     */
    private void init() {
        define_toolbar = findViewById(R.id.define_toolbar);
        category_tv = (TextView) findViewById(R.id.category_tv);
        back_button = (Button) findViewById(R.id.back_button);
        skip_button = (Button) findViewById(R.id.skip_button);
        define_next = (Button) findViewById(R.id.define_next);
        goal_define_tv = (EditText) findViewById(R.id.goal_define_tv);
        rangeSliderView = (RangeSliderView) findViewById(R.id.rsv_small);

        define_toolbar.setTitle("Define my goal");
        setSupportActionBar(define_toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        //Changing status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.hb_circle_black_light));
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        back_button.setOnClickListener(this);
        skip_button.setOnClickListener(this);
        define_next.setOnClickListener(this);

        // Keeps the parent layout from stealing drags while a finger is on the field, so long text
        // scrolls inside it; ACTION_UP releases this, and returning false lets the EditText handle
        // the touch too.
        goal_define_tv.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.goal_define_tv) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    int action = event.getAction();
                    switch (action & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
        // The slider opens at index 1, the second step.
        rangeSliderView.setInitialIndex(1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar arrow just closes this screen, without calling redirect.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        try {

            // The extra is read on every resume, so intent_category is set before the query below
            // and before any click.
            intent = getIntent();
            if (intent.hasExtra("CATEGORY")) {
                intent_category = intent.getStringExtra("CATEGORY");
                category_tv.setText(intent_category);
            } else {
                CommonUtils.showToast(activity, "No Category");
                // Without the extra the screen closes, but the rest of this block still runs with
                // a null category.
                finish();
            }
            user_email = commonUtils.getUserEmail(activity);
            primary_profile = commonUtils.getPrimaryProfile(activity);
            user_id = commonUtils.getUserId(activity);
            user_name = commonUtils.getUserName(activity);
            // Matches rows by email, profile and category; because each submit appends a row,
            // several can match.
            Cursor cursor = db.rawQuery("SELECT * FROM goal_define_table where user_email=? AND primary_profile=? AND category_name=?", new String[]{user_email, primary_profile, intent_category}, null);
            if (cursor.getCount() > 0) {
                // The last returned row is taken as the newest definition.
                cursor.moveToLast();
                define_goal_text = cursor.getString(cursor.getColumnIndexOrThrow("define_value"));
                goal_define_tv.setText(define_goal_text);
            }
            CommonUtils.CloseCursor(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Closes the SQLiteDatabase obtained in onCreate.
        db.close();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                // onBackPressed is not overridden here, so the back button gets the framework's
                // default back handling.
                onBackPressed();
                break;
            case R.id.define_next:
                try {
                    // Nothing is logged or saved unless CommonUtils.hasText accepts the field.
                    if (checkValidation()) {
                        END_DATE = df.format(Calendar.getInstance().getTime());
                        // Passes the user id, the START_DATE/END_DATE pair and the labels "GOAL"
                        // and "DEFINE_GOAL" before the row is written.
                        CommonUtils.activityCall(activity,
                                commonUtils.getUserId(activity),
                                START_DATE,
                                END_DATE,
                                "GOAL", "DEFINE_GOAL", "");
                        ContentValues values = new ContentValues();
                        // The row gets sync_flag "0", Date.toString timestamps, empty week and
                        // table_name_id fields, and the primary profile copied into
                        // secondary_profile.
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
                        values.put("category_name", intent_category);
                        values.put("define_value", goal_define_tv.getText().toString());
                        db.insert("goal_define_table", null, values);
                        redirect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.skip_button:
                // Skip moves on through redirect without validating, logging or saving.
                redirect();
                break;

        }
    }

    private boolean checkValidation() {
        return CommonUtils.hasText(goal_define_tv, "Please fill the field");
    }

        /**
         * Queries goal_week_table for the current user, profile and category, then opens
         * GoalWeekSelectionActivity with the category and finishes this screen.
         */
        private void redirect(){
        //Getting week count from goal_week_table
        try {
            Cursor cursor = db.rawQuery("SELECT * FROM goal_week_table where user_email=? AND primary_profile=? AND category_name=?", new String[]{user_email, primary_profile, intent_category}, null);
            if (cursor.getCount() > 0) {
                startActivity(new Intent(this, GoalWeekSelectionActivity.class).putExtra("CATEGORY", intent_category));
                finish();
            } else {
                startActivity(new Intent(this, GoalWeekSelectionActivity.class).putExtra("CATEGORY", intent_category));
                finish();
            }
            CommonUtils.CloseCursor(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Collects the user's burning-desire text for one goal category, shows the latest saved entry and
 * appends a new row to goal_burning_table when the user submits. onCreate sets the layout and
 * hands over to init, which binds the views, opens the shared "mydb" database through MySql,
 * stamps START_DATE and reads the CATEGORY extra. onResume then loads the user identity from
 * CommonUtils and prefills the field from the last matching row. Submitting validates the field,
 * passes the timing to CommonUtils.activityCall, inserts the row and opens
 * KnowledgeAndSkillsActivity, while Skip opens it without saving. Back, the back button and the
 * toolbar home all go through redirect to GoalWeekSelectionActivity.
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
 * This class is used to display the option of burning desires
 */
public class BurningDesireActivity extends AppCompatActivity implements View.OnClickListener {
    @SuppressLint("SimpleDateFormat")
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z", Locale.getDefault());
    Activity activity;
    Intent intent;
    String intent_category;
    TextView category_tv;
    Toolbar burning_toolbar;
    EditText burning_tv;
    Button back_button, skip_button, burning_button;
    RangeSliderView rangeSliderView;
    MySql dbHelper;
    private SQLiteDatabase db;
    CommonUtils commonUtils;
    /**
     * The user fields are filled in onResume, not onCreate, so a submit uses the identity read at
     * the most recent resume.
     */
    String user_name, user_id, user_email, primary_profile, burning_value;
    /**
     * START_DATE is stamped once when the screen is built and END_DATE on each submit, so the pair
     * spans the whole visit up to the save.
     */
    String START_DATE = "", END_DATE = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_burning_desire);

        activity = BurningDesireActivity.this;
        // init calls findViewById, so it must run after setContentView has inflated the layout.
        init();
    }

    /**
     * Method to initialise
     */
    private void init() {
        category_tv = (TextView) findViewById(R.id.category_tv);
        burning_toolbar = (Toolbar) findViewById(R.id.burning_toolbar);
        burning_tv = (EditText) findViewById(R.id.burning_tv);
        back_button = (Button) findViewById(R.id.back_button);
        skip_button = (Button) findViewById(R.id.skip_button);
        rangeSliderView = (RangeSliderView) findViewById(R.id.rsv_small);
        burning_button = (Button) findViewById(R.id.burning_button);
        back_button.setOnClickListener(this);
        skip_button.setOnClickListener(this);
        burning_button.setOnClickListener(this);

        commonUtils = new CommonUtils();
        // The database name and the version from Splash_Activity are the same as on the other goal
        // screens, so they all read and write the same tables.
        dbHelper = new MySql(activity, "mydb", null, Splash_Activity.dbVersion);
        db = dbHelper.getWritableDatabase();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Stamped here rather than in onResume, so returning from another app does not reset the
        // start time.
        START_DATE = df.format(Calendar.getInstance().getTime());
        intent = getIntent();
        // finish only schedules the close, so the rest of init still runs after the toast, with
        // intent_category left null.
        if (intent.hasExtra("CATEGORY")) {
            intent_category = intent.getStringExtra("CATEGORY");
            category_tv.setText(intent_category);
        } else {
            CommonUtils.showToast(activity, "No Category");
            finish();
        }

        // Preselects the slider step at index 3, the fourth step.
        rangeSliderView.setInitialIndex(3);
        // While a finger is on the multi-line field, the parent may not intercept the touches, so
        // the text scrolls instead of the surrounding layout; ACTION_UP hands interception back.
        burning_tv.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.burning_tv) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    int action = event.getAction();
                    // Masking strips the pointer-index bits, so the value can be compared with the
                    // plain ACTION_UP constant.
                    switch (action & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false leaves the event to the EditText, so focus and cursor placement
                // still work.
                return false;
            }
        });

        burning_toolbar.setTitle("Burning desire");
        setSupportActionBar(burning_toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        //changing status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.hb_circle_black_light));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Routes the toolbar arrow through the overridden onBackPressed, so it reaches the
            // same redirect as the system back.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        try {
            user_id = commonUtils.getUserId(activity);
            user_email = commonUtils.getUserEmail(activity);
            user_name = commonUtils.getUserName(activity);
            primary_profile = commonUtils.getPrimaryProfile(activity);

            // A new row is inserted on every submit, so this filter on email, profile and category
            // can match several rows.
            Cursor cursor = db.rawQuery("SELECT * FROM goal_burning_table where user_email=? AND primary_profile=? AND category_name=?", new String[]{user_email, primary_profile, intent_category}, null);
            if (cursor.getCount() > 0) {
                // The last row the query returns is treated as the latest entry and shown in the
                // field.
                cursor.moveToLast();
                burning_value = cursor.getString(cursor.getColumnIndexOrThrow("burning_value"));
                burning_tv.setText(burning_value);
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
        // Closing the helper also closes the database it handed out in init.
        dbHelper.close();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;
            case R.id.burning_button:
                try {
                    // Nothing is logged or saved unless CommonUtils.hasText accepts the field; the
                    // message "Please fill the field" is passed to it.
                    if (checkValidation()) {
                        END_DATE = df.format(Calendar.getInstance().getTime());
                        // Sends the user id, the START_DATE/END_DATE pair and the labels "GOAL"
                        // and "BURNING_DESIRE" before the row is written.
                        CommonUtils.activityCall(activity,
                                commonUtils.getUserId(activity),
                                START_DATE,
                                END_DATE,
                                "GOAL", "BURNING_DESIRE", "");

                        ContentValues values = new ContentValues();
                        // Each row gets sync_flag "0" and empty week and table_name_id fields, and
                        // secondary_profile copies the primary profile.
                        values.put("sync_flag", "0");
                        // These two use Date.toString, a different format from df.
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
                        values.put("burning_value", burning_tv.getText().toString());
                        db.insert("goal_burning_table", null, values);
                        intent = new Intent(BurningDesireActivity.this, KnowledgeAndSkillsActivity.class);
                        intent.putExtra("CATEGORY", intent_category);
                        startActivity(intent);
                        // Finishing keeps this screen out of the back stack behind
                        // KnowledgeAndSkillsActivity.
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.skip_button:
                // Skip goes to the same next screen without validating, logging or saving.
                intent = new Intent(BurningDesireActivity.this, KnowledgeAndSkillsActivity.class);
                intent.putExtra("CATEGORY", intent_category);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so redirect replaces the framework's default back handling.
        redirect();
    }

    private boolean checkValidation() {
        return CommonUtils.hasText(burning_tv, "Please fill the field");
    }

    /**
     * Runs the goal_week_table query for the same user, profile and category, then opens
     * GoalWeekSelectionActivity with the category and finishes.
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

/*
 * Collects a free-text skill for the goal category given in the CATEGORY extra, as one step in a
 * chain of goal screens. A writable SQLite database is opened during setup and kept until
 * onDestroy. onResume reads the user's identity and prefills the field from the last stored skill
 * for that email, profile and category, and the save button reuses those values. Saving validates,
 * logs the visit through CommonUtils.activityCall, appends a goal_skills_table row and moves on to
 * GoalPeopleActivity. Skip moves on without saving, while back and the up arrow return to
 * BurningDesireActivity.
 */
package com.talvetro.nsmiles.ui.goals;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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

public class KnowledgeAndSkillsActivity extends AppCompatActivity implements View.OnClickListener {
    Toolbar skill_toolbar;
    EditText skill_et;
    TextView category_tv;
    Activity activity;
    Button back_button, skip_button, skills_button;
    CommonUtils commonUtils;
    String INTENT_CATEGORY;
    RangeSliderView rangeSliderView;
    Intent intent;
    /**
     * Filled in onResume and read by the save handler, so saving relies on onResume having run
     * first.
     */
    String USERID, USEREMAIL, USERNAME, PRIMARY_PROFILE, SKILL_VALUE;
    //sql
    MySql dbHelper;
    /**
     * Opened in init and closed in onDestroy; shared by the prefill query and the insert.
     */
    private SQLiteDatabase db;
    String START_DATE = "", END_DATE = "";
    /**
     * Uses the device's default locale for the timestamp text.
     */
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z", Locale.getDefault());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_and_skills);
        activity = this;
        init();
    }

    private void init() {
        category_tv = findViewById(R.id.category_tv);
        skill_toolbar = findViewById(R.id.skill_toolbar);
        skill_et = findViewById(R.id.skill_et);
        back_button = findViewById(R.id.back_button);
        skip_button = findViewById(R.id.skip_button);
        skills_button = findViewById(R.id.skills_button);
        rangeSliderView = findViewById(R.id.rsv_small);
        back_button.setOnClickListener(this);
        skip_button.setOnClickListener(this);
        skills_button.setOnClickListener(this);
        // Start of the visit, paired with the save time in the activity log; skip and back log
        // nothing.
        START_DATE = df.format(Calendar.getInstance().getTime());
        commonUtils = new CommonUtils();
        dbHelper = new MySql(activity, "mydb", null, Splash_Activity.dbVersion);
        db = dbHelper.getWritableDatabase();
        // Keeps the keyboard closed on entry; it appears only once the field is tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        intent = getIntent();
        // Without a category there is nothing to key the skill on, so the screen shows a toast and
        // closes.
        if (intent.hasExtra("CATEGORY")) {
            INTENT_CATEGORY = intent.getStringExtra("CATEGORY");
            category_tv.setText(INTENT_CATEGORY);
        } else {
            CommonUtils.showToast(activity, "No Category");
            finish();
        }
        // Presets the step indicator to index 4; nothing in this screen moves the slider
        // afterwards.
        rangeSliderView.setInitialIndex(4);

        skill_et.setOnTouchListener(new View.OnTouchListener() {
            // Setting on Touch Listener for handling the touch inside ScrollView
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only for the skill input field
                if (v.getId() == R.id.skill_et) {
                    // Disallow the touch from being intercepted by the ScrollView
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // When the finger lifts, the parent may intercept again, so the ScrollView can
                    // scroll between touches of the field.
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false leaves the touch to the EditText for cursor placement and its
                // own scrolling.
                return false;
            }
        });
        skill_toolbar.setTitle("Skill");
        setSupportActionBar(skill_toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.hb_circle_black_light));
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow takes the same path as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        try {
            USERID = commonUtils.getUserId(activity);
            USEREMAIL = commonUtils.getUserEmail(activity);
            USERNAME = commonUtils.getUserName(activity);
            PRIMARY_PROFILE = commonUtils.getPrimaryProfile(activity);
            // Rows match on email, primary profile and category; the third rawQuery argument is a
            // null cancellation signal.
            Cursor cursor = db.rawQuery("SELECT * FROM goal_skills_table where user_email=? AND primary_profile=? AND category_name=?", new String[]{USEREMAIL, PRIMARY_PROFILE, INTENT_CATEGORY}, null);
            // Saving only inserts, so several rows can match; the last row the cursor returns
            // supplies the prefill, and with no rows the field keeps its current text.
            if (cursor.getCount() > 0) {
                cursor.moveToLast();
                SKILL_VALUE = cursor.getString(cursor.getColumnIndexOrThrow("skill_value"));
                skill_et.setText(SKILL_VALUE);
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
        // Both the database and its helper are released here, matching the open in init.
        if (db != null) {
            db.close();
        }
        if (dbHelper != null) {
            dbHelper.close();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back always goes to BurningDesireActivity for the same category, whatever screen
        // launched this one, and finish removes this screen from the stack.
        startActivity(new Intent(activity, BurningDesireActivity.class).putExtra("CATEGORY", INTENT_CATEGORY));
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_button) {
            onBackPressed();
        } else if (id == R.id.skip_button) {
            startActivity(new Intent(activity, GoalPeopleActivity.class).putExtra("CATEGORY", INTENT_CATEGORY));
            finish();
        } else if (id == R.id.skills_button) {
            try {
                if (checkValidation()) {
                    END_DATE = df.format(Calendar.getInstance().getTime());
                    // Logs the visit under GOAL/SKILL from START_DATE to now before the row is
                    // stored.
                    CommonUtils.activityCall(activity, commonUtils.getUserId(activity), START_DATE, END_DATE, "GOAL", "SKILL", "");
                    ContentValues cv = new ContentValues();
                    cv.put("sync_flag", "0");
                    // Both stamps use Date.toString, not the df format used for the activity log.
                    cv.put("created_at", new Date().toString());
                    cv.put("updated_at", new Date().toString());
                    cv.put("user_id", USERID);
                    cv.put("user_email", USEREMAIL);
                    cv.put("user_name", USERNAME);
                    cv.put("primary_profile", PRIMARY_PROFILE);
                    // The secondary profile column is written with the primary profile value.
                    cv.put("secondary_profile", PRIMARY_PROFILE);
                    // The week and table id columns are stored as empty strings.
                    cv.put("week_no", "");
                    cv.put("week_start_date", "");
                    cv.put("week_end_date", "");
                    cv.put("table_name_id", "");
                    cv.put("category_name", INTENT_CATEGORY);
                    cv.put("skill_value", skill_et.getText().toString());
                    db.insert("goal_skills_table", null, cv);
                    startActivity(new Intent(this, GoalPeopleActivity.class).putExtra("CATEGORY", INTENT_CATEGORY));
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passes the field and its error text to CommonUtils.hasText and returns the result; only true
     * lets the save go ahead.
     */
    private boolean checkValidation() {
        boolean result = CommonUtils.hasText(skill_et, "Please fill the field");
        return result;
    }
}

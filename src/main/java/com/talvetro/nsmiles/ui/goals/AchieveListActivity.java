/*
 * Collects two achievement answers for one goal category, passed in the CATEGORY intent extra, and
 * saves them to the local goal_achieve_table. init wires up the views, records the start time and
 * opens the database. onResume then fills the fields, first from a draft kept in the HAPPY_BEING
 * preferences and then from the last saved row, which wins when both exist. The achieve button
 * saves only when checkSkillScreenValidation finds rows for the category in the define, burning
 * and people tables; otherwise the typed text is kept as a draft and a dialog is shown. A
 * successful save clears the draft, reports the time spent to CommonUtils.activityCall and moves
 * on to GoalImageObstacleMotivationActivity, while back leads to GoalPeopleActivity.
 */
package com.talvetro.nsmiles.ui.goals;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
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

public class AchieveListActivity extends AppCompatActivity implements View.OnClickListener {

    Activity activity;
    Intent intent;
    CommonUtils commonUtils;
    private SQLiteDatabase db;
    MySql dbHelper;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * Number of earlier goal steps with no saved row for this user, profile and category. It is
     * reset and recomputed on each checkSkillScreenValidation call, and 0 means every step has a
     * row.
     */
    int skip_screen_count = 0;
    TextView category_tv;
    RangeSliderView rangeSliderView;
    Toolbar achieve_toolbar;
    EditText achieve_one_et, achieve_two_et;
    Button back_button, achieve_button;
    String primary_profile, intent_category, user_id, user_email, user_name;

    /**
     * START_DATE is stamped once in init when the screen is created, and END_DATE on a successful
     * save. Both go to CommonUtils.activityCall as the span spent on this screen.
     */
    String START_DATE = "", END_DATE = "";
    /**
     * Hold the text read in onResume: first the preference draft, then the database row when one
     * exists.
     */
    String achieve_value_one, achieve_value_two;
    /**
     * Formats timestamps with milliseconds and a numeric zone offset in the device locale. It is
     * used for both START_DATE and END_DATE.
     */
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z", Locale.getDefault());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achieve_list);
        activity = this;
        init();
    }

    private void init() {
        // onClick writes to the same preference file, so the draft keys read in onResume come from
        // there.
        prefs = activity.getSharedPreferences("HAPPY_BEING", Context.MODE_PRIVATE);
        achieve_toolbar = findViewById(R.id.achieve_toolbar);
        achieve_toolbar.setTitle("Achieve");
        setSupportActionBar(achieve_toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.hb_circle_black_light));
        }

        category_tv = findViewById(R.id.category_tv);
        rangeSliderView = findViewById(R.id.rsv_small);
        achieve_one_et = findViewById(R.id.achieve_one_et);
        achieve_two_et = findViewById(R.id.achieve_two_et);
        back_button = findViewById(R.id.back_button);
        achieve_button = findViewById(R.id.achieve_button);

        back_button.setOnClickListener(this);
        achieve_button.setOnClickListener(this);

        // The start time is taken in init rather than in onResume, so coming back to the screen
        // does not reset it.
        START_DATE = df.format(Calendar.getInstance().getTime());

        commonUtils = new CommonUtils();
        // The database name and version are the same values AchieveMyGoalsActivity uses, so both
        // screens open the same database.
        dbHelper = new MySql(activity, "mydb", null, Splash_Activity.dbVersion);
        db = dbHelper.getWritableDatabase();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        rangeSliderView.setInitialIndex(6);
        intent = getIntent();
        // The category is part of every query and of the insert. Without it the screen cannot
        // work, so it shows a toast and closes.
        if (intent.hasExtra("CATEGORY")) {
            intent_category = intent.getStringExtra("CATEGORY");
            category_tv.setText(intent_category);
        } else {
            CommonUtils.showToast(activity, "No Category");
            finish();
        }

        // While a finger is down on the field, the parent views are told not to intercept the
        // touch, so a scrolling container does not take over gestures meant for this field. The
        // block is lifted on ACTION_UP. Returning false leaves normal EditText handling in place.
        achieve_one_et.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.achieve_one_et) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // ACTION_MASK strips the pointer index bits, so the comparison also works for
                    // multi-touch events.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });

        // Same touch handling as the first field.
        achieve_two_et.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.achieve_two_et) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The toolbar up arrow takes the same custom back path to GoalPeopleActivity.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {

        try {
            // Draft texts are restored only when both are non-empty, so a half-filled draft is
            // ignored.
            achieve_value_one = prefs.getString("goal_achieve_text_one", "");
            achieve_value_two = prefs.getString("goal_achieve_text_two", "");

            if (!achieve_value_one.isEmpty() && achieve_value_one.length() > 0) {
                if (!achieve_value_two.isEmpty() && achieve_value_two.length() > 0) {
                    achieve_one_et.setText(achieve_value_one);
                    achieve_two_et.setText(achieve_value_two);
                }
            }

            user_id = commonUtils.getUserId(activity);
            user_email = commonUtils.getUserEmail(activity);
            user_name = commonUtils.getUserName(activity);
            primary_profile = commonUtils.getPrimaryProfile(activity);

            // A saved row for the category overrides the draft because it is applied afterwards.
            // moveToLast picks the row the query returns last, so when there are several saves
            // only one is shown.
            Cursor cursor = db.rawQuery("SELECT * FROM goal_achieve_table where user_email=? AND " +
                            "primary_profile=? AND category_name=?",
                    new String[]{user_email, primary_profile, intent_category}, null);

            if (cursor.getCount() > 0) {
                cursor.moveToLast();
                achieve_value_one = cursor.getString(cursor.getColumnIndexOrThrow("achieve_value_one"));
                achieve_value_two = cursor.getString(cursor.getColumnIndexOrThrow("achieve_value_two"));
                achieve_one_et.setText(achieve_value_one);
                achieve_two_et.setText(achieve_value_two);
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
        if (dbHelper != null) dbHelper.close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back always opens GoalPeopleActivity for the same category and finishes this screen,
        // instead of using the default back behaviour.
        activity.startActivity(new Intent(activity, GoalPeopleActivity.class).putExtra("CATEGORY", intent_category));
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.achieve_button:
                // Saving requires a count of 0, meaning the define, burning and people steps all
                // have a row for this category.
                if (checkSkillScreenValidation() == 0) {
                    try {
                        if (checkValidation()) {

                            // The draft is cleared first so a later visit does not refill the
                            // fields from old preference text; the database row is read instead.
                            editor = activity.getSharedPreferences("HAPPY_BEING", Context.MODE_PRIVATE).edit();
                            editor.putString("goal_achieve_text_one", "");
                            editor.putString("goal_achieve_text_two", "");
                            editor.apply();
                            editor.commit();

                            // The span from START_DATE to now is reported under the GOAL and
                            // ACHIEVE labels.
                            END_DATE = df.format(Calendar.getInstance().getTime());
                            CommonUtils.activityCall(activity, commonUtils.getUserId(activity),
                                    START_DATE, END_DATE, "GOAL", "ACHIEVE", "");

                            ContentValues cv = new ContentValues();
                            // Each save inserts a new row rather than updating one, so repeated
                            // saves pile up, and onResume reads back the last one. The week and
                            // table_name_id columns are stored empty, and secondary_profile gets
                            // the primary profile value.
                            cv.put("sync_flag", "0");
                            cv.put("created_at", new Date().toString());
                            cv.put("updated_at", new Date().toString());
                            cv.put("user_id", user_id);
                            cv.put("user_email", user_email);
                            cv.put("user_name", user_name);
                            cv.put("primary_profile", primary_profile);
                            cv.put("secondary_profile", primary_profile);
                            cv.put("week_no", "");
                            cv.put("week_start_date", "");
                            cv.put("week_end_date", "");
                            cv.put("table_name_id", "");
                            cv.put("category_name", intent_category);
                            cv.put("achieve_value_one", achieve_one_et.getText().toString());
                            cv.put("achieve_value_two", achieve_two_et.getText().toString());
                            db.insert("goal_achieve_table", null, cv);

                            startActivity(new Intent(this, GoalImageObstacleMotivationActivity.class)
                                    .putExtra("CATEGORY", intent_category));
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // When earlier steps are missing, the typed text is saved as a draft only if
                    // both fields are non-empty, so onResume can restore it later.
                    if (!achieve_one_et.getText().toString().isEmpty() && achieve_one_et.getText().toString().length() > 0) {
                        if (!achieve_two_et.getText().toString().isEmpty() && achieve_two_et.getText().toString().length() > 0) {

                            editor = activity.getSharedPreferences("HAPPY_BEING", Context.MODE_PRIVATE).edit();
                            editor.putString("goal_achieve_text_one", achieve_one_et.getText().toString());
                            editor.putString("goal_achieve_text_two", achieve_two_et.getText().toString());
                            editor.apply();
                            editor.commit();
                        }
                    }
                    CommonUtils.alertDialog(this, "Detail skipped", "Finish all previous skipped details", "Ok");
                }
                break;

            case R.id.back_button:
                onBackPressed();
                break;
        }
    }

    /**
     * Checking Form is validating or not
     */
    private boolean checkValidation() {
        // Both checks run without short-circuiting, so hasText is applied to each field even when
        // the first one fails.
        boolean ret = true;
        if (!CommonUtils.hasText(achieve_one_et, "Please fill the field")) ret = false;
        if (!CommonUtils.hasText(achieve_two_et, "Please fill the field")) ret = false;
        return ret;
    }

    // Checking Skill Screen  Completed or not
    private int checkSkillScreenValidation() {
        // The count is reset on each call so it reflects the current tables, not an earlier press.
        // Each of the three tables adds one when it has no row for this user, profile and
        // category, giving a value from 0 to 3. For example, with define and people filled but
        // burning empty, the result is 1. If a query throws, the count reached so far is returned.
        skip_screen_count = 0;
        try {

            // Checking Define Screen
            Cursor define_cursor = db.rawQuery("SELECT * FROM goal_define_table where user_email=? AND " +
                            "primary_profile=? AND category_name=?",
                    new String[]{user_email, primary_profile, intent_category}, null);

            if (define_cursor.getCount() == 0) {
                skip_screen_count++;
            }
            CommonUtils.CloseCursor(define_cursor);

            // Checking Burning Table
            Cursor burning_cursor = db.rawQuery("SELECT * FROM goal_burning_table where user_email=? AND " +
                            "primary_profile=? AND category_name=?",
                    new String[]{user_email, primary_profile, intent_category}, null);

            if (burning_cursor.getCount() == 0) {
                skip_screen_count++;
            }
            CommonUtils.CloseCursor(burning_cursor);

            // Checking People Table
            Cursor people_cursor = db.rawQuery("SELECT * FROM goal_people_table where user_email=? AND " +
                            "primary_profile=? AND category_name=?",
                    new String[]{user_email, primary_profile, intent_category}, null);

            if (people_cursor.getCount() == 0) {
                skip_screen_count++;
            }

            CommonUtils.CloseCursor(people_cursor);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return skip_screen_count;
    }
}

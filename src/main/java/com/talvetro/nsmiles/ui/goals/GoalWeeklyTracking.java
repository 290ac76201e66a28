/*
 * Shows the most important statement saved for one goal category and lets the user rate the week
 * as easy, done or not done. Each choice copies the goal's planning data into goal_sync_table and
 * then removes the finished week. onCreate opens a writable database and keeps the launching
 * intent. onResume loads the user identity and category, shows the statement and installs the
 * radio listener. A selection logs an activity span and sets the task fields, then runs
 * goalProgress, which collects the latest row of each goal table and calls goalSync, which writes
 * the snapshot and on success calls goalDeleteRecord; a dialog then leads back to the home screen.
 */
package com.talvetro.nsmiles.ui.goals;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.Utils.GoalUpdateUtils;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.ui.HomeScreenActivity;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class GoalWeeklyTracking extends AppCompatActivity {
    private SQLiteDatabase db;
    /**
     * Shared by onResume, goalProgress and goalDeleteRecord, which close it before each
     * reassignment; onStop closes whatever cursor is still held.
     */
    private Cursor cursor;
    MySql dbHelper;
    /**
     * task_status, task_header and task_result are set by the radio listener before goalProgress
     * runs, and goalSync writes them into the sync row.
     */
    String user_email, user_name, primary_profile, user_id, radio_value_radio_description, task_value, task_result, task_status, task_header, week_number, no_of_week, total_days;
    TextView most_important_tv;
    String most_important_txt;
    RadioGroup radio_group;
    Toolbar tracking_toolbar;
    Intent intent;
    CommonUtils commonUtils;
    GoalUpdateUtils goalUpdateUtils;
    String intent_category, category_name;
    Activity activity;
    /**
     * These start empty; a goal table with no row for the category leaves its field unchanged, so
     * the snapshot then carries an empty string or the value read on an earlier selection in this
     * screen.
     */
    String define_text = "", burning_text = "", obstacles_text = "", skill_text = "", motivation_text = "", name_of_the_person = "", emotional_support = "", take_action = "", achieve_text_one = "", achieve_text_two = "", most_important = "";
    String u_id, u_name, created_date, updated_date, start_date, end_date;

    /**
     * Stored as common_id in the sync row; this class never changes it from 0.
     */
    int sync_count = 0;
    /**
     * START_DATE marks when the screen was created and END_DATE when an option was picked;
     * together they bound the span passed to CommonUtils.activityCall.
     */
    String START_DATE = "", END_DATE = "";
    /**
     * Formats local time to the millisecond with a numeric zone offset after a space, such as
     * +0000, for the activity span.
     */
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z", Locale.getDefault());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal_weekly_tracking);
        activity = GoalWeeklyTracking.this;
        commonUtils = new CommonUtils();
        goalUpdateUtils = new GoalUpdateUtils();
        START_DATE = df.format(Calendar.getInstance().getTime());
        // Uses the shared version from Splash_Activity so this helper opens the same schema as the
        // rest of the app.
        dbHelper = new MySql(activity, "mydb", null, Splash_Activity.dbVersion);
        db = dbHelper.getWritableDatabase();
        // Kept so onResume can read the CATEGORY extra each time the screen returns.
        intent = getIntent();
        init();
    }

    private void init() {
        tracking_toolbar = findViewById(R.id.tracking_toolbar);
        most_important_tv = findViewById(R.id.most_important_tv);
        radio_group = findViewById(R.id.radio_group);
        tracking_toolbar.setTitle("Weekly tracking");
        setSupportActionBar(tracking_toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The toolbar's up arrow only closes this screen; other items go to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    protected void onResume() {
        user_name = commonUtils.getUserName(activity);
        user_email = commonUtils.getUserEmail(activity);
        user_id = commonUtils.getUserId(activity);
        primary_profile = commonUtils.getPrimaryProfile(activity);
        // The category from the launching intent is the third filter of every query and delete
        // below, alongside the user's email and primary profile.
        if (intent.hasExtra("CATEGORY")) {
            intent_category = intent.getStringExtra("CATEGORY");
        }
        // There is no ORDER BY, so the last row the query returns is taken as the current
        // statement; with no rows the text view keeps its layout text.
        cursor = db.rawQuery("SELECT * FROM goal_most_important_table where user_email=? AND primary_profile=? AND category_name=?", new String[]{user_email, primary_profile, intent_category}, null);
        if (cursor.getCount() > 0) {
            cursor.moveToLast();
            most_important = cursor.getString(cursor.getColumnIndexOrThrow("most_important"));
            most_important_tv.setText(most_important);
        }

        // Setting the listener on each resume replaces the previous one, so a selection is handled
        // only once.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // END_DATE is taken at the moment of choice, so the logged span runs from screen
                // creation to the rating.
                END_DATE = df.format(Calendar.getInstance().getTime());
                CommonUtils.activityCall(activity, commonUtils.getUserId(activity), START_DATE, END_DATE, "GOAL", "GOAL_TRACKING", "");
                // Status codes map as easy to "1", done to "2" and not done to "3"; header and
                // result come from string resources.
                if (checkedId == R.id.easy_radio) {
                    task_status = "1";
                    task_header = getResources().getString(R.string.easy);
                    task_result = getResources().getString(R.string.easy_content);
                    // goalProgress runs before the dialog so the snapshot and deletions are
                    // finished before the user can leave; its errors are caught inside, so the
                    // dialog appears either way.
                    goalProgress();
                    showGoalResult(getResources().getString(R.string.easy_content), activity);
                } else if (checkedId == R.id.done_radio) {
                    task_status = "2";
                    task_header = getResources().getString(R.string.done);
                    task_result = getResources().getString(R.string.done_content);
                    goalProgress();
                    showGoalResult(getResources().getString(R.string.done_content), activity);
                } else if (checkedId == R.id.not_done_radio) {
                    task_status = "3";
                    task_header = getResources().getString(R.string.not_done);
                    task_result = getResources().getString(R.string.not_done_content);
                    goalProgress();
                    showGoalResult(getResources().getString(R.string.not_done_content), activity);
                }
            }
        });
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The dialog cannot be cancelled, so Ok is the only exit. It opens HomeScreenActivity with
     * GO_GOAL set to "GOAL", and finishAffinity closes this task's activities so back does not
     * return here. Any exception while building or showing the dialog is only printed.
     */
    private void showGoalResult(String message, final Activity activity) {

        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setTitle("Tracking report").setMessage(message).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(GoalWeeklyTracking.this, HomeScreenActivity.class).putExtra("GO_GOAL", "GOAL"));
                    finishAffinity();
                    dialog.dismiss();
                }
            });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the last row of eight goal tables for this user, profile and category into the text
     * fields, then hands off to goalSync. The shared cursor is closed before each new query, and
     * the cursor from the last query stays open until goalDeleteRecord closes it. Any exception
     * stops the chain, so nothing is synced or deleted.
     */
    private void goalProgress() {

        try {
            // The cursor still open from onResume, or from an earlier selection, is released
            // before the field is reused.
            cursor.close();
            cursor = db.rawQuery("SELECT * FROM goal_define_table where user_email=? AND primary_profile=? AND category_name=?", new String[]{user_email, primary_profile, intent_category}, null);
            if (cursor.getCount() > 0) {
                cursor.moveToLast();
                define_text = cursor.getString(cursor.getColumnIndexOrThrow("define_value"));
            }
            cursor.close();
            cursor = db.rawQuery("SELECT * FROM goal_burning_table where user_email=? AND primary_profile=? AND category_name=?", new String[]{user_email, primary_profile, intent_category}, null);
            if (cursor.getCount() > 0) {
                cursor.moveToLast();
                burning_text = cursor.getString(cursor.getColumnIndexOrThrow("burning_value"));
            }
            cursor.close();
            cursor = db.rawQuery("SELECT * FROM goal_obstacles_table where user_email=? AND primary_profile=? AND category_name=?", new String[]{user_email, primary_profile, intent_category}, null);
            if (cursor.getCount() > 0) {
                cursor.moveToLast();
                obstacles_text = cursor.getString(cursor.getColumnIndexOrThrow("obstacles_value"));
            }
            cursor.close();
            cursor = db.rawQuery("SELECT * FROM goal_skills_table where user_email=? AND primary_profile=? AND category_name=?", new String[]{user_email, primary_profile, intent_category}, null);
            if (cursor.getCount() > 0) {
                cursor.moveToLast();
                skill_text = cursor.getString(cursor.getColumnIndexOrThrow("skill_value"));
            }
            cursor.close();
            cursor = db.rawQuery("SELECT * FROM goal_motivation_table where user_email=? AND primary_profile=? AND category_name=?", new String[]{user_email, primary_profile, intent_category}, null);
            if (cursor.getCount() > 0) {
                cursor.moveToLast();
                motivation_text = cursor.getString(cursor.getColumnIndexOrThrow("motivation_value"));
            }
            cursor.close();
            // The people table supplies three fields from one row, each left unchanged when the
            // table has no row.
            cursor = db.rawQuery("SELECT * FROM goal_people_table where user_email=? AND primary_profile=? AND category_name=?", new String[]{user_email, primary_profile, intent_category}, null);
            if (cursor.getCount() > 0) {
                cursor.moveToLast();
                name_of_the_person = cursor.getString(cursor.getColumnIndexOrThrow("name_of_the_person"));
                emotional_support = cursor.getString(cursor.getColumnIndexOrThrow("emotional_support"));
                take_action = cursor.getString(cursor.getColumnIndexOrThrow("take_action"));
            }
            cursor.close();
            cursor = db.rawQuery("SELECT * FROM goal_most_important_table where user_email=? AND primary_profile=? AND category_name=?", new String[]{user_email, primary_profile, intent_category}, null);
            if (cursor.getCount() > 0) {
                cursor.moveToLast();
                most_important = cursor.getString(cursor.getColumnIndexOrThrow("most_important"));
            }
            cursor.close();
            cursor = db.rawQuery("SELECT * FROM goal_achieve_table where user_email=? AND primary_profile=? AND category_name=?", new String[]{user_email, primary_profile, intent_category}, null);
            if (cursor.getCount() > 0) {
                cursor.moveToLast();
                achieve_text_one = cursor.getString(cursor.getColumnIndexOrThrow("achieve_value_one"));
                achieve_text_two = cursor.getString(cursor.getColumnIndexOrThrow("achieve_value_two"));
            }
            // Sync runs only after every goal field has been refreshed, because the sync row
            // copies them all.
            goalSync();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one goal_sync_table row from the latest goal_task_table row plus the fields
     * goalProgress gathered. When no task row exists, nothing is inserted and goalDeleteRecord is
     * not called. This method uses its own local cursor, leaving the shared field untouched.
     */
    private void goalSync() {
        try {
            Cursor cursor = db.rawQuery("SELECT * FROM goal_task_table where user_email=? AND primary_profile=? AND category_name=?", new String[]{user_email, primary_profile, intent_category}, null);
            if (cursor.getCount() > 0) {
                cursor.moveToLast();
                created_date = cursor.getString(cursor.getColumnIndexOrThrow("created_at"));
                updated_date = cursor.getString(cursor.getColumnIndexOrThrow("updated_at"));
                u_id = cursor.getString(cursor.getColumnIndexOrThrow("user_id"));
                // user_email and primary_profile fields are overwritten with the task row's
                // values, and goalDeleteRecord then filters with these values.
                user_email = cursor.getString(cursor.getColumnIndexOrThrow("user_email"));
                u_name = cursor.getString(cursor.getColumnIndexOrThrow("user_name"));
                primary_profile = cursor.getString(cursor.getColumnIndexOrThrow("primary_profile"));
                week_number = cursor.getString(cursor.getColumnIndexOrThrow("week_number"));
                no_of_week = cursor.getString(cursor.getColumnIndexOrThrow("no_of_week"));
                start_date = cursor.getString(cursor.getColumnIndexOrThrow("week_start_date"));
                end_date = cursor.getString(cursor.getColumnIndexOrThrow("week_end_date"));
                total_days = cursor.getString(cursor.getColumnIndexOrThrow("total_days"));
                category_name = cursor.getString(cursor.getColumnIndexOrThrow("category_name"));
                task_value = cursor.getString(cursor.getColumnIndexOrThrow("task_value"));
                // sync_flag "0" marks the row as not yet sent.
                ContentValues cv = new ContentValues();
                cv.put("sync_flag", "0");
                // Date.toString uses its own fixed pattern rather than df, so these timestamps
                // differ in form from START_DATE and END_DATE; the task row's original times move
                // to task_created_at and task_updated_at.
                cv.put("created_at", new Date().toString());
                cv.put("updated_at", new Date().toString());
                cv.put("user_id", u_id);
                cv.put("user_email", user_email);
                cv.put("user_name", u_name);
                cv.put("primary_profile", primary_profile);
                // secondary_profile receives the primary profile value.
                cv.put("secondary_profile", primary_profile);
                cv.put("category_name", category_name);
                cv.put("task_value", task_value);
                cv.put("task_status", task_status);
                cv.put("task_header", task_header);
                cv.put("task_result", task_result);
                cv.put("task_created_at", created_date);
                cv.put("task_updated_at", updated_date);
                cv.put("week_start_date", start_date);
                cv.put("week_end_date", end_date);
                cv.put("week_number", week_number);
                cv.put("no_of_week", no_of_week);
                cv.put("total_days", total_days);
                cv.put("define_text", define_text);
                cv.put("burning_text", burning_text);
                cv.put("obstacles_text", obstacles_text);
                cv.put("skill_text", skill_text);
                cv.put("motivation_text", motivation_text);
                cv.put("name_of_the_person", name_of_the_person);
                cv.put("emotional_support", emotional_support);
                cv.put("take_action", take_action);
                cv.put("achieve_text_one", achieve_text_one);
                cv.put("achieve_text_two", achieve_text_two);
                cv.put("most_important", most_important);
                cv.put("common_id", String.valueOf(sync_count));
                // SQLiteDatabase.insert returns the new row id or -1 on error, so only a real row
                // id leads to deleting the week's records; otherwise the user sees a toast and all
                // records stay.
                long insert = db.insert("goal_sync_table", null, cv);
                if (insert >= 1) {
                    goalDeleteRecord();
                } else {
                    CommonUtils.showToast(activity, "Try Later");
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the week just rated and its per-week data, and clears the whole goal when no week
     * remains. The first row of goal_week_table is treated as the finished week; for example, with
     * weeks 1 to 4 stored and week 1 first, week 1 is deleted and weeks 2 to 4 stay. Define,
     * burning, skills, achieve and people rows survive this first step, so later weeks still have
     * their planning data.
     */
    private void goalDeleteRecord() {
        try {
            cursor.close();
            cursor = db.rawQuery("SELECT * FROM goal_week_table where user_email=? AND primary_profile=? AND category_name=?", new String[]{user_email, primary_profile, intent_category}, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                String delete_week_number = cursor.getString(cursor.getColumnIndexOrThrow("week_number"));
                // Only the week row is matched by week_number; task, image emotion, most
                // important, obstacles, motivation and alarm rows are removed for the whole
                // category.
                db.delete("goal_week_table", "user_email = ? AND primary_profile=? AND category_name=? AND week_number=?", new String[]{user_email, primary_profile, intent_category, delete_week_number});
                db.delete("goal_task_table", "user_email = ? AND primary_profile=? AND category_name=? ", new String[]{user_email, primary_profile, intent_category});
                db.delete("goal_image_emotion_table", "user_email = ? AND primary_profile=? AND category_name=? ", new String[]{user_email, primary_profile, intent_category});
                db.delete("goal_most_important_table", "user_email = ? AND primary_profile=? AND category_name=? ", new String[]{user_email, primary_profile, intent_category});
                db.delete("goal_obstacles_table", "user_email = ? AND primary_profile=? AND category_name=? ", new String[]{user_email, primary_profile, intent_category});
                db.delete("goal_motivation_table", "user_email = ? AND primary_profile=? AND category_name=? ", new String[]{user_email, primary_profile, intent_category});
                db.delete("goal_alarm_table", "user_email = ? AND primary_profile=? AND category_name=? ", new String[]{user_email, primary_profile, intent_category});
                db.delete("goal_daily_alarm_table", "user_email = ? AND primary_profile=? AND category_name=? ", new String[]{user_email, primary_profile, intent_category});
                // sync_flag on goal_category_array_table is reset for every category of this
                // profile and email, not only the current one.
                ContentValues cv = new ContentValues();
                cv.put("sync_flag", "0");
                db.update("goal_category_array_table", cv, "primary_profile=?AND user_email=?", new String[]{primary_profile, user_email});
            }

            // With no weeks left for this category, the whole goal is cleared
            cursor.close();
            // Queried again after the deletions, so an empty result means the rated week was the
            // last one.
            cursor = db.rawQuery("SELECT * FROM goal_week_table where user_email=? AND primary_profile=? AND category_name=?", new String[]{user_email, primary_profile, intent_category}, null);
            if (cursor.getCount() > 0) {
                Log.d(getClass().getSimpleName(), "weekly available");
            } else {
                // Every goal table for the category is cleared, including goal_week_table and
                // those already emptied above, and the category array is again marked as unsynced.
                db.delete("goal_define_table", "user_email = ? AND primary_profile=? AND category_name=? ", new String[]{user_email, primary_profile, intent_category});
                db.delete("goal_image_emotion_table", "user_email = ? AND primary_profile=? AND category_name=? ", new String[]{user_email, primary_profile, intent_category});
                db.delete("goal_burning_table", "user_email = ? AND primary_profile=? AND category_name=? ", new String[]{user_email, primary_profile, intent_category});
                db.delete("goal_week_table", "user_email = ? AND primary_profile=? AND category_name=? ", new String[]{user_email, primary_profile, intent_category});
                db.delete("goal_obstacles_table", "user_email = ? AND primary_profile=? AND category_name=? ", new String[]{user_email, primary_profile, intent_category});
                db.delete("goal_skills_table", "user_email = ? AND primary_profile=? AND category_name=? ", new String[]{user_email, primary_profile, intent_category});
                db.delete("goal_motivation_table", "user_email = ? AND primary_profile=? AND category_name=? ", new String[]{user_email, primary_profile, intent_category});
                db.delete("goal_achieve_table", "user_email = ? AND primary_profile=? AND category_name=? ", new String[]{user_email, primary_profile, intent_category});
                db.delete("goal_people_table", "user_email = ? AND primary_profile=? AND category_name=? ", new String[]{user_email, primary_profile, intent_category});
                db.delete("goal_most_important_table", "user_email = ? AND primary_profile=? AND category_name=? ", new String[]{user_email, primary_profile, intent_category});
                db.delete("goal_task_table", "user_email = ? AND primary_profile=? AND category_name=? ", new String[]{user_email, primary_profile, intent_category});
                db.delete("goal_alarm_table", "user_email = ? AND primary_profile=? AND category_name=? ", new String[]{user_email, primary_profile, intent_category});
                db.delete("goal_daily_alarm_table", "user_email = ? AND primary_profile=? AND category_name=? ", new String[]{user_email, primary_profile, intent_category});
                ContentValues cv = new ContentValues();
                cv.put("sync_flag", "0");
                db.update("goal_category_array_table", cv, "primary_profile=?AND user_email=?", new String[]{primary_profile, user_email});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the shared cursor when the screen is no longer visible; onResume runs a fresh
        // query when it returns.
        CommonUtils.CloseCursor(cursor);
    }

    @Override
    protected void onDestroy() {
        // Closing the helper closes the database opened in onCreate, so no query may run after
        // this point.
        dbHelper.close();
        super.onDestroy();
    }

}

/*
 * Saves one category's weekly task and schedules its alarms. onCreate opens the writable database,
 * notes when the screen opened and, given a CATEGORY extra, calls loadWeek to fill the shared week
 * fields and the task box. Picking a time changes only the hour and minute of report_time. On
 * save, saveTask deletes the category's earlier rows, writes new ones built from goalRow and
 * alarmRow, cancels old daily alarms, sets new ones and returns to the home screen. Every query
 * and delete matches on the same three keys: user email, primary profile and category.
 */
package com.talvetro.nsmiles.ui.goals;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.ui.HomeScreenActivity;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Last goal step for one category (CATEGORY extra): the task for the current week and the
 * reporting time, the last day of that week at the time picked. It writes goal_task_table,
 * goal_alarm_table (the reporting time, before which tracking shows only the popup) and, when daily
 * reminders are ticked, one goal_daily_alarm_table row per day of the week. Earlier rows of the
 * category in these tables are replaced. Each row's alarm is set: the reporting time opens weekly
 * tracking, a daily reminder the popup with the week's task.
 */
public class WeekTaskActivity extends AppCompatActivity implements View.OnClickListener {

    Activity activity;
    Intent intent;
    CommonUtils commonUtils;
    /**
     * Opened in onCreate and kept for the life of the screen; onDestroy closes the helper.
     */
    private SQLiteDatabase db;
    MySql dbHelper;
    Toolbar week_task_toolbar;
    TextView category_tv, week_tv, report_time_tv;
    EditText task_et;
    CheckBox daily_alarm_cb;
    Button back_button, save_button;
    /**
     * The user fields come from CommonUtils in loadWeek; with intent_category they are the keys of
     * every row read or written here.
     */
    String intent_category, user_id, user_email, user_name, primary_profile;
    /**
     * Kept as strings as read from goal_week_table, defaulting to week 1 of 1 with 7 days; the two
     * dates are formatted by dateFormat in loadWeek and copied into every row by goalRow.
     */
    String week_number, no_of_week, total_days, week_start_date, week_end_date;
    /**
     * First day of the current week and the reporting time (its last day, at the time picked).
     */
    Calendar week_start = Calendar.getInstance(), report_time = Calendar.getInstance();
    /**
     * The pattern goal_week_table stores its dates in.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss", Locale.ENGLISH);
    /**
     * Label for the reporting time: the same fields as dateFormat but without seconds and with a
     * comma before the time.
     */
    SimpleDateFormat reportFormat = new SimpleDateFormat("EEE, d MMM yyyy, HH:mm", Locale.ENGLISH);
    /**
     * Full English weekday name, stored as day_name in each alarm row, for example Sunday.
     */
    SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
    /**
     * When the screen opened and when the task was saved, in df's format, sent together through
     * activityCall.
     */
    String START_DATE = "", END_DATE = "";
    /**
     * Date and time with milliseconds and the zone offset, in the device's default locale.
     */
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z", Locale.getDefault());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week_task);
        activity = this;
        commonUtils = new CommonUtils();
        // Built with the name mydb and Splash_Activity.dbVersion, the same arguments the other
        // screens here use for their database.
        dbHelper = new MySql(activity, "mydb", null, Splash_Activity.dbVersion);
        db = dbHelper.getWritableDatabase();
        START_DATE = df.format(Calendar.getInstance().getTime());

        week_task_toolbar = findViewById(R.id.week_task_toolbar);
        category_tv = findViewById(R.id.category_tv);
        week_tv = findViewById(R.id.week_tv);
        report_time_tv = findViewById(R.id.report_time_tv);
        task_et = findViewById(R.id.task_et);
        daily_alarm_cb = findViewById(R.id.daily_alarm_cb);
        back_button = findViewById(R.id.back_button);
        save_button = findViewById(R.id.save_button);
        report_time_tv.setOnClickListener(this);
        back_button.setOnClickListener(this);
        save_button.setOnClickListener(this);

        week_task_toolbar.setTitle("Weekly task");
        setSupportActionBar(week_task_toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        intent = getIntent();
        // Without CATEGORY no row can be keyed, so the screen closes after a toast; loadWeek is
        // never reached and the user fields stay null.
        if (intent.hasExtra("CATEGORY")) {
            intent_category = intent.getStringExtra("CATEGORY");
            category_tv.setText(intent_category);
            loadWeek();
        } else {
            CommonUtils.showToast(activity, "No Category");
            finish();
        }
    }

    /**
     * Reads the current week (the first left in goal_week_table) and the task saved before. With
     * no week set, the week starts today.
     */
    private void loadWeek() {
        user_id = commonUtils.getUserId(activity);
        user_email = commonUtils.getUserEmail(activity);
        user_name = commonUtils.getUserName(activity);
        primary_profile = commonUtils.getPrimaryProfile(activity);
        week_number = "1";
        no_of_week = "1";
        total_days = "7";
        // Defaults used when no week row exists: today as the start, week 1 of 1.
        week_start.setTime(new Date());
        try {
            Cursor cursor = db.rawQuery("SELECT * FROM goal_week_table where user_email=? AND primary_profile=? AND category_name=?",
                    new String[]{user_email, primary_profile, intent_category}, null);
            // Only the first matching week row is used. If its start date fails to parse, the
            // exception skips the rest of the try: the week numbers keep the row's values, but the
            // start stays today and no saved task is shown.
            if (cursor.moveToFirst()) {
                week_number = cursor.getString(cursor.getColumnIndexOrThrow("week_number"));
                no_of_week = cursor.getString(cursor.getColumnIndexOrThrow("no_of_week"));
                total_days = cursor.getString(cursor.getColumnIndexOrThrow("total_days"));
                week_start.setTime(dateFormat.parse(cursor.getString(cursor.getColumnIndexOrThrow("week_start_date"))));
            }
            CommonUtils.CloseCursor(cursor);

            cursor = db.rawQuery("SELECT * FROM goal_task_table where user_email=? AND primary_profile=? AND category_name=?",
                    new String[]{user_email, primary_profile, intent_category}, null);
            // The last row is taken; saveTask deletes before it inserts, so one row is normally
            // all there is.
            if (cursor.moveToLast()) {
                task_et.setText(cursor.getString(cursor.getColumnIndexOrThrow("task_value")));
            }
            CommonUtils.CloseCursor(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // week_end_date is six days after the start at the same time of day, formatted before the
        // hour is changed. The reporting time is that last day at 20:00:00.000. For example, a
        // week starting on a Monday at 10:15 ends on Sunday at 10:15 and reports on Sunday at
        // 20:00.
        week_start_date = dateFormat.format(week_start.getTime());
        report_time.setTime(week_start.getTime());
        report_time.add(Calendar.DAY_OF_MONTH, 6);
        week_end_date = dateFormat.format(report_time.getTime());
        report_time.set(Calendar.HOUR_OF_DAY, 20);
        report_time.set(Calendar.MINUTE, 0);
        report_time.set(Calendar.SECOND, 0);
        report_time.set(Calendar.MILLISECOND, 0);
        week_tv.setText("Week " + week_number + " of " + no_of_week);
        report_time_tv.setText(reportFormat.format(report_time.getTime()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        dbHelper.close();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.report_time_tv) {
            // The picker opens on the current reporting hour and minute in 24-hour mode. Only hour
            // and minute change, so the day stays the week's last day and seconds stay zero.
            new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                    report_time.set(Calendar.HOUR_OF_DAY, hour);
                    report_time.set(Calendar.MINUTE, minute);
                    report_time_tv.setText(reportFormat.format(report_time.getTime()));
                }
            }, report_time.get(Calendar.HOUR_OF_DAY), report_time.get(Calendar.MINUTE), true).show();
        } else if (id == R.id.back_button) {
            finish();
        } else if (id == R.id.save_button) {
            if (CommonUtils.hasText(task_et, "Please fill the field")) {
                saveTask();
            }
        }
    }

    private void saveTask() {
        try {
            String[] args = new String[]{user_email, primary_profile, intent_category};
            String where = "user_email = ? AND primary_profile=? AND category_name=? ";
            // Deleting first leaves one task row, one reporting alarm row and either zero or seven
            // daily rows per category after each save. No transaction wraps the steps, so an
            // exception later keeps whatever was deleted or inserted up to that point.
            db.delete("goal_task_table", where, args);
            db.delete("goal_alarm_table", where, args);
            db.delete("goal_daily_alarm_table", where, args);

            ContentValues task = goalRow();
            task.put("task_value", task_et.getText().toString());
            task.put("task_status", "0");
            task.put("task_header", "");
            task.put("task_result", "");
            task.put("week_number", week_number);
            task.put("no_of_week", no_of_week);
            task.put("total_days", total_days);
            db.insert("goal_task_table", null, task);

            // The reporting alarm uses number 0, so its request code is the category's hash code.
            // With FLAG_UPDATE_CURRENT, saving again replaces the earlier PendingIntent. A time
            // already past still gets its row, but no alarm.
            db.insert("goal_alarm_table", null, alarmRow(report_time));
            setAlarm(report_time, new Intent(activity, GoalWeeklyTracking.class).putExtra("CATEGORY", intent_category), 0);

            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // Daily reminders use numbers 1 to 7 with GoalPopupActivity, so these lookups find the
            // ones an earlier save set. Extras are not part of PendingIntent matching, so the bare
            // intent matches them. FLAG_NO_CREATE gives null instead of creating one. They are
            // cancelled even when the box is now unticked, so unticking drops the earlier
            // reminders.
            for (int i = 1; i <= 7; i++) {
                PendingIntent old = PendingIntent.getActivity(activity, intent_category.hashCode() + i,
                        new Intent(activity, GoalPopupActivity.class), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
                if (old != null) {
                    alarmManager.cancel(old);
                    old.cancel();
                }
            }

            // Each day takes week_start's date with the reporting hour and minute. For example, a
            // start on Monday with a time of 20:00 gives Monday 20:00 through Sunday 20:00, and
            // the last one falls on the reporting time itself. All seven rows are inserted, but
            // setAlarm skips days already past.
            if (daily_alarm_cb.isChecked()) {
                Intent popup = popupIntent(task_et.getText().toString(), args);
                Calendar day = (Calendar) week_start.clone();
                day.set(Calendar.HOUR_OF_DAY, report_time.get(Calendar.HOUR_OF_DAY));
                day.set(Calendar.MINUTE, report_time.get(Calendar.MINUTE));
                day.set(Calendar.SECOND, 0);
                day.set(Calendar.MILLISECOND, 0);
                for (int i = 0; i < 7; i++) {
                    db.insert("goal_daily_alarm_table", null, alarmRow(day));
                    // i + 1 keeps the daily request codes off number 0, which the reporting alarm
                    // uses.
                    setAlarm(day, popup, i + 1);
                    day.add(Calendar.DAY_OF_MONTH, 1);
                }
            }

            // END_DATE closes the span begun in onCreate.
            END_DATE = df.format(Calendar.getInstance().getTime());
            CommonUtils.activityCall(activity, user_id, START_DATE, END_DATE, "GOAL", "GOAL_WEEK_TASK", "");
            startActivity(new Intent(activity, HomeScreenActivity.class).putExtra("GO_GOAL", "GOAL"));
            // After the home screen is started with GO_GOAL, finishAffinity finishes this screen
            // and the screens below it in the task that share its affinity.
            finishAffinity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The columns every goal table shares, for the current week of this category.
     */
    private ContentValues goalRow() {
        ContentValues cv = new ContentValues();
        cv.put("sync_flag", "0");
        // created_at and updated_at use Date.toString of the same moment, not dateFormat.
        cv.put("created_at", new Date().toString());
        cv.put("updated_at", new Date().toString());
        cv.put("user_id", user_id);
        cv.put("user_email", user_email);
        cv.put("user_name", user_name);
        cv.put("primary_profile", primary_profile);
        // secondary_profile is given the primary profile's value.
        cv.put("secondary_profile", primary_profile);
        cv.put("week_no", week_number);
        cv.put("week_start_date", week_start_date);
        cv.put("week_end_date", week_end_date);
        cv.put("table_name_id", "");
        cv.put("category_name", intent_category);
        return cv;
    }

    /**
     * The popup the dashboard opens before the reporting time: the goal's picture and the task.
     */
    private Intent popupIntent(String task, String[] args) {
        // TASK and ACTION both carry the task text. args must be ordered email, profile, category
        // to match the placeholders below.
        Intent popup = new Intent(activity, GoalPopupActivity.class).putExtra("TASK", task)
                .putExtra("ACTION", task).putExtra("CATEGORY", intent_category);
        Cursor cursor = db.rawQuery("SELECT * FROM goal_image_emotion_table where user_email=? AND primary_profile=? AND category_name=?", args, null);
        // Uses the category's latest image row; with none, IMAGE and URI are left out of the
        // intent.
        if (cursor.moveToLast()) {
            popup.putExtra("IMAGE", cursor.getString(cursor.getColumnIndexOrThrow("image_path")))
                    .putExtra("URI", cursor.getString(cursor.getColumnIndexOrThrow("image_uri")));
        }
        CommonUtils.CloseCursor(cursor);
        return popup;
    }

    /**
     * Sets an alarm that opens the screen at the time, if the time is still ahead. The request
     * code is per category, so saving again replaces the category's alarms.
     */
    private void setAlarm(Calendar time, Intent open, int number) {
        // A time not ahead of now sets no alarm.
        if (time.getTimeInMillis() > System.currentTimeMillis()) {
            PendingIntent pendingIntent = PendingIntent.getActivity(activity, intent_category.hashCode() + number, open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), pendingIntent);
        }
    }

    /**
     * Goal columns plus the alarm's weekday, its epoch milliseconds, ON and a day status of "0".
     */
    private ContentValues alarmRow(Calendar time) {
        ContentValues cv = goalRow();
        cv.put("day_name", dayFormat.format(time.getTime()));
        cv.put("time_milliseconds", time.getTimeInMillis());
        cv.put("alarm_on_or_off", "ON");
        cv.put("day_status", "0");
        return cv;
    }
}

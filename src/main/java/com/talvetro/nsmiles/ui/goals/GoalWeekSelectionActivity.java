/*
 * Lets the user pick how many weeks (1 to 52) a goal category runs and the date it starts, then
 * rewrites that category's rows in goal_week_table with one row per week. init wires the views and
 * requires the CATEGORY extra, and onResume preloads any saved plan into the spinner and the date
 * minimum. The start date is shared through next_date, which either the inline date picker or the
 * dialog from reportDateTimePicker can set; the last change wins. Saving deletes the old rows,
 * inserts the new ones and moves on to BurningDesireActivity, while back returns to
 * DefineGoalsActivity.
 */
package com.talvetro.nsmiles.ui.goals;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.github.channguyen.rsv.RangeSliderView;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.ui.BaseActivity;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holds the view references, the database handle and the state the save handler reads: week_value
 * from the spinner, next_date from either date picker, and the user identity loaded in onResume.
 */
public class GoalWeekSelectionActivity extends BaseActivity implements View.OnClickListener {
    EditText numberOfWeeksText;
    DatePicker selectedDateText;
    TextView category_tv;
    Intent intent;
    String intent_category;
    private SQLiteDatabase db;
    String user_id, user_email, primary_profile, user_name, sql_week_no, total_days, week_start_date, week_end_dadte;
    Activity activity;
    MySql dbHelper;
    Button btnNext, back_button, skip_button;
    Date convertedDate;
    SharedPreferences prefs;
    long week_start_milliseconds, week_end_milliseconds;
    Calendar calendar;
    private SimpleDateFormat dateFormat;
    String today_string;
    Date next_date;
    Date today;
    CommonUtils commonUtils;
    RelativeLayout mRelativeLayout;
    Toolbar my_goal_two_toolbar;
    boolean user_paid = false;
    String week_value;
    RangeSliderView rangeSliderView;
    String end_date_string;
    /**
     * day_in_week multiplies the week count into total, which each saved row stores as total_days;
     * week_count is the 1-based number of the row being built.
     */
    int no_of_weeks = 0, day_in_week = 7, total = 0, week_count = 0;
    TextView date_tv;
    Spinner week_spinner;
    List<String> week_list = new ArrayList<>();
    String START_DATE = "", END_DATE = "";
    /**
     * Format for the START_DATE and END_DATE timestamps passed to CommonUtils.activityCall; it
     * includes milliseconds and the zone offset.
     */
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z", Locale.getDefault());
    Activity mActivity;
    SimpleDateFormat reportFormat;
    Calendar date;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_mygoals_step2_layout);

        activity = this;
        init();

    }

    /**
     * Must run before onResume, because onResume queries through db and filters on
     * intent_category; when CATEGORY is missing it shows a toast and finishes instead.
     */
    private void init() {
        commonUtils = new CommonUtils();
        // Opened writable because the save handler deletes and inserts rows; onDestroy closes it.
        dbHelper = new MySql(activity, "mydb", null, Splash_Activity.dbVersion);
        db = dbHelper.getWritableDatabase();
        mActivity = this;

        reportFormat = new SimpleDateFormat("d MMM yyyy", Locale.ENGLISH);
        numberOfWeeksText = findViewById(R.id.tv_TotalWeeks);
        category_tv = findViewById(R.id.category_tv);
        date_tv = findViewById(R.id.date_tv);
        selectedDateText = findViewById(R.id.dp_Target);
        skip_button = findViewById(R.id.skip_button);
        back_button = findViewById(R.id.back_button);
        btnNext = findViewById(R.id.save_button);
        mRelativeLayout = findViewById(R.id.rl_new_mygoals_step2_layout);
        my_goal_two_toolbar = findViewById(R.id.my_goal_two_toolbar);
        week_spinner = findViewById(R.id.week_spinner);
        date_tv.setOnClickListener(this);
        // Records when the screen was opened; the save handler pairs it with the save time when
        // logging the GOAL_WEEK_SELECTION activity.
        START_DATE = df.format(Calendar.getInstance().getTime());
        rangeSliderView = findViewById(R.id.rsv_small);
        rangeSliderView.setInitialIndex(2);
        my_goal_two_toolbar.setTitle("Set goal weeks");
        setSupportActionBar(my_goal_two_toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.hb_circle_black_light));
        }
        intent = getIntent();
        if (intent.hasExtra("CATEGORY")) {
            intent_category = intent.getStringExtra("CATEGORY");
            category_tv.setText(intent_category);
        } else {
            CommonUtils.showToast(activity, "No Category");
            finish();
        }

        dateFormat = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss", Locale.ENGLISH);
        convertedDate = new Date();
        // prevent keyboard to display automatic
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        back_button.setOnClickListener(this);
        skip_button.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        // The minimum is one second before now, so today stays selectable and earlier days are
        // blocked until onResume replaces it with a saved start.
        selectedDateText.setMinDate(System.currentTimeMillis() - 1000);
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.getTimeInMillis();
        date_tv.setText(reportFormat.format(calendar.getTimeInMillis()));

        selectedDateText.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        try {
                            // Builds a fresh calendar from now, overwrites the date and fixes the
                            // time at 10:00, leaving seconds and milliseconds from the current
                            // moment; this also replaces the calendar field that the save handler
                            // reuses.
                            calendar = Calendar.getInstance();
                            calendar.set(Calendar.MONTH, monthOfYear);
                            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            calendar.set(Calendar.YEAR, year);
                            calendar.set(Calendar.HOUR_OF_DAY, 10);
                            calendar.set(Calendar.MINUTE, 0);
                            next_date = calendar.getTime();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        // Entries are the strings "1" to "52", so position p always stands for p + 1 weeks.
        for (int i = 1; i <= 52; i++) {
            week_list.add("" + i);
        }

        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, week_list);
        week_spinner.setAdapter(adapter);

        // Position 3 preselects "4" weeks; the listener below keeps week_value in step with the
        // selection, and the save handler parses week_value.
        week_spinner.setSelection(3);
        //Set on item selected listener on the Spinner
        week_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View v, int position, long id) {
                week_value = week_list.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });


    }

    @Override
    protected void onResume() {
        try {
            user_id = commonUtils.getUserId(activity);
            user_email = commonUtils.getUserEmail(activity);
            user_name = commonUtils.getUserName(activity);
            primary_profile = commonUtils.getPrimaryProfile(activity);
            today = new Date();
            // Looks up the plan already saved for this user, profile and category; reading only
            // the first row is enough because every row written by the save handler carries the
            // same no_of_week.
            Cursor crs_week = db.rawQuery("SELECT * FROM goal_week_table where user_email=? AND primary_profile=? AND category_name=?",
                    new String[]{user_email, primary_profile, intent_category}, null);
            if (crs_week.getCount() > 0) {
                crs_week.moveToFirst();
                sql_week_no = crs_week.getString(crs_week.getColumnIndexOrThrow("no_of_week"));
                total_days = crs_week.getString(crs_week.getColumnIndexOrThrow("total_days"));
                week_start_date = crs_week.getString(crs_week.getColumnIndexOrThrow("week_start_date"));
                week_end_dadte = crs_week.getString(crs_week.getColumnIndexOrThrow("week_end_date"));
                week_start_milliseconds = crs_week.getLong(crs_week.getColumnIndexOrThrow("week_start_date_milliseconds"));
                week_end_milliseconds = crs_week.getLong(crs_week.getColumnIndexOrThrow("week_end_date_milliseconds"));
                numberOfWeeksText.setText(sql_week_no);
                // Maps the stored count back to a spinner position, e.g. "6" becomes position 5; a
                // non-numeric value throws and is absorbed by the catch below.
                week_spinner.setSelection((Integer.parseInt(sql_week_no) - 1));
                // Lets the inline picker reach back as far as the saved plan's stored start.
                selectedDateText.setMinDate(week_start_milliseconds);
            }
            CommonUtils.CloseCursor(crs_week);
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
        // Closes the database opened in init, which creates the helper once per activity instance.
        if (db != null) {
            db.close();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles the date label, save, back and skip buttons; only the save path touches the
     * database.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.date_tv) {
            reportDateTimePicker();
        }
        if (id == R.id.save_button) {
            try {
                END_DATE = df.format(Calendar.getInstance().getTime());
                String userId = commonUtils.getUserId(activity);
                // Logs the time spent on this screen, from START_DATE set in init to now.
                CommonUtils.activityCall(activity, userId, START_DATE, END_DATE, "GOAL", "GOAL_WEEK_SELECTION", "");
                Cursor crs_week = db.rawQuery("SELECT * FROM goal_week_table where user_email=? AND primary_profile=? AND category_name=?",
                        new String[]{user_email, primary_profile, intent_category}, null);
                // Existing rows for this user, profile and category are removed first, so the
                // insert loop below replaces the old plan rather than adding to it.
                if (crs_week.getCount() > 0) {
                    db.delete("goal_week_table", "user_email = ? AND primary_profile=? AND category_name=? ",
                            new String[]{user_email, primary_profile, intent_category});
                }
                CommonUtils.CloseCursor(crs_week);
                no_of_weeks = Integer.parseInt(week_value);
                // With no date picked, the start is today as read in onResume; formatting and
                // parsing through dateFormat drops the milliseconds, so the stored string and
                // milliseconds agree.
                if (next_date == null) {
                    today_string = dateFormat.format(today);
                    next_date = dateFormat.parse(today_string);
                }
                // week_start_milliseconds is taken here, before the loop, from the first week's
                // start.
                calendar.setTime(next_date);
                today_string = dateFormat.format(next_date);
                week_start_milliseconds = calendar.getTimeInMillis();
                // For example, 4 weeks gives total = 28 days, which every row stores as
                // total_days.
                total = no_of_weeks * day_in_week;
                calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + total);
                for (int i = 0; i < no_of_weeks; i++) {
                    calendar = Calendar.getInstance();
                    calendar.setTime(next_date);
                    // Each week spans its start plus 6 days; the lenient calendar rolls an
                    // overflowing day into the next month, so a week starting on the 28th of a
                    // 30-day month ends on the 4th of the next.
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 6);
                    week_end_milliseconds = calendar.getTimeInMillis();
                    Date date = calendar.getTime();
                    end_date_string = dateFormat.format(date);
                    Log.d("start date", date.toString());
                    ContentValues initialValues = new ContentValues();
                    initialValues.put("sync_flag", "0");
                    initialValues.put("created_at", new Date().toString());
                    initialValues.put("updated_at", new Date().toString());
                    initialValues.put("user_id", user_id);
                    initialValues.put("user_email", user_email);
                    initialValues.put("user_name", user_name);
                    initialValues.put("primary_profile", primary_profile);
                    initialValues.put("secondary_profile", primary_profile);
                    initialValues.put("week_start_date_milliseconds", week_start_milliseconds);
                    initialValues.put("week_end_date_milliseconds", week_end_milliseconds);
                    initialValues.put("week_start_date", today_string);
                    initialValues.put("week_end_date", end_date_string);
                    // week_number runs from 1 to no_of_weeks, the loop index plus one.
                    week_count = i + 1;
                    Log.d(getClass().getSimpleName(), "wwwwwwwwwww  " + week_count);
                    initialValues.put("week_number", week_count);
                    initialValues.put("no_of_week", String.valueOf(no_of_weeks));
                    initialValues.put("total_days", String.valueOf(total));
                    initialValues.put("category_name", intent_category);
                    initialValues.put("table_name_id", "");
                    next_date = dateFormat.parse(end_date_string);
                    // The day after this week's end becomes next_date and today_string, the start
                    // of the following row, so weeks follow each other without gap or overlap;
                    // e.g. a week ending on the 9th is followed by one starting on the 10th.
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
                    next_date = calendar.getTime();
                    today_string = dateFormat.format(next_date);
                    db.insert("goal_week_table", null, initialValues);
                }

                // Reached only if nothing above threw; a parse error or other exception leaves the
                // user on this screen.
                startActivity(new Intent(this, BurningDesireActivity.class).putExtra("CATEGORY", intent_category));
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.back_button) {
            onBackPressed();
        } else if (id == R.id.skip_button) {
            // Skip leaves any saved plan untouched and moves on with the same category.
            startActivity(new Intent(this, BurningDesireActivity.class).putExtra("CATEGORY", intent_category));
            finish();
        }
    }

    /**
     * Back, from the toolbar or the button, starts DefineGoalsActivity with the category and
     * finishes this screen.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, DefineGoalsActivity.class).putExtra("CATEGORY", intent_category));
        finish();
    }

    /**
     * Opens a dialog starting on today with earlier days blocked; its chosen date also feeds
     * next_date, so whichever of this dialog and the inline picker changed last sets the plan's
     * start.
     */
    private void reportDateTimePicker() {
        final Calendar calendar;
        try {
            calendar = Calendar.getInstance();
            date = Calendar.getInstance();
            date.setTimeInMillis(System.currentTimeMillis());

            // Launch Date Picker Dialog
            DatePickerDialog dpd = new DatePickerDialog(mActivity,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view,
                                              int year, int month, int day) {
                            // Display Selected date in TextView
                            date.set(year, month, day);
                            // date was set to now when the dialog opened, so the chosen day keeps
                            // the current time of day, unlike the inline picker's fixed 10:00.
                            date.set(Calendar.MONTH, month);
                            date.set(Calendar.DAY_OF_MONTH, day);
                            date.set(Calendar.YEAR, year);
                            next_date = date.getTime();
                            date.getTimeInMillis();
                            date_tv.setText(reportFormat.format(date.getTimeInMillis()));
                        }
                    }, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            // The minimum is the moment the dialog opens, so today remains selectable.
            dpd.getDatePicker().setMinDate(date.getTimeInMillis());
            dpd.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}

/*
 * Collects three free-text answers about a person for the goal category passed in the CATEGORY
 * extra, and saves them as a new row in goal_people_table. onCreate wires the views and records
 * START_DATE. onResume opens the database, reads the user's identity through CommonUtils and
 * prefills the fields from the last matching row for that user, profile and category. Save
 * validates all three fields, logs an activity span from START_DATE to END_DATE, inserts a row and
 * moves on to AchieveListActivity. Skip moves on without saving, while back and toolbar Up return
 * to KnowledgeAndSkillsActivity; save relies on the user fields and db that onResume sets.
 */
package com.talvetro.nsmiles.ui.goals;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class GoalPeopleActivity extends BaseActivity implements View.OnClickListener {
    Activity activity;
    Intent intent;
    CommonUtils commonUtils;
    MySql dbHelper;
    private SQLiteDatabase db;
    String user_id, user_name, user_email, primary_profile;
    /**
     * START_DATE is taken when the screen is built and END_DATE at save time, so the pair brackets
     * how long the user spent on this step when passed to activityCall.
     */
    String START_DATE = "", END_DATE= "";
    /**
     * Produces local time with milliseconds and a numeric zone offset such as +0530; it is used
     * only for the activity span, not for the stored created_at and updated_at.
     */
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z", Locale.getDefault());

    Button back_button, save_button, skip_button;


    TextView category_tv;
    String intent_category;

    EditText name_the_person_et_one, emotional_support_et_two, take_action_et_three;

    Toolbar my_goal_five_toolbar;
    RangeSliderView rangeSliderView;

    /**
     * Filled from the last saved row in onResume and used only to prefill the fields; save reads
     * the EditTexts directly.
     */
    String name_of_the_person, emotional_support, take_action;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_mygoals_step5_layout);
        activity = this;
        init();
    }

    private void init() {
        my_goal_five_toolbar =  findViewById(R.id.my_goal_five_toolbar);
        name_the_person_et_one = findViewById(R.id.name_the_person_et_one);
        emotional_support_et_two = findViewById(R.id.emotional_support_et_two);
        take_action_et_three = findViewById(R.id.take_action_et_three);
        category_tv = findViewById(R.id.category_tv);
        back_button = findViewById(R.id.back_button);
        save_button = findViewById(R.id.save_button);
        skip_button = findViewById(R.id.skip_button);
        START_DATE = df.format(Calendar.getInstance().getTime());
        back_button.setOnClickListener(this);
        save_button.setOnClickListener(this);
        skip_button.setOnClickListener(this);
        rangeSliderView = findViewById(R.id.rsv_small);
        // The slider starts at index 5; nothing in this class reads its value afterwards.
        rangeSliderView.setInitialIndex(5);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        intent = getIntent();
        // Without a CATEGORY extra the screen closes, but finish() does not return, so the rest of
        // init still runs with intent_category left null.
        if(intent.hasExtra("CATEGORY"))
        {
            intent_category = intent.getStringExtra("CATEGORY");
            category_tv.setText(intent_category);
        }
        else
        {
            CommonUtils.showToast(activity, "No Category");
            finish();
        }

        name_the_person_et_one.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is on this field, the parent is asked not to intercept touches so
                // the field can scroll its own text; the request is dropped on ACTION_UP. Masking
                // with ACTION_MASK strips the pointer index bits before comparing the action, and
                // returning false lets the EditText still handle the event itself.
                if (v.getId() == R.id.name_the_person_et_one) {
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

        emotional_support_et_two.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same scroll hand-off as the first field, for the emotional support field.
                if (v.getId() == R.id.emotional_support_et_two) {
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

        take_action_et_three.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same scroll hand-off as the first field, for the take action field.
                if (v.getId() == R.id.take_action_et_three) {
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

        my_goal_five_toolbar.setTitle("People");
        setSupportActionBar(my_goal_five_toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Setting the status bar colour needs API 21 or higher, so older devices keep the theme's
        // colour.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.hb_circle_black_light));
        }

    }

    @Override
    protected void onResume() {
        try
        {

            commonUtils = new CommonUtils();
            // The helper is created once and reused on later resumes; it is closed only in
            // onDestroy.
            if (dbHelper == null)
                dbHelper = new MySql(activity, "mydb", null, Splash_Activity.dbVersion);
            // A writable handle is opened here because the save branch of onClick inserts through
            // this same db.
            db = dbHelper.getWritableDatabase();

            user_id = commonUtils.getUserId(activity);
            user_name = commonUtils.getUserName(activity);
            user_email = commonUtils.getUserEmail(activity);
            primary_profile = commonUtils.getPrimaryProfile(activity);

            // Each save inserts rather than updates, so one category can have several rows. There
            // is no ORDER BY, so moveToLast takes whichever row SQLite returns last.
            Cursor cursor_goal_contracts = db.rawQuery("SELECT * FROM goal_people_table where user_email=? AND primary_profile=? AND category_name=?", new String[]{user_email,primary_profile,intent_category}, null);
            if (cursor_goal_contracts.getCount() > 0)
            {
                cursor_goal_contracts.moveToLast();

                name_of_the_person = cursor_goal_contracts.getString(cursor_goal_contracts.getColumnIndexOrThrow("name_of_the_person"));
                name_the_person_et_one.setText(name_of_the_person);

                emotional_support = cursor_goal_contracts.getString(cursor_goal_contracts.getColumnIndexOrThrow("emotional_support"));
                emotional_support_et_two.setText(emotional_support);

                take_action = cursor_goal_contracts.getString(cursor_goal_contracts.getColumnIndexOrThrow("take_action"));
                take_action_et_three.setText(take_action);
            }
            commonUtils.CloseCursor(cursor_goal_contracts);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // super.onResume runs after the load, whether or not the load succeeded.
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (dbHelper != null) dbHelper.close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back always goes to KnowledgeAndSkillsActivity with the same category, not to whatever
        // screen is below this one on the stack.
        activity.startActivity(new Intent(activity, KnowledgeAndSkillsActivity.class).putExtra("CATEGORY",intent_category));
        this.finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                activity.startActivity(new Intent(activity, KnowledgeAndSkillsActivity.class).putExtra("CATEGORY",intent_category));
                this.finish();
                break;

            case R.id.save_button:
                try
                {
                    if (checkValidation())
                    {
                        // END_DATE is taken only after validation passes, so failed attempts do
                        // not end the span.
                        END_DATE = df.format(Calendar.getInstance().getTime());
                        // Records a GOAL activity with subtype PEOPLE covering START_DATE to
                        // END_DATE for the current user.
                        CommonUtils.activityCall(activity, commonUtils.getUserId(activity), START_DATE, END_DATE, "GOAL", ""+"PEOPLE", "");
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("sync_flag", "0");
                        // created_at and updated_at use Date.toString, a different text format
                        // from df, and both get the same moment on insert.
                        contentValues.put("created_at", new Date().toString());
                        contentValues.put("updated_at", new Date().toString());
                        contentValues.put("user_id", user_id);
                        contentValues.put("user_email", user_email);
                        contentValues.put("user_name", user_name);
                        contentValues.put("primary_profile", primary_profile);
                        // secondary_profile is stored with the same value as primary_profile.
                        contentValues.put("secondary_profile", primary_profile);
                        // The week fields and table_name_id are written as empty strings.
                        contentValues.put("week_no", "");
                        contentValues.put("week_start_date", "");
                        contentValues.put("week_end_date", "");
                        contentValues.put("table_name_id", "");
                        contentValues.put("category_name", intent_category);
                        contentValues.put("name_of_the_person", name_the_person_et_one.getText().toString());
                        contentValues.put("emotional_support", emotional_support_et_two.getText().toString());
                        contentValues.put("take_action", take_action_et_three.getText().toString());
                        // insert returns the new row id, or -1 on failure. The id is only logged,
                        // and navigation below happens either way.
                        long insert = db.insert("goal_people_table", null, contentValues);
                        Log.d(this.getClass().getSimpleName(), "" + insert);

                        activity.startActivity(new Intent(activity, AchieveListActivity.class).putExtra("CATEGORY", intent_category));
                        this.finish();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;


            case R.id.skip_button:
                // Skip stores nothing and records no activity before moving on.
                activity.startActivity(new Intent(activity, AchieveListActivity.class).putExtra("CATEGORY", intent_category));
                this.finish();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // Up is routed through onBackPressed, so it lands on the same screen as the back
            // button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private boolean checkValidation( )
    {
        // ret collects the result without returning early, so every field is checked and each
        // failing field gets its own message.
        boolean ret = true;

        // each field is only checked for validity once it has text
        if (!(CommonUtils.hasText(name_the_person_et_one, "Please enter email id")
                && CommonUtils.isValid(name_the_person_et_one, "Please enter valid email id"))) ret = false;

        if (!(CommonUtils.hasText(emotional_support_et_two, "Please enter email id")
                && CommonUtils.isValid(emotional_support_et_two, "Please enter valid email id"))) ret = false;

        if (!(CommonUtils.hasText(take_action_et_three, "Please enter email id")
                && CommonUtils.isValid(take_action_et_three, "Please enter valid email id"))) ret = false;

        return ret;
    }
}

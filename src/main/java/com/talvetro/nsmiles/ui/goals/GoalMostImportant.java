/*
 * Asks what matters most for a goal category and appends the answer to goal_most_important_table.
 * It sits between GoalPeopleActivity, reached by the back button or the system back, and
 * AchieveListActivity, reached by submitting or skipping. init opens the shared "mydb" database
 * through MySql and reads the CATEGORY extra. onResume loads the user identity and prefills the
 * field from the last matching row. This screen sends no timing to activityCall.
 */
package com.talvetro.nsmiles.ui.goals;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import java.util.Date;

/**
 * This class is used to enter what is most important for a goal
 */
public class GoalMostImportant extends AppCompatActivity implements View.OnClickListener {

    Activity activity;
    Toolbar important_toolbar;
    MySql dbHelper;
    String user_id, user_email, primary_profile, user_name;
    /**
     * Holds the text read from the latest saved row in onResume.
     */
    String most_important;
    private SQLiteDatabase db;
    EditText important_et;
    Button important_button, skip_button, back_button;
    Intent intent;
    String intent_category;
    CommonUtils commonUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal_most_important);
        activity = GoalMostImportant.this;
        init();
    }

    /**
     * Method to initialize
     */
    private void init() {
        important_toolbar = (Toolbar) findViewById(R.id.important_toolbar);
        important_toolbar.setTitle("Most important");
        setSupportActionBar(important_toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Shows the home affordance next to the toolbar title; the tap is handled in
            // onOptionsItemSelected.
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        important_et = (EditText) findViewById(R.id.important_et);
        back_button = (Button) findViewById(R.id.back_button);
        important_button = (Button) findViewById(R.id.important_button);
        skip_button = (Button) findViewById(R.id.skip_button);
        skip_button.setOnClickListener(this);
        back_button.setOnClickListener(this);
        important_button.setOnClickListener(this);

        commonUtils = new CommonUtils();
        dbHelper = new MySql(activity, "mydb", null, Splash_Activity.dbVersion);
        db = dbHelper.getWritableDatabase();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        intent = getIntent();
        // The category here only filters queries and travels to the next screens; it is not
        // displayed.
        if (intent.hasExtra("CATEGORY")) {
            intent_category = intent.getStringExtra("CATEGORY");
        } else {
            CommonUtils.showToast(activity, "No Category");
            // finish does not stop init, so the touch listener below is still set up.
            finish();
        }
        // While a finger is down the parent cannot intercept touches, so long text scrolls inside
        // the field; ACTION_UP releases this, and returning false keeps the EditText's own touch
        // handling.
        important_et.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.important_et) {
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
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                // The back button and the system back both open GoalPeopleActivity with the
                // category rather than whatever lies below in the stack.
                intent = new Intent(activity, GoalPeopleActivity.class);
                intent.putExtra("CATEGORY", intent_category);
                startActivity(intent);
                finish();
                break;
            case R.id.important_button:
                // This path has no try block; SQLiteDatabase.insert reports an SQL failure by
                // returning -1 rather than throwing.
                if (checkValidation()) {
                    ContentValues values = new ContentValues();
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
                    values.put("most_important", important_et.getText().toString());
                    long id = db.insert("goal_most_important_table", null, values);
                    // Logs the new row id under the class's simple name, so a -1 in the log marks
                    // a failed insert.
                    Log.d(getClass().getSimpleName(), "" + id);
                    intent = new Intent(activity, AchieveListActivity.class);
                    intent.putExtra("CATEGORY", intent_category);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.skip_button:
                // Skip reaches the same screen as a submit without validating or saving.
                intent = new Intent(activity, AchieveListActivity.class);
                intent.putExtra("CATEGORY", intent_category);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        // The identity is read on each resume, before the query that needs it, and is kept for the
        // insert on submit.
        user_id = commonUtils.getUserId(activity);
        user_email = commonUtils.getUserEmail(activity);
        user_name = commonUtils.getUserName(activity);
        primary_profile = commonUtils.getPrimaryProfile(activity);
        // Unlike the other goal screens, this read is not wrapped in a try, so a missing table or
        // column here throws out of onResume.
        Cursor cursor = db.rawQuery("SELECT * FROM goal_most_important_table where user_email=? AND primary_profile=? AND category_name=?", new String[]{user_email, primary_profile, intent_category}, null);
        if (cursor.getCount() > 0) {
            // Each submit appends a row, so the last returned row is taken as the current answer.
            cursor.moveToLast();
            most_important = cursor.getString(cursor.getColumnIndexOrThrow("most_important"));
            important_et.setText(most_important);
        }
        CommonUtils.CloseCursor(cursor);
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Builds the same GoalPeopleActivity intent as the back button, so the toolbar arrow, the
        // back button and the system back all lead to the same place.
        intent = new Intent(activity, GoalPeopleActivity.class);
        intent.putExtra("CATEGORY", intent_category);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // db is set in init, which runs before onDestroy can be reached, but the null check still
        // protects the close.
        if (db != null) {
            db.close();
        }
        super.onDestroy();
    }

    private boolean checkValidation() {
        return CommonUtils.hasText(important_et, "Please fill the field");
    }
}

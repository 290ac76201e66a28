/*
 * Lists the user's stored goal tasks for one category, or shows a closing dialog when there are
 * none. onCreate calls init, which sets the toolbar, takes the category from the CATEGORY extra,
 * and opens the database and reads the user details that onResume depends on. Each onResume
 * queries goal_sync_table by email, primary profile and category, copies every row into a
 * CompletedTask, reverses the list and hands it to a new GoalsCompletedWeekTaskAdapter. The
 * database helper is closed in onDestroy.
 */
package com.talvetro.nsmiles.ui.goals;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.adapter.GoalsCompletedWeekTaskAdapter;
import com.talvetro.nsmiles.model.CompletedTask;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Most String fields only carry one cursor row's columns into a CompletedTask during onResume.
 */
public class GoalsOverViewActivity extends AppCompatActivity {

    private Activity activity;
    Toolbar complete_toolbar;
    Intent intent;
    MySql dbHelper;
    private SQLiteDatabase db;
    String category;
    String auto_id;
    String sync_flag;
    String created_at;
    String updated_at;
    String user_id;
    String user_email;
    String user_name;
    String primary_profile;
    String secondary_profile;
    String category_name;
    String task_header;
    String task_result;
    String task_value;
    String task_status;
    String week_start_date;
    String week_end_date;
    String week_number;
    String no_of_week;
    String total_days;
    String define_text;
    String burning_text;
    String obstacles_text;
    String skill_text;
    String motivation_text;
    String name_of_the_person;
    String emotional_support;
    String take_action;
    String task_created_at;
    String task_updated_at;
    String achieve_text_one;
    String achieve_text_two;
    String achieve_text_three;
    String common_id;
    CommonUtils commonUtils;
    RecyclerView complete_recycler_view;
    List<CompletedTask> completedTasksList;
    GoalsCompletedWeekTaskAdapter adapter;
    /**
     * Opened and closed within each onResume.
     */
    Cursor cursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goals_over_view);

        activity = this;

        init();
    }

    /**
     * Must run before onResume, which uses db, the user fields and category set here; Android
     * calls onCreate before onResume, so the order holds.
     */
    private void init() {
        complete_recycler_view = (RecyclerView) findViewById(R.id.complete_recycler_view);
        complete_toolbar = (Toolbar) findViewById(R.id.complete_toolbar);
        complete_toolbar.setTitle("Goals");
        setSupportActionBar(complete_toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        intent = getIntent();
        // Without this extra, category stays null and the query in onResume has no value to bind
        // for it.
        if (intent.hasExtra("CATEGORY"))
            category = intent.getStringExtra("CATEGORY");

        commonUtils = new CommonUtils();
        dbHelper = new MySql(activity, "mydb", null, Splash_Activity.dbVersion);
        db = dbHelper.getWritableDatabase();
        user_id = commonUtils.getUserId(activity);
        user_email = commonUtils.getUserEmail(activity);
        user_name = commonUtils.getUserName(activity);
        // The stored profile name goes straight into the query; unlike the category screen, it is
        // not turned into a flag.
        primary_profile = commonUtils.getPrimaryProfile(activity);
        secondary_profile = commonUtils.getPrimaryProfile(activity);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {

        // Runs on every return to the screen, so tasks saved elsewhere appear after coming back.
        // The trailing null is the CancellationSignal, and a null category makes the bind throw
        // IllegalArgumentException, because query arguments cannot be null.
        cursor = db.rawQuery("SELECT * FROM goal_sync_table where" +
                " user_email=? AND primary_profile=? AND category_name=?",
                new String[]{user_email, primary_profile, category}, null);

        // A new list is made on every resume, so rows removed elsewhere are not shown again.
        completedTasksList = new ArrayList<>();
        // The count check keeps an empty cursor from being read; moveToFirst followed by a
        // do-while then visits each row once.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks the
                // named column.
                auto_id = cursor.getString(cursor.getColumnIndexOrThrow("auto_id"));
                sync_flag = cursor.getString(cursor.getColumnIndexOrThrow("sync_flag"));
                created_at = cursor.getString(cursor.getColumnIndexOrThrow("created_at"));
                updated_at = cursor.getString(cursor.getColumnIndexOrThrow("updated_at"));
                user_id = cursor.getString(cursor.getColumnIndexOrThrow("user_id"));
                // These overwrite the fields used as query arguments, so the next resume queries
                // with the values of the last row read.
                user_email = cursor.getString(cursor.getColumnIndexOrThrow("user_email"));
                user_name = cursor.getString(cursor.getColumnIndexOrThrow("user_name"));
                primary_profile = cursor.getString(cursor.getColumnIndexOrThrow("primary_profile"));
                category_name = cursor.getString(cursor.getColumnIndexOrThrow("category_name"));
                task_header = cursor.getString(cursor.getColumnIndexOrThrow("task_header"));
                task_result = cursor.getString(cursor.getColumnIndexOrThrow("task_result"));
                task_value = cursor.getString(cursor.getColumnIndexOrThrow("task_value"));
                task_status = cursor.getString(cursor.getColumnIndexOrThrow("task_status"));
                week_start_date = cursor.getString(cursor.getColumnIndexOrThrow("week_start_date"));
                week_end_date = cursor.getString(cursor.getColumnIndexOrThrow("week_end_date"));
                week_number = cursor.getString(cursor.getColumnIndexOrThrow("week_number"));
                no_of_week = cursor.getString(cursor.getColumnIndexOrThrow("no_of_week"));
                total_days = cursor.getString(cursor.getColumnIndexOrThrow("total_days"));
                define_text = cursor.getString(cursor.getColumnIndexOrThrow("define_text"));
                burning_text = cursor.getString(cursor.getColumnIndexOrThrow("burning_text"));
                obstacles_text = cursor.getString(cursor.getColumnIndexOrThrow("obstacles_text"));
                skill_text = cursor.getString(cursor.getColumnIndexOrThrow("skill_text"));
                motivation_text = cursor.getString(cursor.getColumnIndexOrThrow("motivation_text"));
                name_of_the_person = cursor.getString(cursor.getColumnIndexOrThrow("name_of_the_person"));
                emotional_support = cursor.getString(cursor.getColumnIndexOrThrow("emotional_support"));
                take_action = cursor.getString(cursor.getColumnIndexOrThrow("take_action"));
                task_created_at = cursor.getString(cursor.getColumnIndexOrThrow("task_created_at"));
                task_updated_at = cursor.getString(cursor.getColumnIndexOrThrow("task_updated_at"));
                achieve_text_one = cursor.getString(cursor.getColumnIndexOrThrow("achieve_text_one"));
                achieve_text_two = cursor.getString(cursor.getColumnIndexOrThrow("achieve_text_two"));
                common_id = cursor.getString(cursor.getColumnIndexOrThrow("common_id"));


                // Each row gets its own CompletedTask; the fields above are only staging values
                // reused from row to row.
                CompletedTask completedTask = new CompletedTask();
                completedTask.setAuto_id(auto_id);
                completedTask.setSync_flag(sync_flag);
                completedTask.setCreated_at(created_at);
                completedTask.setUpdated_at(updated_at);
                completedTask.setUser_id(user_id);
                completedTask.setUser_email(user_email);
                completedTask.setUser_name(user_name);
                completedTask.setPrimary_profile(primary_profile);
                completedTask.setSecondary_profile(primary_profile);
                completedTask.setCategory_name(category_name);
                completedTask.setTask_header(task_header);
                completedTask.setTask_result(task_result);
                completedTask.setTask_value(task_value);
                completedTask.setTask_status(task_status);
                completedTask.setTask_created_at(task_created_at);
                completedTask.setTask_updated_at(task_updated_at);
                completedTask.setWeek_start_date(week_start_date);
                completedTask.setWeek_end_date(week_end_date);
                completedTask.setWeek_number(week_number);
                completedTask.setNo_of_week(no_of_week);
                completedTask.setTotal_days(total_days);
                completedTask.setDefine_text(define_text);
                completedTask.setBurning_text(burning_text);
                completedTask.setObstacles_text(obstacles_text);
                completedTask.setSkill_text(skill_text);
                completedTask.setMotivation_text(motivation_text);
                completedTask.setName_of_the_person(name_of_the_person);
                completedTask.setEmotional_support(emotional_support);
                completedTask.setTake_action(take_action);
                completedTask.setAchieve_text_one(achieve_text_one);
                completedTask.setAchieve_text_two(achieve_text_two);
                completedTask.setAchieve_text_three(achieve_text_three);
                completedTask.setCommon_id(common_id);

                completedTasksList.add(completedTask);
            } while (cursor.moveToNext());
        }
        cursor.close();

        if (completedTasksList != null && completedTasksList.size() > 0) {
            // The query has no ORDER BY, so this reverses whatever order the cursor returned and
            // puts the last-read row at the top.
            Collections.reverse(completedTasksList);
            // The layout manager and a new adapter are set on every resume that finds rows,
            // replacing the previous list.
            complete_recycler_view.setHasFixedSize(true);
            LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
            complete_recycler_view.setLayoutManager(layoutmanager);
            adapter = new GoalsCompletedWeekTaskAdapter(activity, completedTasksList);
            complete_recycler_view.setAdapter(adapter);
        } else {
            // Reached when this category has no rows for the user and profile.
            CommonUtils.alertDialogFinish(activity, "My goal", "Hope your finish the goal soon", "Ok");
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Closes the helper opened in init.
        dbHelper.close();
        super.onDestroy();
    }
}

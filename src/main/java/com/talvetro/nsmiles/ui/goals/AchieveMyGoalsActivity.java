/*
 * Lists the user's goal categories with the tasks stored for each, and lets a category be removed
 * by swiping it left. onResume rebuilds everything from the database each time the screen shows:
 * category names from goal_category_table, then, per category, the rows of goal_sync_table turned
 * into GoalCompletedTask objects. Three lists feed GoalAchieveAdapter. goal_title_list and
 * task_boolean_list run in parallel with one entry per category, while task_list holds task groups
 * only for categories that have tasks. The swipe handler keeps these lists in step with the
 * adapter, and tapping add_category_tv opens a recommendation fragment.
 */
package com.talvetro.nsmiles.ui.goals;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.fragments.taskfragment.adapter.GoalAchieveAdapter;
import com.talvetro.nsmiles.fragments.taskfragment.fragment.GoalsRecommendationActivity;
import com.talvetro.nsmiles.model.GoalCompletedTask;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class AchieveMyGoalsActivity extends AppCompatActivity implements View.OnClickListener {

    Toolbar achieve_toolbar;
    TextView add_category_tv;
    Activity context;
    /**
     * Scratch values overwritten for every cursor row while tasks are built; they keep only the
     * last row read.
     */
    String user_id, user_email, user_name, primary_profile, secondary_profile,
            goal_title, task_value, category_name, task_status, week_start_date, week_end_date,
            week_number, no_of_week, total_days, common_id, goal_score;

    CommonUtils commonUtils;
    /**
     * One group per category that has tasks, in the same order those categories appear in
     * goal_title_list. Categories without tasks have no entry here.
     */
    List<List<GoalCompletedTask>> task_list;
    List<GoalCompletedTask> completed_list;
    /**
     * One flag per category at the same index as goal_title_list, true when goal_sync_table has
     * rows for it. It is used to map a category position to its index in task_list.
     */
    List<Boolean> task_boolean_list;
    RecyclerView area_goal_recycler_view;
    private SQLiteDatabase db;
    MySql dbHelper;
    GoalCompletedTask goalCompletedTask;
    GoalAchieveAdapter area_adapter;
    private ItemTouchHelper itemTouchHelper;
    private FirebaseAnalytics mFirebaseAnalytics;
    ArrayList<String> goal_title_list;

    private FragmentManager fragmentManager;

    /**
     * START_DATE is stamped once in init when the screen is created.
     */
    String START_DATE = "", END_DATE = "";
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z", Locale.getDefault());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achieve_my_goals);
        context = this;
        fragmentManager = getSupportFragmentManager();

        achieve_toolbar = findViewById(R.id.achieve_toolbar);
        achieve_toolbar.setTitle("Achieve my goal");
        setSupportActionBar(achieve_toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.hb_circle_black_light));
        }

        init();
    }

    private void init() {

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        area_goal_recycler_view = findViewById(R.id.area_goal_recycler_view);
        add_category_tv = findViewById(R.id.add_category_tv);

        add_category_tv.setOnClickListener(this);
        commonUtils = new CommonUtils();
        START_DATE = df.format(Calendar.getInstance().getTime());
        dbHelper = new MySql(context, "mydb", null, Splash_Activity.dbVersion);
        db = dbHelper.getWritableDatabase();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {

        // All lists are created anew on every resume so that rows changed on other screens show
        // up, and the adapter below is rebuilt from them.
        task_list = new ArrayList<>();
        task_boolean_list = new ArrayList<>();
        user_id = commonUtils.getUserId(context);
        user_email = commonUtils.getUserEmail(context);
        user_name = commonUtils.getUserName(context);
        primary_profile = commonUtils.getPrimaryProfile(context);
        secondary_profile = commonUtils.getPrimaryProfile(context);

        Cursor area_cursor = db.rawQuery("SELECT * FROM goal_category_table where user_email=? AND " +
                        "primary_profile=?",
                new String[]{user_email, primary_profile}, null);

        goal_title_list = new ArrayList<>();
        // With no categories the list stays empty, a toast is shown and the task loop below does
        // nothing.
        if (area_cursor.getCount() > 0) {
            if (area_cursor.moveToFirst()) {
                do {
                    goal_title = area_cursor.getString(area_cursor.getColumnIndexOrThrow("category_value"));
                    goal_title_list.add(goal_title);
                } while (area_cursor.moveToNext());
            }
            CommonUtils.CloseCursor(area_cursor);
        } else {
            CommonUtils.showToast(context, "No MultipleReportData");
            CommonUtils.CloseCursor(area_cursor);
        }

        for (int i = 0; i < goal_title_list.size(); i++) {
            String category_name_string = goal_title_list.get(i);

            // Tasks are matched to a category by its name, so goal_sync_table is queried once per
            // category.
            Cursor task_cursor = db.rawQuery("SELECT * FROM goal_sync_table where user_email=? AND " +
                            "primary_profile=? AND category_name=?",
                    new String[]{user_email, primary_profile, category_name_string}, null);

            if (task_cursor.getCount() > 0) {
                task_boolean_list.add(true);

                completed_list = new ArrayList<>();
                // getCount was checked above, so moveToFirst lands on a row and the do-while reads
                // at least one.
                task_cursor.moveToFirst();
                do {
                    goalCompletedTask = new GoalCompletedTask();
                    category_name = task_cursor.getString(task_cursor.getColumnIndexOrThrow("category_name"));
                    task_value = task_cursor.getString(task_cursor.getColumnIndexOrThrow("task_value"));
                    task_status = task_cursor.getString(task_cursor.getColumnIndexOrThrow("task_status"));
                    week_start_date = task_cursor.getString(task_cursor.getColumnIndexOrThrow("week_start_date"));
                    week_end_date = task_cursor.getString(task_cursor.getColumnIndexOrThrow("week_end_date"));
                    week_number = task_cursor.getString(task_cursor.getColumnIndexOrThrow("week_number"));
                    no_of_week = task_cursor.getString(task_cursor.getColumnIndexOrThrow("no_of_week"));
                    total_days = task_cursor.getString(task_cursor.getColumnIndexOrThrow("total_days"));
                    common_id = task_cursor.getString(task_cursor.getColumnIndexOrThrow("common_id"));

                    goalCompletedTask.setCategory_name(category_name);
                    goalCompletedTask.setTask_value(task_value);
                    goalCompletedTask.setTask_status(task_status);
                    goalCompletedTask.setWeek_start_date(week_start_date);
                    goalCompletedTask.setWeek_end_date(week_end_date);
                    goalCompletedTask.setWeek_number(week_number);
                    goalCompletedTask.setNo_of_week(no_of_week);
                    goalCompletedTask.setTotal_days(total_days);
                    goalCompletedTask.setCommon_id(common_id);

                    completed_list.add(goalCompletedTask);
                    Log.d(getClass().getSimpleName(), "sssssss   " + task_value);
                } while (task_cursor.moveToNext());
                CommonUtils.CloseCursor(task_cursor);

                // Reversed so the row the query returned last comes first in the group given to
                // the adapter.
                Collections.reverse(completed_list);
                task_list.add(completed_list);
                Log.d(getClass().getSimpleName(), "sssssss   " + task_list.size());
            } else {
                // A false entry keeps task_boolean_list aligned with goal_title_list even though
                // task_list gets nothing.
                task_boolean_list.add(false);
                CommonUtils.CloseCursor(task_cursor);
            }
        }


        // The adapter is created only when there is at least one category. Otherwise any
        // earlier adapter is removed from the view.
        if (goal_title_list.size() > 0) {
            area_goal_recycler_view.setHasFixedSize(true);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
            area_goal_recycler_view.setLayoutManager(layoutManager);
            area_adapter = new GoalAchieveAdapter(context, fragmentManager, true, goal_title_list,
                    task_list, task_boolean_list, mFirebaseAnalytics);
            area_goal_recycler_view.setAdapter(area_adapter);
        } else {
            area_goal_recycler_view.setAdapter(null);
        }

        // Swipe Work
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                  RecyclerView.ViewHolder target) {
                CommonUtils.showToast(context, "on Move");
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                int position = viewHolder.getAdapterPosition();
                // Only the category row is deleted from the database. The lists are then trimmed
                // in a fixed order so they stay aligned for the adapter.
                db.delete("goal_category_table", "user_email = ? AND primary_profile=? AND " +
                                "category_value=? ",
                        new String[]{user_email, primary_profile, goal_title_list.get(position)});
                Log.d(getClass().getSimpleName(), "" + goal_title_list.get(position));
                if (task_boolean_list.get(position)) {
                    // task_list has no entries for categories without tasks, so its index is the
                    // number of true flags before position. Example: with flags [true, false,
                    // true], a swipe at position 2 counts one true in [true, false], so
                    // task_list.remove(1) drops the third category's tasks. This must run before
                    // the flag itself is removed.
                    task_list.remove(Collections.frequency(task_boolean_list.subList(0, position), true));
                }
                task_boolean_list.remove(position);
                goal_title_list.remove(position);
                area_adapter.notifyItemRemoved(position);
            }
        };
        // onResume runs on every return to the screen. Detaching the previous helper keeps two
        // swipe callbacks from being attached to the same RecyclerView.
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
        }
        itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(area_goal_recycler_view);
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The database and its helper are both closed when the screen is destroyed.
        db.close();
        dbHelper.close();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_category_tv) {
            // Shows the recommendation fragment in the container.
            fragmentManager.beginTransaction()
                    .replace(R.id.new_screen_fragment_layout, new GoalsRecommendationActivity())
                    .commit();
        }
    }
}

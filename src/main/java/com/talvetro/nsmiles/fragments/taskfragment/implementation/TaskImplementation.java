/*
 * Presenter for the goal list. The constructor opens a writable SQLite database through MySql and
 * reads the user's email, id, name and profile from CommonUtils. loadGoalCategoryData reads the
 * category names stored for that email and primary profile. For each name it then reads the task
 * rows in goal_sync_table and builds the lists that feed GoalAchieveAdapter. It adds a trailing
 * "ADD" row and attaches a swipe-left helper that deletes a category from goal_category_table.
 * addGoalCategory replaces the current screen with the recommendation fragment.
 */
package com.talvetro.nsmiles.fragments.taskfragment.implementation;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.fragments.taskfragment.adapter.GoalAchieveAdapter;
import com.talvetro.nsmiles.fragments.taskfragment.fragment.GoalsRecommendationActivity;
import com.talvetro.nsmiles.fragments.taskfragment.presenter.TaskPresenter;
import com.talvetro.nsmiles.fragments.taskfragment.view.TaskView;
import com.talvetro.nsmiles.model.GoalCompletedTask;
import com.talvetro.nsmiles.ui.HomeScreenActivity;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TaskImplementation implements TaskPresenter {
    private Activity activity;
    private final FragmentManager fragmentManager;
    private RecyclerView area_goal_recycler_view;
    /**
     * Category names in cursor order, with "ADD" always appended last. The swipe handler indexes
     * it by adapter position, so it has to stay aligned with the rows shown.
     */
    private ArrayList<String>goal_title_list;

    private MySql dbHelper;
    private SQLiteDatabase db;
    private String goal_title;
    private String user_email;
    private GoalCompletedTask g;
    private GoalAchieveAdapter area_adapter;

    private String category_name;
    private String task_value;
    private String task_status;
    private String week_start_date;
    private String week_end_date;
    private String week_number;
    private String no_of_week;
    private String total_days;
    private String common_id;
    /**
     * Rows of the category being read, rebuilt for each category that has rows.
     */
    private List<GoalCompletedTask> completed_list;
    /**
     * Gets an entry only for categories that have rows. For categories A (rows), B (none) and C
     * (rows), this list holds [A rows, C rows].
     */
    private List<List<GoalCompletedTask>> task_list;
    /**
     * Gets one flag per category. For the same A, B, C example it holds [true, false, true].
     */
    private List<Boolean> task_boolean_list;
    private String user_id;
    private String user_name;
    private String primary_profile;
    private String secondary_profile;
    private CommonUtils commonUtils;
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;
    private FirebaseAnalytics mFirebaseAnalytics;
    private boolean is_login;
    private  TaskView taskView;

    public TaskImplementation(Activity activity, FragmentManager fragmentManager, boolean is_login, TaskView taskView, RecyclerView area_goal_recycler_view){
        this.is_login=is_login;
        this.activity=activity;
        this.taskView=taskView;
        this.fragmentManager=fragmentManager;
        this.area_goal_recycler_view=area_goal_recycler_view;
        commonUtils=new CommonUtils();
        // Opens or creates the database "mydb" at the version held in Splash_Activity.dbVersion.
        // This connection is used for every query and delete in this class.
        dbHelper = new MySql(activity, "mydb", null,Splash_Activity.dbVersion);
        db = dbHelper.getWritableDatabase();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.activity);

        task_list=new ArrayList<>();
        task_boolean_list=new ArrayList<>();
        user_id=commonUtils.getUserId(activity);
        user_email=commonUtils.getUserEmail(activity);
        user_name = commonUtils.getUserName(activity);

        primary_profile=commonUtils.getPrimaryProfile(activity);
        secondary_profile=commonUtils.getPrimaryProfile(activity);
        // Mode 0 is Context.MODE_PRIVATE.
        prefs=activity.getSharedPreferences("HAPPY_BEING",0);



    }

    @Override
    public void loadGoalCategoryData() {
        // The ? placeholders bind email and profile as parameters. The trailing null is the
        // CancellationSignal.
        Cursor cursor= db.rawQuery("SELECT * FROM goal_category_table where user_email=? AND primary_profile=?", new String[]{user_email,primary_profile},null);
        // With no rows, goal_title_list stays null on a fresh instance, so the code below takes
        // the else branch.
        if(cursor.getCount()>0){


            goal_title_list =new ArrayList<>();
            if(cursor.moveToFirst()){
                do{
                    goal_title=cursor.getString(cursor.getColumnIndexOrThrow("category_value"));
                    goal_title_list.add(goal_title);
                }while (cursor.moveToNext());
            }
        }
        // Closed before the loop reuses the cursor variable for the per-category queries.
        CommonUtils.CloseCursor(cursor);

        if (goal_title_list!=null&&goal_title_list.size()>0){
            for(int i=0;i<goal_title_list.size();i++)
            {
                cursor = db.rawQuery("SELECT * FROM goal_sync_table where user_email=? AND primary_profile=? AND category_name=?", new String[]{user_email,primary_profile,goal_title_list.get(i)},null);
                if(cursor.getCount()>0){
                    task_boolean_list.add(true);
                    completed_list=new ArrayList<>();

                    // Safe without checking the result, because the count above is at least 1.
                    cursor.moveToFirst();
                    do{
                        g=new GoalCompletedTask();
                        category_name=cursor.getString(cursor.getColumnIndexOrThrow("category_name"));
                        task_value=cursor.getString(cursor.getColumnIndexOrThrow("task_value"));
                        task_status=cursor.getString(cursor.getColumnIndexOrThrow("task_status"));
                        week_start_date=cursor.getString(cursor.getColumnIndexOrThrow("week_start_date"));
                        week_end_date=cursor.getString(cursor.getColumnIndexOrThrow("week_end_date"));
                        week_number=cursor.getString(cursor.getColumnIndexOrThrow("week_number"));
                        no_of_week=cursor.getString(cursor.getColumnIndexOrThrow("no_of_week"));
                        total_days=cursor.getString(cursor.getColumnIndexOrThrow("total_days"));
                        common_id=cursor.getString(cursor.getColumnIndexOrThrow("common_id"));

                        g.setCategory_name(category_name);
                        g.setTask_value(task_value);
                        g.setTask_status(task_status);
                        g.setWeek_start_date(week_start_date);
                        g.setWeek_end_date(week_end_date);
                        g.setWeek_number(week_number);
                        g.setNo_of_week(no_of_week);
                        g.setTotal_days(total_days);
                        g.setCommon_id(common_id);

                        completed_list.add(g);
                        Log.d(getClass().getSimpleName(),"sssssss   "+task_value);


                    } while(cursor.moveToNext());
                    // Reverses the cursor's order. Rows read as r1, r2, r3 are handed on as r3,
                    // r2, r1.
                    Collections.reverse(completed_list);
                    task_list.add(completed_list);
                    Log.d(getClass().getSimpleName(),"sssssss   "+task_list.size());
                }
                else
                {
                    task_boolean_list.add(false);
                }

                CommonUtils.CloseCursor(cursor);
            }
            area_goal_recycler_view.setHasFixedSize(true);
            LinearLayoutManager layoutManager=new LinearLayoutManager(activity);
            area_goal_recycler_view.setLayoutManager(layoutManager);
            // "ADD" is appended after the loop, so the task lists are built only from real
            // categories. The adapter gets one extra row at the end.
            goal_title_list.add("ADD");
            area_adapter=new GoalAchieveAdapter(activity,fragmentManager,is_login,goal_title_list,task_list,task_boolean_list, mFirebaseAnalytics);

            area_goal_recycler_view.setAdapter(area_adapter);


        }
        else
        {
            // No stored categories: the list holds only the "ADD" row, and task_list and
            // task_boolean_list stay empty.
            goal_title_list =new ArrayList<>();
            goal_title_list.add("ADD");
            area_goal_recycler_view.setHasFixedSize(true);
            LinearLayoutManager layoutManager=new LinearLayoutManager(activity);
            area_goal_recycler_view.setLayoutManager(layoutManager);
            area_adapter=new GoalAchieveAdapter(activity,fragmentManager,is_login,goal_title_list,task_list,task_boolean_list, mFirebaseAnalytics);

            area_goal_recycler_view.setAdapter(area_adapter);

        }

        //The first parameter is which directions you want drag and drop functionality to occur

        ItemTouchHelper.SimpleCallback callback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

                CommonUtils.showToast(activity,"Remove...");

                // Returning false means no row is ever reordered.
                return false;
            }

            @Override
            public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Returning 0 for the "ADD" row stops it from being swiped away.
                if(goal_title_list.get(viewHolder.getAdapterPosition()).equalsIgnoreCase("ADD"))
                    return 0;
                return super.getSwipeDirs(recyclerView, viewHolder);
            }

            @Override
            public void onSwiped (RecyclerView.ViewHolder viewHolder,int direction){
                try {
                    // The position is read at swipe time, while goal_title_list still holds the
                    // swiped name.
                    int pos = viewHolder.getAdapterPosition();
                    Cursor cursor = db.rawQuery("SELECT * FROM goal_category_table WHERE user_email=? AND primary_profile=? AND category_value=?", new String[]{commonUtils.getUserEmail(activity), commonUtils.getPrimaryProfile(activity), goal_title_list.get(pos)});
                    if (cursor.getCount() >= 0) {

                        db.delete("goal_category_table", "user_email = ? AND primary_profile=? AND category_value=? ", new String[]{user_email,primary_profile, goal_title_list.get(pos)});
                        Log.d(getClass().getSimpleName(), "" + goal_title_list.get(pos));
                        // Removing the name keeps later position lookups in goal_title_list in
                        // step with the rows. The adapter is then told to rebind every row.
                        goal_title_list.remove(pos);
                        area_adapter.notifyDataSetChanged();
                    }

                    CommonUtils.CloseCursor(cursor);


                }
                catch (Exception e)
                {
                    // Failures are printed, the swiped row is redrawn and the user sees a
                    // message.
                    e.printStackTrace();
                    area_adapter.notifyDataSetChanged();
                    CommonUtils.showToast(activity,"Could not remove goal");
                }

            }
        };
        // Each call to loadGoalCategoryData replaces any helper already attached to the recycler view.
        for (int i = area_goal_recycler_view.getItemDecorationCount() - 1; i >= 0; i--) {
            // ItemTouchHelper extends ItemDecoration. Detaching one removes it from this list,
            // which is why the loop walks down from the last index so the remaining indexes stay
            // valid.
            RecyclerView.ItemDecoration decoration = area_goal_recycler_view.getItemDecorationAt(i);
            if (decoration instanceof ItemTouchHelper) {
                ((ItemTouchHelper) decoration).attachToRecyclerView(null);
            }
        }
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        // Attached after the old helpers are removed, so the recycler view ends up with exactly
        // one swipe helper.
        helper.attachToRecyclerView(area_goal_recycler_view);

    }

    @Override
    public void addGoalCategory() {
        HomeScreenActivity.myGoalsSelected=true;
        GoalsRecommendationActivity goalsRecommendationActivity=new GoalsRecommendationActivity();
        FragmentTransaction transaction=fragmentManager.beginTransaction();
        // The fragment is tagged with its simple class name. No addToBackStack call is made, so
        // Back does not undo this replacement through the fragment back stack.
        transaction.replace(R.id.new_screen_fragment_layout,goalsRecommendationActivity,goalsRecommendationActivity.getClass().getSimpleName());
        // commit only schedules the transaction. It throws IllegalStateException if called after
        // the activity has saved its state.
        transaction.commit();

    }
}

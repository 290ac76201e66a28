/*
 * Shows one card per entry of goal_title_list in a RecyclerView. An entry equal to "ADD" (any
 * case) shows the add-category card. Any other entry is treated as a goal category and filled from
 * several SQLite tables, filtered by the user's email, the primary profile and that category.
 * onCreateViewHolder opens the database and caches the user details that binding uses. Card and
 * button taps go through onAction, which queries the same tables to pick the goal screen to start
 * and reports the time from construction to the tap. The cursor, intent_category and the parsed
 * values are fields reused as scratch by every bind and tap.
 */
package com.talvetro.nsmiles.fragments.taskfragment.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.fragments.taskfragment.fragment.GoalsRecommendationActivity;
import com.talvetro.nsmiles.model.GoalCompletedTask;
import com.talvetro.nsmiles.mvp.goalwellbeingreport.activity.GoalReportActivity;
import com.talvetro.nsmiles.mvp.registergarden.RegisterGardenFragment;
import com.talvetro.nsmiles.ui.HomeScreenActivity;
import com.talvetro.nsmiles.ui.goals.DefineGoalsActivity;
import com.talvetro.nsmiles.ui.goals.GoalImageObstacleMotivationActivity;
import com.talvetro.nsmiles.ui.goals.GoalPopupActivity;
import com.talvetro.nsmiles.ui.goals.GoalWeeklyTracking;
import com.talvetro.nsmiles.ui.goals.GoalsOverViewActivity;
import com.talvetro.nsmiles.ui.goals.WeekTaskActivity;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class GoalAchieveAdapter extends RecyclerView.Adapter<GoalAchieveAdapter.AchieveViewHolder> {

    private Activity activity;
    /**
     * Category titles, one per row; its size is the item count, and "ADD" entries become add
     * cards.
     */
    private ArrayList<String> goal_title_list;
    private List<List<GoalCompletedTask>> task_list;
    private CommonUtils commonUtils;
    MySql dbHelper;
    /**
     * Reassigned for each query in bind and onAction and closed through CommonUtils.CloseCursor
     * after use, so its value means nothing between calls.
     */
    private Cursor cursor;
    /**
     * Opened in onCreateViewHolder; onBindViewHolder and onAction use it without checking that it
     * is open.
     */
    private SQLiteDatabase db;
    private String user_id, user_email, user_name, intent_category;
    /**
     * Used only by the add button, which swaps GoalsRecommendationActivity into
     * new_screen_fragment_layout.
     */
    private final FragmentManager fragmentManager;
    RelativeLayout.LayoutParams params;
    private ImageView image[];
    /**
     * Picks the add button's target: the recommendation fragment when true, the registration
     * screen when false.
     */
    private boolean isLogin;
    /**
     * The range values are read as text from well_being_assess, parsed to float and then truncated
     * to int dp sizes.
     */
    String range_max, range_actual;
    float range_f_max, range_f_actual;
    int range_i_max, range_i_actual;
    private List<Boolean> task_boolean_list;
    private Uri uri;
    private String uri_txt, popup_uri_txt;
    private String image_path, popup_image_path;
    private String most_important;
    private String task_detail, task_status;
    private String primary_profile, secondary_profile;
    private SimpleDateFormat reportFormat;
    /**
     * onAction compares these: the current time against the latest alarm time stored for the
     * category.
     */
    private long current_date_milliseconds, weekly_date_milliseconds;
    private Date today;
    private Calendar calendar;
    private SimpleDateFormat dateFormat;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Read from goal_week_table in onAction and parsed with Integer.parseInt.
     */
    private String weekNo = "";
    int weekNoInt;
    /**
     * Set once in the constructor; each tap sends it to CommonUtils.activityCall with an END_DATE
     * taken at tap time.
     */
    private String START_DATE = "";
    private String END_DATE = "";
    /**
     * A local timestamp pattern with milliseconds and a numeric zone offset, used for START_DATE
     * and END_DATE.
     */
    private DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z", Locale.getDefault());

    private String weekly_time;
    private String today_string;

    /**
     * The lists are kept by reference, so later changes to them show once the adapter is notified.
     * Construction time is stamped as START_DATE.
     */
    public GoalAchieveAdapter(Activity activity, FragmentManager fragmentManager, boolean isLogin, ArrayList<String> goal_title_list, List<List<GoalCompletedTask>> task_list, List<Boolean> task_boolean_list, FirebaseAnalytics mFirebaseAnalytics) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.goal_title_list = goal_title_list;
        this.task_list = task_list;
        this.isLogin = isLogin;
        this.task_boolean_list = task_boolean_list;
        this.mFirebaseAnalytics = mFirebaseAnalytics;
        Calendar calObj = Calendar.getInstance();
        today_string = df.format(calObj.getTime());
        START_DATE = today_string;

    }

    @Override
    public AchieveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_goals_achieve, parent, false);
        // commonUtils and the user fields are set here, not in the constructor, so binding relies
        // on at least one holder having been created.
        commonUtils = new CommonUtils();
        // Opens the database only when there is none or it was closed, so the holders share one
        // connection.
        if (db == null || !db.isOpen()) {
            dbHelper = new MySql(activity, "mydb", null, Splash_Activity.dbVersion);
            db = dbHelper.getWritableDatabase();
        }
        // Several bind queries use these cached values; others call commonUtils again for the
        // email and profile.
        user_id = commonUtils.getUserId(activity);
        user_email = commonUtils.getUserEmail(activity);
        user_name = commonUtils.getUserName(activity);
        primary_profile = commonUtils.getPrimaryProfile(activity);
        secondary_profile = commonUtils.getPrimaryProfile(activity);
        return new AchieveViewHolder(view);
    }

    /**
     * Scales dp by densityDpi / 160 and truncates. For example, 50 dp at 480 dpi gives 50 × 3 =
     * 150 px, and 75 dp at 240 dpi gives 112.5, which becomes 112.
     */
    public static int convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
    }

    /**
     * Same conversion as convertDpToPixel; used for the size and left offset of the target marker.
     */
    public static int margin(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
    }

    /**
     * For a goal row, fills the card in this order: the progress bar, the emotion image, the
     * most-important action, the latest task and reporting date, the pen icons, then the
     * listeners. The whole method sits in one try block. An exception stops binding at that step,
     * so later views keep whatever a recycled holder showed before.
     */
    @Override
    public void onBindViewHolder(final AchieveViewHolder holder, final int position) {

        try {

            // "ADD" rows only toggle the two cards; add_category still gets its listener at the
            // end for every row.
            if (goal_title_list.get(position).equalsIgnoreCase("ADD")) {
                holder.add_card_view.setVisibility(View.VISIBLE);
                holder.achieve_card_view.setVisibility(View.GONE);
            } else {
                holder.add_card_view.setVisibility(View.GONE);
                holder.achieve_card_view.setVisibility(View.VISIBLE);
                holder.area_of_goal.setText(goal_title_list.get(position));
                // Read back from the TextView. It becomes the category argument of every query for
                // this row.
                intent_category = holder.area_of_goal.getText().toString();

                // The progress bar appears only for a category stored with table_name_id "PAID"
                // and with a well_being_assess row; otherwise it is hidden.
                cursor = db.rawQuery("SELECT * FROM goal_category_table WHERE user_email=? AND primary_profile=? AND category_value=? AND table_name_id=?",
                        new String[]{commonUtils.getUserEmail(activity), commonUtils.getPrimaryProfile(activity), intent_category, "PAID"});
                if (cursor.getCount() > 0) {
                    CommonUtils.CloseCursor(cursor);
                    cursor = db.rawQuery("SELECT * FROM well_being_assess WHERE email=? AND primary_profile=? AND ip_title=?",
                            new String[]{commonUtils.getUserEmail(activity), commonUtils.getPrimaryProfile(activity), intent_category});
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();

                        range_max = cursor.getString(cursor.getColumnIndexOrThrow("range_percentage_max"));
                        range_actual = cursor.getString(cursor.getColumnIndexOrThrow("range_percentage"));
                        holder.progress_bar_layout.setVisibility(View.VISIBLE);

                        // A non-numeric range value makes parseFloat throw, which ends the bind in
                        // the outer catch.
                        range_f_max = Float.parseFloat(range_max);
                        range_f_actual = Float.parseFloat(range_actual);

                        range_i_max = (int) range_f_max;
                        range_i_actual = (int) range_f_actual;
                        holder.progress_bar_layout.setVisibility(View.VISIBLE);
                        // The bar width in dp equals the truncated percentage. For example, "62.7"
                        // becomes 62, so the bar is 62 dp wide.
                        holder.primaryProgress.setWidth(convertDpToPixel(range_i_actual, activity));

                        // Colour bands, taking a max of 80: an actual of 15 gets the not-completed
                        // colour, 50 gets yellow, and 80 or 95 gets the completed colour. The
                        // first test wins, so an actual below 20 is never yellow even if the max
                        // is below 20.
                        if (range_i_actual < 20) {
                            holder.primaryProgress.setBackgroundColor(activity.getResources().getColor(R.color.task_not_completed));
                        } else if (range_i_actual < range_i_max) {
                            holder.primaryProgress.setBackgroundColor(activity.getResources().getColor(R.color.yellow));

                        } else {
                            holder.primaryProgress.setBackgroundColor(activity.getResources().getColor(R.color.task_completed));
                        }

                        // A 5 × 10 dp marker is placed at a left margin equal to the max in dp, so
                        // it marks the target on the same scale as the bar.
                        params = new RelativeLayout.LayoutParams(margin((float) 5, activity), margin((float) 10, activity));
                        params.setMargins(margin((float) range_i_max, activity), 0, 0, 0);
                        holder.secondaryProgress.setLayoutParams(params);
                    } else {
                        holder.progress_bar_layout.setVisibility(View.GONE);
                    }
                } else {
                    holder.progress_bar_layout.setVisibility(View.GONE);
                }
                CommonUtils.CloseCursor(cursor);

                // Uses the last row the query returns as the current image for the category.
                cursor = db.rawQuery("SELECT * FROM goal_image_emotion_table where user_email=? AND primary_profile=? AND category_name=?", new String[]{user_email, primary_profile, intent_category}, null);
                if (cursor.getCount() > 0) {

                    cursor.moveToLast();

                    try {
                        uri_txt = cursor.getString(cursor.getColumnIndexOrThrow("image_uri"));
                        image_path = cursor.getString(cursor.getColumnIndexOrThrow("image_path"));

                        // An image_path of "NO" means the image is loaded from the stored URI. Any
                        // other value is a file path, decoded with sampling toward 100 × 100 and
                        // rotated by modifyOrientation after a placeholder is shown. Any failure
                        // shows image_not_supported instead.
                        if (image_path.equalsIgnoreCase("NO")) {
                            uri = Uri.parse(uri_txt);
                            CommonUtils.fillImageView(activity, uri, holder.emotion_image);

                        } else {
                            holder.emotion_image.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_photo));
                            Bitmap bitmap = CommonUtils.decodeSampledBitmapFromUri(image_path, 100, 100);
                            bitmap = CommonUtils.modifyOrientation(bitmap, image_path);
                            holder.emotion_image.setImageBitmap(bitmap);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        holder.emotion_image.setImageDrawable(activity.getResources().getDrawable(R.drawable.image_not_supported));
                    }

                    CommonUtils.CloseCursor(cursor);

                } else {
                    // With no stored image, paid categories get a default well-being image chosen
                    // by adapter position. Other categories are cleared so a recycled holder does
                    // not keep an old picture.
                    cursor = db.rawQuery("SELECT * FROM goal_category_table WHERE user_email=? AND primary_profile=? AND category_value=? AND table_name_id=?",
                            new String[]{commonUtils.getUserEmail(activity), commonUtils.getPrimaryProfile(activity), goal_title_list.get(position), "PAID"});
                    if (cursor.getCount() > 0) {

                        commonUtils.setWellBeingAssessImages(activity, position, holder.emotion_image);
                    } else {
                        holder.emotion_image.setImageDrawable(null);
                    }
                    CommonUtils.CloseCursor(cursor);
                }

                cursor = db.rawQuery("SELECT * FROM goal_most_important_table where user_email=? AND primary_profile=?" +
                        " AND category_name=?", new String[]{user_email, primary_profile, intent_category}, null);
                // The text is blanked when there is no row so a recycled card does not show
                // another category's action.
                if (cursor.getCount() > 0) {

                    cursor.moveToLast();
                    most_important = cursor.getString(cursor.getColumnIndexOrThrow("most_important"));
                    holder.one_action.setText(most_important);

                } else {
                    holder.one_action.setText("");

                }
                CommonUtils.CloseCursor(cursor);

                // The latest task row supplies the detail text and sets the button to "UPDATE". If
                // an alarm row exists, the button label is replaced with the reporting date.
                cursor = db.rawQuery("SELECT * FROM goal_task_table where user_email=? AND primary_profile=?" +
                        " AND category_name=?", new String[]{user_email, primary_profile, intent_category}, null);

                if (cursor.getCount() > 0) {

                    cursor.moveToLast();
                    task_detail = cursor.getString(cursor.getColumnIndexOrThrow("task_value"));

                    holder.task_details_tv.setText(task_detail);
                    task_status = cursor.getString(cursor.getColumnIndexOrThrow("task_status"));
                    holder.set_goal_button.setText("UPDATE");

                    CommonUtils.CloseCursor(cursor);
                    cursor = db.rawQuery("SELECT * FROM goal_alarm_table where user_email=? AND primary_profile=?" +
                            " AND category_name=?", new String[]{user_email, primary_profile, intent_category}, null);

                    if (cursor.getCount() > 0) {

                        cursor.moveToLast();
                        weekly_date_milliseconds = cursor.getLong(cursor.getColumnIndexOrThrow("time_milliseconds"));
                        reportFormat = new SimpleDateFormat("EEE, d MMM yyyy", Locale.ENGLISH);
                        Calendar calendar = GregorianCalendar.getInstance();
                        calendar.setTimeInMillis(weekly_date_milliseconds);
                        // A stored time of 0 falls back to now, so the label shows today.
                        if (weekly_date_milliseconds == 0) {
                            calendar.setTimeInMillis(System.currentTimeMillis());
                        }
                        // Two-line label: "REPORTING:", then the day name, day, short month and
                        // year in English.
                        holder.set_goal_button.setText("REPORTING:" + "\n" + reportFormat.format(calendar.getTime()));
                    }

                } else {
                    holder.task_details_tv.setText("");
                    holder.set_goal_button.setText("SET MY GOALS");
                }
                CommonUtils.CloseCursor(cursor);

                // One pen icon is added per row of goal_sync_table for the category.
                cursor = db.rawQuery("SELECT * FROM goal_sync_table where user_email=? AND primary_profile=?" +
                        " AND category_name=?", new String[]{user_email, primary_profile, intent_category}, null);

                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    // Cleared first because the holder may be recycled; otherwise icons from
                    // earlier binds would pile up.
                    holder.dot_linear_layout.removeAllViews();
                    image = new ImageView[cursor.getCount()];
                    // one pen icon per synced task, coloured by its status
                    for (int i = 0; i < cursor.getCount(); i++) {
                        String task_status = cursor.getString(cursor.getColumnIndexOrThrow("task_status"));
                        image[i] = new ImageView(activity);
                        image[i].setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        // Green is the default, so any status other than "1", "2" or "3" also
                        // shows green.
                        image[i].setImageResource(R.drawable.pen_green);
                        if (task_status.equalsIgnoreCase("1")) {
                            image[i].setImageResource(R.drawable.pen_green);
                        } else if (task_status.equalsIgnoreCase("2")) {
                            image[i].setImageResource(R.drawable.pen_yellow);
                        } else if (task_status.equalsIgnoreCase("3")) {
                            image[i].setImageResource(R.drawable.pen_red);
                        }
                        // Ids and tags run from 1 to n in row order.
                        image[i].setId(i + 1);
                        image[i].setTag(i + 1);
                        holder.dot_linear_layout.addView(image[i]);
                        cursor.moveToNext();
                    }
                    // The pens are the weeks tracked so far; a tap lists them.
                    holder.dot_linear_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            activity.startActivity(new Intent(activity, GoalsOverViewActivity.class)
                                    .putExtra("CATEGORY", goal_title_list.get(position)));
                        }
                    });
                } else {
                    // With no rows, the icons and the tap handler are removed so a recycled holder
                    // does not open another category's overview.
                    holder.dot_linear_layout.removeAllViews();
                    holder.dot_linear_layout.setOnClickListener(null);
                    holder.dot_linear_layout.setClickable(false);
                }
                CommonUtils.CloseCursor(cursor);

                // Only refreshes intent_category. Returning false leaves the long press
                // unconsumed, so releasing it can still run the click listener and onAction.
                holder.card_layout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        intent_category = holder.area_of_goal.getText().toString();
                        return false;
                    }
                });
                // The card and the button both call onAction with the position captured at bind
                // time.
                holder.card_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAction(holder, position);
                    }
                });
                holder.set_goal_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onAction(holder, position);
                    }
                });
            }
            // Set on every row, including goal rows. The flag on HomeScreenActivity is set before
            // the fragment transaction is committed.
            holder.add_category.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (isLogin) {

                        HomeScreenActivity.myGoalsSelected = true;
                        GoalsRecommendationActivity fragment = new GoalsRecommendationActivity();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.new_screen_fragment_layout, fragment, fragment.getClass().getSimpleName());
                        transaction.commit();
                    } else {
                        Intent intent = new Intent(activity, RegisterGardenFragment.class)
                                .putExtra("FROM_SCREEN", "MY_GOALS");
                        activity.startActivity(intent);
                    }
                }

            });


        } catch (Exception e) {
            // The exception is only printed, so a failed bind leaves the row partly filled with no
            // further signal.
            e.printStackTrace();
        }

    }

    /**
     * Holds the views of adapter_goals_achieve. secondaryProgress is the target marker placed by
     * onBindViewHolder, and dot_linear_layout holds the generated pen icons.
     */
    public class AchieveViewHolder extends RecyclerView.ViewHolder {
        CardView achieve_card_view, add_card_view;
        LinearLayout card_layout;
        TextView primaryProgress, secondaryProgress;
        TextView area_of_goal, task_details_tv;
        ImageView emotion_image;
        TextView one_action;
        Button set_goal_button, add_category;
        LinearLayout dot_linear_layout;
        RelativeLayout progress_bar_layout;

        public AchieveViewHolder(View view) {
            super(view);

            achieve_card_view = view.findViewById(R.id.achieve_card_view);
            add_card_view = view.findViewById(R.id.add_card_view);
            card_layout = view.findViewById(R.id.card_layout);
            progress_bar_layout = view.findViewById(R.id.progress_bar_layout);
            primaryProgress = view.findViewById(R.id.primaryProgress);
            secondaryProgress = view.findViewById(R.id.secondaryProgress);
            area_of_goal = view.findViewById(R.id.area_of_goal);
            task_details_tv = view.findViewById(R.id.task_details_tv);
            one_action = view.findViewById(R.id.one_action);
            add_category = view.findViewById(R.id.add_category);
            set_goal_button = view.findViewById(R.id.set_goal_button);
            dot_linear_layout = view.findViewById(R.id.dot_linear_layout);
            emotion_image = view.findViewById(R.id.emotion_image);
        }
    }

    // Opens the goal screen matching how far the goal for this category has progressed
    private void onAction(AchieveViewHolder holder, int position) {
        try {

            // END_DATE is stamped per tap, while START_DATE stays at construction time, so each
            // tap reports the span since the adapter was created. The Firebase event and settings
            // are applied on every tap.
            Calendar calObj = Calendar.getInstance();
            today_string = df.format(calObj.getTime());
            END_DATE = today_string;
            CommonUtils.activityCall(activity, commonUtils.getUserId(activity), START_DATE, END_DATE, "GOAL", "GOAL_DAILY_ACTION", "");
            mFirebaseAnalytics.logEvent("Goals_Tracking", null);
            mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
            mFirebaseAnalytics.setMinimumSessionDuration(20000);
            mFirebaseAnalytics.setSessionTimeoutDuration(1800000);

            // The category is taken from the list by the captured position, not from the TextView.
            intent_category = goal_title_list.get(position);
            Log.d(getClass().getSimpleName(), intent_category);

            // Decision tree when a task row exists: with no alarm row, WeekTaskActivity opens.
            // With the alarm still in the future, GoalPopupActivity opens if an emotion image row
            // exists; otherwise nothing opens. With the alarm time reached or passed,
            // GoalWeeklyTracking opens. The branch without a task row is handled further down.
            cursor = db.rawQuery("SELECT * FROM goal_task_table where user_email=? AND primary_profile=?" +
                    " AND category_name=?", new String[]{user_email, primary_profile, intent_category}, null);

            if (cursor.getCount() > 0) {

                cursor.moveToFirst();
                String category = cursor.getString(cursor.getColumnIndexOrThrow("category_name"));
                // Taken from the first task row, while bind shows the last. The popup receives
                // this value as both TASK and ACTION.
                String value = cursor.getString(cursor.getColumnIndexOrThrow("task_value"));
                Log.d(getClass().getSimpleName(), category);
                Log.d(getClass().getSimpleName(), value);

                CommonUtils.CloseCursor(cursor);
                cursor = db.rawQuery("SELECT * FROM goal_alarm_table where user_email=? AND primary_profile=?" +
                        " AND category_name=?", new String[]{user_email, primary_profile, intent_category}, null);

                if (cursor.getCount() > 0) {

                    cursor.moveToLast();
                    weekly_date_milliseconds = cursor.getLong(cursor.getColumnIndexOrThrow("time_milliseconds"));
                    today = new Date();
                    calendar = Calendar.getInstance(); // creates calendar
                    calendar.setTime(today); // sets calendar time/date
                    current_date_milliseconds = calendar.getTimeInMillis();
                    dateFormat = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss", Locale.ENGLISH);
                    Calendar calendar1 = GregorianCalendar.getInstance();
                    calendar1.setTimeInMillis(current_date_milliseconds);
                    Log.d(getClass().getSimpleName(), " current date and time" + dateFormat.format(calendar1.getTime()));
                    calendar1.setTimeInMillis(weekly_date_milliseconds);

                    Log.d(getClass().getSimpleName(), " weekly date and time" + dateFormat.format(calendar1.getTime()));
                    // The comparison is strict, so an alarm time equal to now goes to weekly
                    // tracking. For example, an alarm one hour ahead opens the popup, and one an
                    // hour ago opens GoalWeeklyTracking.
                    if (current_date_milliseconds < weekly_date_milliseconds) {

                        CommonUtils.CloseCursor(cursor);
                        cursor = db.rawQuery("SELECT * FROM goal_image_emotion_table where user_email=? AND primary_profile=?" +
                                " AND category_name=?", new String[]{user_email, primary_profile, intent_category}, null);
                        // With no image row, the tap starts no screen.
                        if (cursor.getCount() > 0) {

                            cursor.moveToLast();
                            popup_uri_txt = cursor.getString(cursor.getColumnIndexOrThrow("image_uri"));
                            popup_image_path = cursor.getString(cursor.getColumnIndexOrThrow("image_path"));

                            activity.startActivity(new Intent(activity, GoalPopupActivity.class)
                                    .putExtra("IMAGE", popup_image_path)
                                    .putExtra("URI", popup_uri_txt)
                                    .putExtra("TASK", value)
                                    .putExtra("ACTION", value)
                                    .putExtra("CATEGORY", intent_category));
                        }

                        CommonUtils.CloseCursor(cursor);

                    } else {
                        activity.startActivity(new Intent(activity, GoalWeeklyTracking.class)
                                .putExtra("CATEGORY", intent_category));
                        CommonUtils.CloseCursor(cursor);
                    }
                } else {
                    activity.startActivity(new Intent(activity, WeekTaskActivity.class)
                            .putExtra("CATEGORY", intent_category));
                    CommonUtils.CloseCursor(cursor);

                }
            } else {

                // With no task row: a week row plus an achieve row opens
                // GoalImageObstacleMotivationActivity, and a week row alone opens
                // DefineGoalsActivity. With no week row, a paid category opens GoalReportActivity
                // and any other opens DefineGoalsActivity.
                cursor = db.rawQuery("SELECT * FROM goal_week_table where user_email=? AND primary_profile=?" +
                        " AND category_name=?", new String[]{user_email, primary_profile, intent_category}, null);

                if (cursor.getCount() > 0) {

                    cursor.moveToFirst();

                    weekNo = cursor.getString(cursor.getColumnIndexOrThrow("week_number"));
                    // A non-numeric week_number throws here and ends the tap in the catch, with no
                    // screen started.
                    weekNoInt = Integer.parseInt(weekNo);

                    // Uses its own cursor because cursor still holds the week row; both are closed
                    // after the screen starts.
                    Cursor achieveCursor = db.rawQuery("SELECT * FROM goal_achieve_table where user_email=? AND primary_profile=?" +
                            " AND category_name=?", new String[]{user_email, primary_profile, intent_category}, null);
                    Log.d(getClass().getSimpleName(), cursor.getCount() + "");

                    if (achieveCursor.getCount() > 0) {

                        achieveCursor.moveToFirst();
                        String category = achieveCursor.getString(achieveCursor.getColumnIndexOrThrow("category_name"));
                        String value = achieveCursor.getString(achieveCursor.getColumnIndexOrThrow("achieve_value_one"));
                        Log.d(getClass().getSimpleName(), category);
                        Log.d(getClass().getSimpleName(), value);
                        activity.startActivity(new Intent(activity, GoalImageObstacleMotivationActivity.class)
                                .putExtra("CATEGORY", intent_category));
                    } else {
                        // The category here comes from the holder's TextView, which matches the
                        // list entry while the holder is still bound to this position.
                        activity.startActivity(new Intent(activity, DefineGoalsActivity.class)
                                .putExtra("CATEGORY", holder.area_of_goal.getText().toString()));
                    }

                    CommonUtils.CloseCursor(achieveCursor);
                    CommonUtils.CloseCursor(cursor);

                } else {

                    cursor = db.rawQuery("SELECT * FROM goal_category_table WHERE user_email=? AND primary_profile=? AND category_value=? AND table_name_id=?",
                            new String[]{commonUtils.getUserEmail(activity), commonUtils.getPrimaryProfile(activity), intent_category, "PAID"});

                    if (cursor.getCount() > 0) {


                        // The same title is sent as both CATEGORY and CATEGORY_NAME.
                        activity.startActivity(new Intent(activity, GoalReportActivity.class)
                                .putExtra("CATEGORY", holder.area_of_goal.getText().toString())
                                .putExtra("CATEGORY_NAME", holder.area_of_goal.getText().toString()));
                    } else {
                        activity.startActivity(new Intent(activity, DefineGoalsActivity.class)
                                .putExtra("CATEGORY", holder.area_of_goal.getText().toString()));
                    }
                    CommonUtils.CloseCursor(cursor);
                }
            }
        } catch (Exception e) {
            // Any failure in the lookups ends the tap silently after printing the trace.
            e.printStackTrace();
        }
    }

    /**
     * Counts every entry, including "ADD" entries.
     */
    @Override
    public int getItemCount() {
        return goal_title_list.size();
    }

}

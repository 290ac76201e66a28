/*
 * RecyclerView adapter that lists recommended goal categories, each with an icon. Rows already in
 * categoryList get orange text and a check mark. A tap logs an analytics event and reports an
 * activity span from adapter creation to the tap. If the category is not already chosen and fewer
 * than three are chosen, the tap inserts it into goal_category_table. Every tap then replaces the
 * fragment container with MyGoalTaskFragment. setGoalRecommendInterface must be called before the
 * first bind, because binding position 0 reports the card height through that callback.
 */
package com.talvetro.nsmiles.mvp.goalcategoryselection.adapter;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.fragments.taskfragment.fragment.MyGoalTaskFragment;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class GoalsRecommendationAdapter extends RecyclerView.Adapter<GoalsRecommendationAdapter.RecommendViewHolder> {
    /**
     * The row labels; getItemCount returns this list's size.
     */
    private ArrayList<String> recommendList;
    private final FragmentManager fragmentManager;
    /**
     * Categories the user has already chosen; may be null or empty, in which case no row is
     * marked.
     */
    private ArrayList<String> categoryList;
    private MySql dbHelper;
    private SQLiteDatabase db;

    private String primary_profile, secondary_profile, email;
    private Activity context;
    /**
     * Set to false when the tapped row matches a chosen category; the insert happens only while it
     * is true.
     */
    private boolean category_duplicate = true;
    private String user_name, user_id;
    private CommonUtils commonUtils;
    /**
     * Increased during binding for each matching row, then reset and recounted on every tap before
     * the limit check.
     */
    private int selected_card = 0;
    /**
     * START_DATE is fixed when the adapter is built and END_DATE is taken at each tap; both go to
     * CommonUtils.activityCall.
     */
    String START_DATE = "", END_DATE = "";
    /**
     * Produces a date-time with milliseconds and a numeric zone offset, formatted in the device's
     * locale.
     */
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z", Locale.getDefault());
    GoalRecommendInterface goalRecommendInterface;
    FirebaseAnalytics firebaseAnalytics;

    public void setGoalRecommendInterface(GoalRecommendInterface goalRecommendInterface) {
        this.goalRecommendInterface = goalRecommendInterface;
    }

    public GoalsRecommendationAdapter(ArrayList<String> recommendList, FragmentManager fragmentManager, Activity fragmentActivity, ArrayList<String> categoryList) {
        this.recommendList = recommendList;
        this.fragmentManager = fragmentManager;
        context = fragmentActivity;
        this.categoryList = categoryList;
        java.util.Date date = Calendar.getInstance().getTime();
        START_DATE = df.format(date);
        firebaseAnalytics=FirebaseAnalytics.getInstance(context);
    }

    public class RecommendViewHolder extends RecyclerView.ViewHolder {
        private TextView recommend_tv_list;
        private CardView recommendation_card_view;
        ImageView check_img_view;
        ImageView goal_icon;
        View myView;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            recommendation_card_view = itemView.findViewById(R.id.recommendation_card_view);
            recommend_tv_list = itemView.findViewById(R.id.recommend_tv_list);
            check_img_view = itemView.findViewById(R.id.check_img_view);
            goal_icon = itemView.findViewById(R.id.goal_icon);
            myView = itemView.findViewById(R.id.myView);
        }
    }

    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_goals_recommendation, parent, false);
        return new RecommendViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecommendViewHolder holder, int position) {
     if (position == 0) {
          // measure(0,0) passes UNSPECIFIED specs, so the card reports its natural height; that
          // height is sent along with the total row count.
          holder.recommendation_card_view.measure(0,0);
          goalRecommendInterface.getCardViewHeight(holder.recommendation_card_view.getMeasuredHeight(), recommendList.size());
      }

        // User details are read again on every bind and kept in fields; the click handler reads
        // them when it builds the insert.
        commonUtils = new CommonUtils();
        email = commonUtils.getUserEmail(context);
        user_id = commonUtils.getUserId(context);
        user_name = commonUtils.getUserName(context);
        primary_profile = commonUtils.getPrimaryProfile(context);
        secondary_profile = commonUtils.getPrimaryProfile(context);
        // Rows only ever set the orange color and the visible check and never undo them, so
        // holders are kept out of recycling to stop that styling showing up on other positions.
        holder.setIsRecyclable(false);
        holder.recommend_tv_list.setText(recommendList.get(position));
        commonUtils.setGoalCategoryImageView(context, recommendList.get(position), holder.goal_icon);

        if (categoryList != null && categoryList.size() > 0) {
            for (int i = 0; i < categoryList.size(); i++) {
                if (categoryList.get(i).equalsIgnoreCase(recommendList.get(position))) {
                    holder.recommend_tv_list.setTextColor(context.getResources().getColor(R.color.app_orange));
                    holder.check_img_view.setVisibility(View.VISIBLE);
                    selected_card++;
                }
            }
        }
        // Only the last row hides its divider; INVISIBLE keeps the space it takes up.
        if (recommendList.size() == position + 1) {
            holder.myView.setVisibility(View.INVISIBLE);
        }
        holder.recommendation_card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Google Analytics events
                Bundle params = new Bundle();
                params.putString("device_id", AppConstants.DEVICE_ID);
                params.putString("primary_profile", "New_Goals_Click");
                firebaseAnalytics.logEvent("new_goals_clicked", params);
                firebaseAnalytics.setAnalyticsCollectionEnabled(true);
                firebaseAnalytics.setMinimumSessionDuration(20000);
                firebaseAnalytics.setSessionTimeoutDuration(1800000);
                java.util.Date date = Calendar.getInstance().getTime();
                END_DATE = df.format(date);
                CommonUtils.activityCall(context, commonUtils.getUserId(context), START_DATE, END_DATE, "GOAL", "GOAL_CATEGORY_RECOMMENDATION","");
                // The count is rebuilt by comparing each chosen category with every row. For
                // example, three chosen categories that each match a row give 3 and a refusal; two
                // give 2 and the insert goes ahead.
                selected_card = 0;
                if(categoryList!=null&&categoryList.size() > 0) {
                    for (int i = 0; i < categoryList.size(); i++) {
                        // position is the value captured when this row was bound.
                        if (categoryList.get(i).equalsIgnoreCase(recommendList.get(position))) {
                            category_duplicate = false;
                        }
                        for (String recommend : recommendList) {
                            if (categoryList.get(i).equalsIgnoreCase(recommend)) {
                                selected_card++;
                            }
                        }
                    }
                }
                if (category_duplicate) {
                    // selected_card counts the chosen categories among the rows; once it is above 2, the
                    // insert is refused and a toast is shown.
                    if (selected_card > 2) {
                        CommonUtils.showToast(context, "Maximum 3 goals, swipe to remove the selected goal");
                    } else {
                        // A new helper and database connection are opened on each accepted tap and
                        // closed right after the single insert.
                        dbHelper = new MySql(context, "mydb", null, Splash_Activity.dbVersion);
                        db = dbHelper.getWritableDatabase();
                        ContentValues contentValues = new ContentValues();
                        // Apart from the user fields, only category_value carries data: the tapped
                        // row's label. Most other columns are stored as empty strings.
                        contentValues.put("sync_flag", "0");
                        // These timestamps use Date.toString(), not the df format used for the
                        // activity span.
                        contentValues.put("created_at", new Date().toString());
                        contentValues.put("updated_at", new Date().toString());
                        contentValues.put("category_common_id", "");
                        contentValues.put("user_id", user_id);
                        contentValues.put("user_email", email);
                        contentValues.put("user_name", user_name);
                        contentValues.put("primary_profile", primary_profile);
                        contentValues.put("secondary_profile", secondary_profile);
                        contentValues.put("week_no", "");
                        contentValues.put("week_start_date", "");
                        contentValues.put("week_end_date", "");
                        contentValues.put("table_name_id", "");
                        contentValues.put("category_id", "");
                        contentValues.put("category_score", "");
                        contentValues.put("category_value", holder.recommend_tv_list.getText().toString());
                        db.insert("goal_category_table", null, contentValues);
                        db.close();
                    }
                }
                // The fragment switch runs after every tap, including duplicate picks and inserts
                // refused by the limit.
                fragmentManager.beginTransaction().replace(R.id.new_screen_fragment_layout, new MyGoalTaskFragment()).commit();

            }
        });
    }

    @Override
    public int getItemCount() {

        return recommendList.size();
    }

    public interface GoalRecommendInterface {
        /**
         * Receives the first card's measured height in pixels and the number of rows.
         */
        void getCardViewHeight(int cardViewHeight, int totalCardSize);

    }

}

/*
 * Shows a list of ActionYouTakeModel items in a RecyclerView. Each row has a goal title, a
 * bulleted list of tips that is built while the row is bound, and a section that can be collapsed.
 * The constructor loads three Roboto fonts from the activity once. onBindViewHolder fills the
 * holder's views from the item at the given position and rebuilds the tip TextViews inside
 * goals_tip. Tapping the dropdown row switches show_report between visible and gone and changes
 * the arrow background; that open or closed state lives only in the holder's views and is reset on
 * the next bind.
 */
package com.talvetro.nsmiles.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.mvp.assessmentreport.CorporateWellbeing.ActionYouTakeModel;

import java.util.ArrayList;

/**
 * Rows read the list passed to the constructor directly, with no copy, so the adapter must be
 * notified after that list changes.
 */
public class ActionRecycleAdapter extends RecyclerView.Adapter<ActionRecycleAdapter.DiaryHolder> {
    Typeface typeface_m, typeface_r, typeface_b;
    public Activity activity;
    ArrayList<ActionYouTakeModel> action;

    public ActionRecycleAdapter(Activity activity, ArrayList<ActionYouTakeModel> action) {
        Log.i("WellbingCategory", "in on wellbeing report adapter");
        this.activity = activity;
        this.action = action;
        // Fonts are resolved once per adapter here rather than on every bind.
        typeface_m = ResourcesCompat.getFont(activity, R.font.roboto_medium);
        typeface_r = ResourcesCompat.getFont(activity, R.font.roboto_regular);
        typeface_b = ResourcesCompat.getFont(activity, R.font.roboto_bold);
    }

    @Override
    public DiaryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.action_layout_child, parent, false);
        return new DiaryHolder(view);
    }

    @Override
    public void onBindViewHolder(final DiaryHolder holder, final int position) {
        // When the goal is null or empty the title is cleared, so a reused holder does not keep
        // the text it showed before.
        if (action.get(position).getGoal() != null && action.get(position).getGoal().length() > 0) {
            holder.goals_title.setText(action.get(position).getGoal());
        } else {
            holder.goals_title.setText("");
        }

        // a recycled holder still carries the tips of its previous item
        holder.goals_tip.removeAllViews();

        if (action.get(position).getGoal_tips() != null && action.get(position).getGoal_tips().size() > 0) {

            // Each tip becomes its own TextView, appended to goals_tip in list order, so an item
            // with three tips shows three bulleted lines.
            for (int i = 0; i < action.get(position).getGoal_tips().size(); i++) {

                TextView tv = new TextView(activity);

                // Html.fromHtml turns the &#8226; entity into a bullet character. The tip text is
                // parsed as HTML too, so any markup in a tip is rendered instead of shown as
                // typed.
                tv.setText(Html.fromHtml("&#8226;" + " " + action.get(position).getGoal_tips().get(i)));
                //--set left, top, right, bottom border
                tv.setPadding(0, 10, 0, 10);
                tv.setTextColor(Color.BLACK);
                tv.setTextSize(14);
                tv.setTypeface(typeface_r);

                // The padding (10 vertical) and the margins (5 at the sides, 20 vertical) are raw
                // pixel values, not dp, so their size on screen depends on screen density.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                //--set margin left, top, right, bottom
                lp.setMargins(5, 20, 5, 20);
                tv.setLayoutParams(lp);

                //----line gap
                tv.setLineSpacing(1, 1);


                //--- add tv
                holder.goals_tip.addView(tv);

                //--- line view, never attached to the layout
                View view = new View(activity);


            }
        }

        // The section is shown as the layout first has it and the listener is set again on every
        // bind, referring to this holder, so a reused holder never keeps a toggle from the item it
        // showed before.
        holder.show_report.setVisibility(View.VISIBLE);
        holder.dropdown_arrow.setBackground(null);
        holder.dropdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Bind always leaves the section VISIBLE, so the first tap after a bind collapses
                // it and shows the down arrow; the next tap expands it and shows the up arrow.
                if (holder.show_report.getVisibility() == View.VISIBLE) {
                    holder.show_report.setVisibility(View.GONE);
                    holder.dropdown_arrow.setBackground(activity.getResources().getDrawable(R.drawable.down_arrow));

                } else if (holder.show_report.getVisibility() == View.GONE) {
                    holder.show_report.setVisibility(View.VISIBLE);
                    holder.dropdown_arrow.setBackground(activity.getResources().getDrawable(R.drawable.up_arrow));

                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return action.size();
    }

    /**
     * Caches the row's views, looked up once when the holder is created, so each bind only sets
     * their contents.
     */
    public class DiaryHolder extends RecyclerView.ViewHolder {

        LinearLayout show_report, goals_tip;
        RelativeLayout dropdown;
        ImageView dropdown_arrow;

        TextView goals_title;

        public DiaryHolder(View itemView) {
            super(itemView);
            goals_tip = itemView.findViewById(R.id.goals_tips);

            goals_title = itemView.findViewById(R.id.goals_title);
            dropdown = itemView.findViewById(R.id.dropdown);
            dropdown_arrow = itemView.findViewById(R.id.dropdown_arrow);
            show_report = itemView.findViewById(R.id.show_report);

        }

    }

    @Override
    public void onViewRecycled(@NonNull DiaryHolder holder) {
        super.onViewRecycled(holder);
    }
}

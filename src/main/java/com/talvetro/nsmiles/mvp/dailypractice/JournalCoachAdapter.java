/*
 * Binds a list of strings into goals_list_row rows, giving positions 0, 1 and 2 each a fixed icon
 * background; positions from 3 on get no background set here. Each holder registers itself as its
 * row's click handler, and onClick passes the position, the tapped view and the icon view to the
 * listener. setOnItemClickListener must be called before a row can be tapped, because onClick
 * calls the listener with no null check.
 */
package com.talvetro.nsmiles.mvp.dailypractice;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;

import java.util.List;

/**
 * List of journal entries, each shown as a label plus an icon chosen by position. Taps are
 * reported through the listener set on this instance.
 */
public class JournalCoachAdapter extends RecyclerView.Adapter<JournalCoachAdapter.DiaryHolder> {
    public Activity activity;
    /**
     * Row labels in display order. Position decides the icon, so reordering the list changes which
     * label gets which icon.
     */
    List<String> action;
    Typeface typeface_b,typeface_m,typeface_r;
    /**
     * Listener for taps on this adapter's rows. It is held only by this instance.
     */
    private JournalCoachAdapter.ClickListener clickListener;

    public JournalCoachAdapter(Activity activity, List<String> action) {
        Log.i("WellbingCategory", "in on wellbeing report adapter");
        this.activity = activity;
        this.action = action;
        // The three fonts are loaded once per adapter instance, not per row.
        typeface_m = ResourcesCompat.getFont(activity, R.font.roboto_medium);
        typeface_r = ResourcesCompat.getFont(activity, R.font.roboto_regular);
        typeface_b = ResourcesCompat.getFont(activity, R.font.roboto_bold);
    }

    @Override
    public DiaryHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.goals_list_row, viewGroup, false);
        return new DiaryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DiaryHolder holder, int position) {
        if (action != null) {
            holder.goals_des.setText(action.get(position));
            // Only the first three positions match a branch, so a fourth entry shows its label
            // with no icon set by this method.
            if(position==0)
            {
                holder.goals_name.setBackground(activity.getResources().getDrawable(R.drawable.my_journal));
            }
            else  if(position==1)
            {
                holder.goals_name.setBackground(activity.getResources().getDrawable(R.drawable.morning_journal));
            }
            else if(position==2)
            {
                holder.goals_name.setBackground(activity.getResources().getDrawable(R.drawable.my_reflect));
            }
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here, because size() is called on it directly.
        return action.size();
    }

    public interface ClickListener {
        void onItemClick(int position, View v,ImageView imageView);
    }
    public void setOnItemClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onViewRecycled(@NonNull DiaryHolder holder) {
        super.onViewRecycled(holder);
    }

    public class DiaryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView goals_des;
        ImageView goals_name;

        public DiaryHolder(@NonNull View itemView) {
            super(itemView);
            // The click handler is set once at creation rather than on each bind, because it looks
            // up the position at tap time.
            itemView.setOnClickListener(this);
            goals_name=(ImageView) itemView.findViewById(R.id.goals_name);
            goals_des=(TextView) itemView.findViewById(R.id.goals_des);

        }

        @Override
        public void onClick(View view) {
            // getAbsoluteAdapterPosition is read at tap time and can be RecyclerView.NO_POSITION
            // (-1) if the row is being removed.
            clickListener.onItemClick(getAbsoluteAdapterPosition(), view,goals_name);
        }
    }
}

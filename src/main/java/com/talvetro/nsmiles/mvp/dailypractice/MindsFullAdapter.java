/*
 * Binds a list of strings into goals_list_row rows and gives position 0 and position 1 each its
 * own icon background; later positions get none from this code. Each holder registers itself as
 * its row's click handler and forwards the tap, with the position at that moment and the row's
 * icon, to the listener. onClick calls the listener without a null check, so
 * setOnItemClickListener has to run before the user can tap.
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
 * List of mind-care entries, each shown as a label plus an icon chosen by position. Taps go to the
 * listener set on this instance.
 */
public class MindsFullAdapter extends RecyclerView.Adapter<MindsFullAdapter.DiaryHolder> {
    public Activity activity;
    /**
     * Labels in display order; the icon follows position, not content.
     */
    List<String> action;
    Typeface typeface_b,typeface_m,typeface_r;
    /**
     * Each instance keeps its own listener. The last call to the setter on this instance wins.
     */
    private MindsFullAdapter.ClickListener clickListener;

    public MindsFullAdapter(Activity activity, List<String> action) {
        Log.i("WellbingCategory", "in on wellbeing report adapter");
        this.activity = activity;
        this.action = action;
        // Fonts are resolved once in the constructor instead of on each bind.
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
            // Only two positions have an icon: 0 gets the mind-spa drawable and 1 the SOS
            // drawable. A third label would show text alone.
            if(position==0)
            {
                holder.goals_name.setBackground(activity.getResources().getDrawable(R.drawable.my_mindspa));
            }
            else  if(position==1)
            {
                holder.goals_name.setBackground(activity.getResources().getDrawable(R.drawable.my_sos));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Called without a null guard, so the list passed to the constructor must not be null.
        return action.size();
    }

    public interface ClickListener {
        void onItemClick(int position, View v,ImageView imageView);
    }
    public void setOnItemClickListener(MindsFullAdapter.ClickListener clickListener) {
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
            // One handler per holder is enough, because the position is looked up when tapped, not
            // when bound.
            itemView.setOnClickListener(this);
            goals_name=(ImageView) itemView.findViewById(R.id.goals_name);
            goals_des=(TextView) itemView.findViewById(R.id.goals_des);

        }

        @Override
        public void onClick(View view) {
            // The position may be RecyclerView.NO_POSITION (-1) while the row is being removed.
            clickListener.onItemClick(getAbsoluteAdapterPosition(), view,goals_name);
        }
    }
}

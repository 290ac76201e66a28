/*
 * Adapter over a caller-owned list of diary Result items. onBindViewHolder writes each item's name
 * into a gratitude_list_row. Each holder listens on its card layout and forwards taps to the
 * registered listener with the whole list and the tapped position.
 */
package com.talvetro.nsmiles.fragments.gratitudefragment.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.fragments.diaryfragment.model.Result;

import java.util.List;

/**
 * Lists the journal categories by name and reports a tapped card through ExpressOnClickListener.
 */
public class GratitudeListAdapter extends RecyclerView.Adapter<GratitudeListAdapter.GratitudeHolder> {
    public Activity activity;
    /**
     * Kept by reference, not copied. getItemCount and binding read it live, so the owner must
     * notify the adapter after changing it.
     */
    List<Result> action;
    /**
     * Stays null until setExpressOnClickListener is called; taps before that are ignored.
     */
    private ExpressOnClickListener expressOnClickListener;

    public GratitudeListAdapter(Activity activity, List<Result> action) {
        this.activity = activity;
        this.action = action;
    }

    public void setExpressOnClickListener(ExpressOnClickListener expressOnClickListener) {
        this.expressOnClickListener = expressOnClickListener;
    }

    public interface ExpressOnClickListener {
        /**
         * Gets the full list as well as the position, so the receiver can read the tapped item
         * without keeping its own copy.
         */
        void actionExpressOnClickListener(List<Result> results, int position);

        void getFirstCardSize(int firstCardSize, int secondCardSize);

        void hideLastViewLine(View lineView, int firstCardSize, int secondCardSize, List<String> nameList, ImageView lock_image);
    }

    @NonNull
    @Override
    public GratitudeHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gratitude_list_row, viewGroup, false);
        return new GratitudeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GratitudeHolder holder, int position) {
        // Only the name is bound; the rest of each Result is left to the tap listener.
        holder.name.setText(action.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return action.size();
    }

    public class GratitudeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView name;
        LinearLayout cardview;

        public GratitudeHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            cardview = itemView.findViewById(R.id.cardview);
            // Only the card layout takes taps, not the rest of the row.
            cardview.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (expressOnClickListener != null) {
                // The position is read at tap time, so it follows moves made since binding. While
                // a removal is pending, RecyclerView reports NO_POSITION (-1) here.
                expressOnClickListener.actionExpressOnClickListener(action, getAdapterPosition());
            }
        }
    }
}

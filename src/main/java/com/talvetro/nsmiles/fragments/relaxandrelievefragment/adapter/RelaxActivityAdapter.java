/*
 * Binds one row per entry of activityList, taking the title from the list and the image from
 * images at the same index. images must therefore have at least as many entries as the list. Row
 * taps, the first row's measured size and the last row's divider are all passed to
 * RelaxActivityOnClickListener, so the caller decides what each one does.
 */
package com.talvetro.nsmiles.fragments.relaxandrelievefragment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.fragments.relaxandrelievefragment.relaxinterface.RelaxActivityOnClickListener;

import java.util.List;

/**
 * One card per relax activity name, with its image; taps, the first card's size and the last
 * card's divider go to the listener.
 */
public class RelaxActivityAdapter extends RecyclerView.Adapter<RelaxActivityAdapter.ViewHolder> {

    /**
     * Held by reference, so getItemCount reflects the caller's list as it is now.
     * RelaxAffirmationImplementation clears and refills the same instance.
     */
    private List<String> activityList;
    private int[] images;
    private RelaxActivityOnClickListener listener;

    public RelaxActivityAdapter(List<String> activityList, int[] images, RelaxActivityOnClickListener listener) {
        this.activityList = activityList;
        this.images = images;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.relax_activity_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.relax_activity_title.setText(activityList.get(position));
        // Indexed in parallel with activityList. A shorter array throws
        // ArrayIndexOutOfBoundsException on binding.
        holder.relax_activity_img.setImageResource(images[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens rather than captured at bind time, so
                // it follows the row if the list has shifted since binding.
                listener.relaxActivityOnClickListener(activityList, holder.getAbsoluteAdapterPosition());
            }
        });
        if (position == 0) {
            // Posting defers the read until after layout. During binding the item usually has not
            // been measured yet, and its width and height would be 0.
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    listener.getFirstCardSize(holder.itemView.getWidth(), holder.itemView.getHeight());
                }
            });
        }
        // Holders are recycled, so the divider is reset here. Without this reset, a holder whose
        // divider was hidden as the last row would keep it hidden at any other position.
        holder.line_view.setVisibility(View.VISIBLE);
        if (position == activityList.size() - 1) {
            // Width and height are read synchronously here and may still be 0. The fragment's
            // handler only hides the divider and does not use them.
            listener.hideLastView(holder.line_view, holder.itemView.getWidth(), holder.itemView.getHeight());
        }
    }

    @Override
    public int getItemCount() {
        return activityList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView relax_activity_title;
        ImageView relax_activity_img;
        View line_view;

        public ViewHolder(View v) {
            super(v);
            relax_activity_title = v.findViewById(R.id.relax_activity_title);
            relax_activity_img = v.findViewById(R.id.relax_activity_img);
            line_view = v.findViewById(R.id.line_view);
        }
    }
}

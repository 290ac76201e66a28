/*
 * RecyclerView adapter for secondary profile entries that works like SecondaryEmpAdapter. It uses
 * the adapter_secondary_profile row layout and shows each model's secondary profile display text.
 * A tap stores the position in row_index, rebinds all rows so only that row is highlighted, and
 * then reports the click, the row's layout, the position and the list to the listener. Unlike the
 * employee adapter, binding skips the line callback when the row has no myView.
 */
package com.talvetro.nsmiles.mvp.secondaryprofile.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.mvp.secondaryprofile.model.SecondaryModel;
import com.talvetro.nsmiles.mvp.secondaryprofile.secondaryinterface.SecondaryOnRecyclerView;

import java.util.List;

public class SecondaryProfileAdapter extends RecyclerView.Adapter<SecondaryProfileAdapter.ProfileHolder> {

    List<SecondaryModel> secondaryModelList;
    /**
     * Selected position; -1 matches no row, so nothing is highlighted until the first tap.
     */
    int row_index = -1;
    Activity activity;
    SecondaryOnRecyclerView mItemClickListener;
    /**
     * Item count fixed at construction. It is what the line callback receives, even if the list
     * size changes later.
     */
    int count;

    public SecondaryProfileAdapter(List<SecondaryModel> secondaryModelList, Activity activity) {
        this.secondaryModelList = secondaryModelList;
        this.activity = activity;
        count = secondaryModelList.size();
    }

    /**
     * Optional. While it is null, taps do nothing and binding skips the line callback.
     */
    public void setOnItemClickListener(final SecondaryOnRecyclerView mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    @NonNull
    @Override
    public ProfileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_secondary_profile, parent, false);
        return new ProfileHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProfileHolder holder, int position) {
        // Exceptions are printed and swallowed. Styling runs before the text is set, so a failing
        // list lookup leaves the new colours with the old text.
        try {
            // Example: with row_index 0, position 0 gets the blue border and white text, and
            // positions 1 and up get the unselected border and gray text.
            if (row_index == position) {
                holder.complete_layout.setBackground(activity.getResources().getDrawable(R.drawable.bot_selected_blue_border));
                holder.profile_name_tv.setTextColor(activity.getResources().getColor(R.color.white));
            } else {
                holder.complete_layout.setBackground(activity.getResources().getDrawable(R.drawable.bot_button_un_select_border));
                holder.profile_name_tv.setTextColor(activity.getResources().getColor(R.color.bot_gray));
            }
            holder.profile_name_tv.setText(secondaryModelList.get(position).getSecondary_profile_display());
            // The row layout may not contain a myView, so the null check keeps a null view from
            // reaching the listener.
            if (mItemClickListener != null && holder.myView != null) {
                mItemClickListener.onHideViewLine(holder.myView, position, count);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return secondaryModelList.size();
    }

    public class ProfileHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView emp_card_view;
        LinearLayout complete_layout;
        TextView profile_name_tv;
        View myView;

        public ProfileHolder(@NonNull View itemView) {
            super(itemView);

            emp_card_view = itemView.findViewById(R.id.emp_card_view);
            complete_layout = itemView.findViewById(R.id.complete_layout);
            // Taps register only on the card view.
            emp_card_view.setOnClickListener(this);
            profile_name_tv = itemView.findViewById(R.id.profile_name_tv);
            myView = itemView.findViewById(R.id.myView);

        }

        @Override
        public void onClick(View v) {
            // A detached holder reports -1, for example on a second tap before the rebind; such
            // a tap is ignored.
            if (mItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                row_index = getAdapterPosition();
                // Runs after the assignment so every row is rebound against the new selection,
                // removing the previous row's highlight.
                notifyDataSetChanged();
                mItemClickListener.onItemClickListener(v, complete_layout, row_index, secondaryModelList);


            }
        }
    }
}

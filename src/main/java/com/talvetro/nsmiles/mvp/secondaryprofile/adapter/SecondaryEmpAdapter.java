/*
 * RecyclerView adapter that lists employee entries by display name and allows one selection at a
 * time. A tap on a card stores its position in row_index and rebinds every row, so only that row
 * gets the blue border and white text. It then reports the view, the row's layout, the position
 * and the list to the SecondaryOnRecyclerView listener. Each bind also passes the row's myView,
 * its position and the item count to the listener.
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

public class SecondaryEmpAdapter extends RecyclerView.Adapter<SecondaryEmpAdapter.ProfileHolder> {


    List<SecondaryModel> secondaryModelList;
    /**
     * -1 matches no position, so every row draws unselected until the first tap.
     */
    int row_index = -1;
    Activity activity;
    SecondaryOnRecyclerView mItemClickListener;
    /**
     * Captured once in the constructor and not refreshed. getItemCount reads the live list size,
     * so the two can differ if the list changes later.
     */
    int count;

    public SecondaryEmpAdapter(List<SecondaryModel> secondaryModelList, Activity activity) {
        this.secondaryModelList = secondaryModelList;
        this.activity = activity;
        count = secondaryModelList.size();
    }

    /**
     * Optional. While it is null, taps neither select nor report, and binding skips the line
     * callback.
     */
    public void setOnItemClickListener(final SecondaryOnRecyclerView mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    @NonNull
    @Override
    public ProfileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_employee_profile, parent, false);
        return new ProfileHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProfileHolder holder, int position) {
        // Any exception while binding is printed and swallowed, which can leave the row only
        // partly bound.
        try {
            holder.profile_name_tv.setText(secondaryModelList.get(position).getEmp_display());
            // Example: after row 2 is tapped, row_index is 2, so position 2 takes the selected
            // branch and every other position takes the unselected branch.
            if (row_index == position) {
                holder.complete_layout.setBackground(activity.getResources().getDrawable(R.drawable.bot_selected_blue_border));
                holder.profile_name_tv.setTextColor(activity.getResources().getColor(R.color.white));
            } else {
                holder.complete_layout.setBackground(activity.getResources().getDrawable(R.drawable.bot_button_un_select_border));
                holder.profile_name_tv.setTextColor(activity.getResources().getColor(R.color.bot_gray));
            }
            if (mItemClickListener != null) {
                // Passes the count stored at construction, not the current list size.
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
            // Only the card view is clickable, not the whole item view.
            emp_card_view.setOnClickListener(this);
            profile_name_tv = itemView.findViewById(R.id.profile_name_tv);
            myView = itemView.findViewById(R.id.myView);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns -1 (NO_POSITION) when the holder is no longer bound, for
            // example on a second tap before the rebind; such a tap is ignored.
            if (mItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                row_index = getAdapterPosition();
                // This must come after row_index is set so the rebind sees the new selection.
                // Rebinding every row also clears the old highlight.
                notifyDataSetChanged();
                mItemClickListener.onItemClickListener(v, complete_layout, row_index, secondaryModelList);


            }


        }
    }
}

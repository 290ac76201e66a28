/*
 * Shows a list of PrimaryModel names as selectable cards and reports taps and row binding to an
 * outside listener. The constructor takes the list, the host Activity and the first selected row.
 * row_index then holds the one highlighted position; a tap on a clickable card moves it and
 * rebinds every row. On each bind the adapter styles the row from row_index, then passes the row's
 * views to the listener's disableHomeMakerForMale.
 */
package com.talvetro.nsmiles.mvp.primaryprofile.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.mvp.primaryprofile.model.PrimaryModel;

import java.util.List;

public class PrimaryAdapter extends RecyclerView.Adapter<PrimaryAdapter.ProfileHolder> {
    List<PrimaryModel> primaryModelList;
    /**
     * Position of the highlighted card. -1, or any value outside the list, leaves every card
     * unselected.
     */
    int row_index = -1;
    Activity activity;
    /**
     * The list size, read once in the constructor and passed unchanged to disableHomeMakerForMale
     * on every bind.
     */
    int count;
    /**
     * Null until setOnItemClickListener is called; while it is null, taps do nothing and binding
     * skips the hook.
     */
    private onRecyclerViewItemClickListener mItemClickListener;

    public PrimaryAdapter(List<PrimaryModel> primaryModelList, Activity activity, int row_index) {
        this.primaryModelList = primaryModelList;
        this.activity = activity;
        this.row_index = row_index;
        count = primaryModelList.size();
    }

    public void setOnItemClickListener(onRecyclerViewItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public ProfileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_primary_profile, parent, false);
        return new ProfileHolder(view);
    }

    @Override
    public void onBindViewHolder(ProfileHolder holder, final int position) {
        // Any exception while binding is printed and the row is left partly bound instead of
        // crashing the list.
        try {
            // Only row 0 shows the two header sections. Every other row must set them GONE
            // explicitly, because a recycled holder that last showed row 0 would otherwise keep
            // them visible.
            if (position == 0){
                holder.first_name_tv.setVisibility(View.VISIBLE);
                holder.profile_tv.setVisibility(View.VISIBLE);
            } else {
                holder.first_name_tv.setVisibility(View.GONE);
                holder.profile_tv.setVisibility(View.GONE);
            }

            // Both branches always set background and text colour so recycled holders lose stale
            // styling. Example: with row_index 2, row 2 gets the blue border and white text, and
            // every other row gets the grey style.
            if (row_index == position) {
                holder.complete_layout.setBackground(activity.getResources().getDrawable(R.drawable.bot_selected_blue_border));
                holder.profile_name_tv.setTextColor(activity.getResources().getColor(R.color.white));
            } else {
                holder.complete_layout.setBackground(activity.getResources().getDrawable(R.drawable.bot_button_un_select_border));
                holder.profile_name_tv.setTextColor(activity.getResources().getColor(R.color.bot_gray));
            }
            holder.profile_name_tv.setText(primaryModelList.get(position).getPrimary_name());

            // Runs after the adapter's own styling, so any change the listener makes to the text
            // view or layout stays for this bind.
            if (mItemClickListener != null)
                mItemClickListener.disableHomeMakerForMale(primaryModelList, holder.profile_name_tv, holder.complete_layout, position, count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return primaryModelList.size();
    }

    public interface onRecyclerViewItemClickListener {
        void onItemClickListener(View view, LinearLayout complete_layout, int row_index, List<PrimaryModel> primaryModelList);
        void disableHomeMakerForMale(List<PrimaryModel> primaryModelList, TextView profile_name_tv, LinearLayout complete_layout, int row_index, int count);
    }

    public class ProfileHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView primary_card_view;
        TextView profile_name_tv;
        LinearLayout complete_layout,first_name_tv,profile_tv;

        public ProfileHolder(View itemView) {
            super(itemView);
            primary_card_view = (CardView) itemView.findViewById(R.id.primary_card_view);
            complete_layout = (LinearLayout) itemView.findViewById(R.id.complete_layout);
            // Only the card view takes clicks, not the whole item view.
            primary_card_view.setOnClickListener(this);
            profile_name_tv = (TextView) itemView.findViewById(R.id.profile_name_tv);
            first_name_tv = (LinearLayout) itemView.findViewById(R.id.first_name_tv);
            profile_tv = (LinearLayout) itemView.findViewById(R.id.profile_tv);

        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // A tap on an item whose isClickable is false changes nothing and fires no
                // callback.
                if (primaryModelList.get(getAdapterPosition()).isClickable()) {
                    row_index = getAdapterPosition();
                    // Rebinding all rows clears the border from the previous selection. The
                    // listener is told only after this, with the new index.
                    notifyDataSetChanged();
                    mItemClickListener.onItemClickListener(v, complete_layout, row_index, primaryModelList);
                }
            }
        }
    }
}

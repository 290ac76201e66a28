/*
 * Lists options as cards, where each option is a pair: a display label at index 0 and a value at
 * index 1. The row matching row_index is highlighted. A click records the new index, redraws all
 * rows and hands the position and the whole array to the registered listener, which can read the
 * value at [position][1]. Clicks are ignored while no listener is set or while the holder has no
 * adapter position.
 */
package com.talvetro.nsmiles.mvp.thirdprofile;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;

public class DepressionAdapter extends RecyclerView.Adapter<DepressionAdapter.ViewHolder> {

    private Context context;
    /**
     * Every inner array needs an element at index 0 for binding, and in this program the click
     * listener also reads index 1.
     */
    private String[][] depression_title;
    /**
     * -1 matches no row, so nothing is highlighted. The constructor replaces this initial value
     * with its argument.
     */
    int row_index=-1;
    private onRecyclerViewItemClickListener mItemClickListener;

    public void setmItemClickListener(onRecyclerViewItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;

    }

    public interface onRecyclerViewItemClickListener {
        void onItemClickListener(View v, LinearLayout complete_layout, int position, String[][] depression_title);
    }

    public DepressionAdapter(Context context, int row_index, String[][] depression_title) {
        this.context = context;
        this.row_index = row_index;
        this.depression_title = depression_title;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_depression_profile, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both branches set the background and the colour because a recycled holder keeps whatever
        // its previous binding set.
        if(row_index==position){
            holder.complete_layout.setBackground(context.getResources().getDrawable(R.drawable.bot_selected_blue_border));
            holder.profile_name_tv.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            holder.complete_layout.setBackground(context.getResources().getDrawable(R.drawable.bot_button_un_select_border));
            holder.profile_name_tv.setTextColor(context.getResources().getColor(R.color.bot_gray));
        }

        // Only the label at index 0 is displayed; the value at index 1 stays hidden.
        holder.profile_name_tv.setText(depression_title[position][0]);

        // Logs each bound label under the "!!!!!" tag.
        Log.d("!!!!!", holder.profile_name_tv.getText().toString());
    }

    @Override
    public int getItemCount() {
        return depression_title.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private CardView primary_card_view;
        private LinearLayout complete_layout;
        private TextView profile_name_tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            primary_card_view = itemView.findViewById(R.id.primary_card_view);
            complete_layout = itemView.findViewById(R.id.complete_layout);
            profile_name_tv = itemView.findViewById(R.id.profile_name_tv);

            primary_card_view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION appears while the holder is being removed or an update is pending, so
            // this check keeps row_index a valid array index.
            if (mItemClickListener!=null && getAdapterPosition()!=RecyclerView.NO_POSITION) {
                row_index =getAdapterPosition();
                // Redraws all rows so the previous highlight is cleared and the new one is shown
                // before the listener runs.
                notifyDataSetChanged();
                mItemClickListener.onItemClickListener(v, complete_layout, row_index, depression_title);
            }
        }
    }
}

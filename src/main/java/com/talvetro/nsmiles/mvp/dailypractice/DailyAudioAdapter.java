/*
 * Binds a list of Cardview items into rows of audio practices, each showing a subtitle and a
 * duration, and reports taps to an optional listener. The constructor fixes the context for the
 * whole list. practice_name picks the row layout, the card colouring and the icon, while
 * payment_status, adapter_position and wellbeing_name decide which rows show a play icon and which
 * a premium badge. onCreateViewHolder inflates a row, onBindViewHolder fills it per position, and
 * DiaryHolder forwards card clicks with the whole list and the tapped index.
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
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.mvp.dailypractice.model.Cardview;

import java.util.List;

public class DailyAudioAdapter extends RecyclerView.Adapter<DailyAudioAdapter.DiaryHolder>{
    /**
     * The backing list may be null; the count is then zero and binding does nothing.
     */
    List<Cardview> action;
    public Activity activity;
    /**
     * Optional; until it is set, taps on cards are ignored.
     */
    private SelectDailyAudioClickInterface expressOnClickListener;
    Typeface typeface_b, typeface_m, typeface_r;
    /**
     * row_index is overwritten with the tapped position on each click; adapter_position is fixed
     * at construction and is only compared with 0 in the free-item rule.
     */
    int row_index,adapter_position;
    String practice_name,payment_status,wellbeing_name;
    /**
     * practice_name must not be null, because every create and bind calls equalsIgnoreCase on it.
     * wellbeing_name is read only when the status is EXPIRED or TRIAL and adapter_position is 0.
     * The three fonts are resolved once here.
     */
    public DailyAudioAdapter(Activity activity, List<Cardview> action, String practice_name, String payment_status,
                             int adapter_position, String wellbeing_name) {
        Log.i("WellbingCategory","in on wellbeing report adapter");
        this.activity = activity;
        this.action = action;
        this.practice_name = practice_name;
        this.payment_status = payment_status;
        this.adapter_position = adapter_position;
        this.wellbeing_name = wellbeing_name;
        typeface_m = ResourcesCompat.getFont(activity, R.font.roboto_medium);
        typeface_r = ResourcesCompat.getFont(activity, R.font.roboto_regular);
        typeface_b = ResourcesCompat.getFont(activity, R.font.roboto_bold);
    }
    public void setOnAudioClickListener(SelectDailyAudioClickInterface expressOnClickListener) {
        this.expressOnClickListener = expressOnClickListener;
    }
    @NonNull
    @Override
    public DiaryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // "Spiritual prayers", in any letter case, uses sptirual_row and every other practice uses
        // daily_audio_row; both layouts must contain every id that DiaryHolder looks up.
        if(practice_name.equalsIgnoreCase("Spiritual prayers")){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sptirual_row, parent, false);
        }else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.daily_audio_row, parent, false);
        }
        DiaryHolder diaryHolder = new DiaryHolder(view);
        return diaryHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull DiaryHolder holder, int position) {
        if (action != null) {
            holder.goals_des.setText(action.get(position).getSubTitle());
            holder.duration.setText(action.get(position).getDuration());

            // Expired or trial users only get a few free items; the rest show the premium badge
            if((payment_status != null && payment_status.equalsIgnoreCase("EXPIRED")) || (payment_status != null && payment_status.equalsIgnoreCase("TRIAL"))) {
                // Free rows exist only in section 0 of Personal relationships. There, Spiritual
                // prayers frees rows 0 to 2 and any other practice frees every row, while all
                // other combinations show the badge. For example, TRIAL, section 0, Personal
                // relationships, Spiritual prayers and row 3 give the premium badge with the play
                // icon gone.
                if(adapter_position ==0){
                    if(wellbeing_name.equalsIgnoreCase("Personal relationships")){
                        if(practice_name.equalsIgnoreCase("Spiritual prayers")){
                            if(position==0 || position==1  || position==2){
                                // Every branch sets both icons, so a recycled holder never keeps
                                // the previous row's state.
                                holder.premium_image.setVisibility(View.GONE);
                                holder.play_image.setVisibility(View.VISIBLE);
                            }else{
                                holder.premium_image.setVisibility(View.VISIBLE);
                                holder.play_image.setVisibility(View.GONE);
                            }
                   }else{
                            holder.premium_image.setVisibility(View.GONE);
                            holder.play_image.setVisibility(View.VISIBLE);
                        }
                    }else{
                        holder.premium_image.setVisibility(View.VISIBLE);
                        holder.play_image.setVisibility(View.GONE);
                    }

                }else {
                    holder.premium_image.setVisibility(View.VISIBLE);
                    holder.play_image.setVisibility(View.GONE);
                }
            }else {
                // Any other status, including null, shows the play icon on every row.
                holder.premium_image.setVisibility(View.GONE);
                holder.play_image.setVisibility(View.VISIBLE);
            }

            // Spiritual prayers rows are all card_back1. Otherwise row 0 gets card_back1, row 1
            // card_back2 and every later row card_back3, so row 5 gets card_back3.
            if(practice_name.equalsIgnoreCase("Spiritual prayers")){
                holder.cardview.setCardBackgroundColor(activity.getResources().getColor(R.color.card_back1));
            }else {
                if (position == 0) {
                    holder.cardview.setCardBackgroundColor(activity.getResources().getColor(R.color.card_back1));
                } else if (position == 1) {
                    holder.cardview.setCardBackgroundColor(activity.getResources().getColor(R.color.card_back2));
                } else {
                    holder.cardview.setCardBackgroundColor(activity.getResources().getColor(R.color.card_back3));
                }
            }

           // Only Guided meditations replaces the book image background with the music drawable.
           // practice_name is the same for every row of this adapter, so all rows agree.
           if(practice_name.equalsIgnoreCase("Guided meditations")){
                    holder.image_books.setBackground(activity.getResources().getDrawable(R.drawable.musics));
           }

        }
    }

    @Override
    public int getItemCount() {
        return action == null ? 0 : action.size();
    }

    @Override
    public void onViewRecycled(@NonNull DiaryHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * An inner, non-static class, so it can reach the adapter's listener and list; the click is
     * bound to the card, not to the whole row view.
     */
    public class DiaryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView goals_des, duration;
        CardView cardview;
        ImageView image_books, play_image,premium_image;
        public DiaryHolder(@NonNull View itemView) {
            super(itemView);
            goals_des = itemView.findViewById(R.id.goals_des);
            cardview = itemView.findViewById(R.id.cardview);
            image_books = itemView.findViewById(R.id.image_books);
            duration = itemView.findViewById(R.id.duration);
            play_image = itemView.findViewById(R.id.play_image);
            premium_image = itemView.findViewById(R.id.premium_image);
            cardview.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {
            if (expressOnClickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has no
                // current position, and that value is passed on unchanged. The listener receives
                // the full list and indexes it itself.
                row_index = getAdapterPosition();
                expressOnClickListener.actionJournalsOnClickListener(action,row_index);
            }
        }
    }

    public interface SelectDailyAudioClickInterface {
        void actionJournalsOnClickListener(List<Cardview> cardViewList, int row_index);
    }
}

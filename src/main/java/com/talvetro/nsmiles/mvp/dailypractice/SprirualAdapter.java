/*
 * Shows a list of Cardview items as tappable cards, each with its subtitle text, and hands taps
 * back to a caller. The activity and list come in through the constructor, and a listener set
 * through setOnAudioClickListener receives the list and the tapped position. Card colours depend
 * only on position: the first two rows get their own colours and every later row shares a third.
 */
package com.talvetro.nsmiles.mvp.dailypractice;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.mvp.dailypractice.model.Cardview;

import java.util.List;

public class SprirualAdapter extends RecyclerView.Adapter<SprirualAdapter.DiaryHolder> {
    public Activity activity;
    List<Cardview> action;
    Typeface typeface_m, typeface_r, typeface_b;
    private SprirualAdapter.SelectDailyAudioClickInterface expressOnClickListener;
    /**
     * Position of the most recently tapped card, written in DiaryHolder.onClick just before the
     * listener is called.
     */
    int row_index;


    public void setOnAudioClickListener(SprirualAdapter.SelectDailyAudioClickInterface expressOnClickListener) {
        this.expressOnClickListener = expressOnClickListener;
    }


    public SprirualAdapter(Activity activity, List<Cardview> action) {

        Log.i("WellbingCategory", "in on wellbeing report adapter");
        this.activity = activity;
        this.action = action;
        typeface_m = ResourcesCompat.getFont(activity, R.font.roboto_medium);
        typeface_r = ResourcesCompat.getFont(activity, R.font.roboto_regular);
        typeface_b = ResourcesCompat.getFont(activity, R.font.roboto_bold);
    }

    @Override
    public SprirualAdapter.DiaryHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sptirual_row, viewGroup, false);

        return new SprirualAdapter.DiaryHolder(layoutView);
    }


    @Override
    public void onBindViewHolder(SprirualAdapter.DiaryHolder holder, final int position) {


        // A null list leaves the row's text and colour as they were from an earlier bind.
        if (action != null) {
            holder.goals_des.setText(action.get(position).getSubTitle());
            // Example: position 0 gets card_back1, 1 gets card_back2, and 2, 3 and beyond all get
            // card_back3.
            if (position == 0) {
                holder.cardview.setCardBackgroundColor(activity.getResources().getColor(R.color.card_back1));
            } else if (position == 1) {
                holder.cardview.setCardBackgroundColor(activity.getResources().getColor(R.color.card_back2));
            } else {
                holder.cardview.setCardBackgroundColor(activity.getResources().getColor(R.color.card_back3));
            }
        }

    }

    @Override
    public int getItemCount() {
        return action.size();
    }

    @Override
    public void onViewRecycled(DiaryHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Inner, not static, so onClick can reach the adapter's listener, list and row_index; only the
     * CardView is made clickable.
     */
    public class DiaryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        TextView goals_des;

        CardView cardview;


        public DiaryHolder(View itemView) {
            super(itemView);
            goals_des = itemView.findViewById(R.id.goals_des);
            cardview = itemView.findViewById(R.id.cardview);
            cardview.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            if (expressOnClickListener != null) {

                // getAdapterPosition gives the row's current place in the adapter, which can
                // differ from the bind-time position after items move, and is
                // RecyclerView.NO_POSITION when the row has none.
                row_index = getAdapterPosition();


                expressOnClickListener.actionJournalsOnClickListener(action, row_index);


            }

        }
    }


    /**
     * Card-tap callback; it receives the adapter's own list object along with the tapped index.
     */
    public interface SelectDailyAudioClickInterface {
        void actionJournalsOnClickListener(List<Cardview> data, int position);

    }


}

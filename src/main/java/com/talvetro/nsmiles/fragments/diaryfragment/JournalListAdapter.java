/*
 * Binds TileBox prompts to grid cards, each showing a title and an image loaded with Glide. Card
 * taps are forwarded to the listener given through setJournalOnClickListener, along with the whole
 * list and the tapped position. row_index records the last tapped position.
 */
package com.talvetro.nsmiles.fragments.diaryfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.fragments.diaryfragment.model.TileBox;

import java.util.ArrayList;
import java.util.List;

public class JournalListAdapter extends RecyclerView.Adapter<JournalListAdapter.DiaryHolder> {
    @SuppressLint("StaticFieldLeak")
    public Activity activity;
    /**
     * Starts at 0 and changes only in the holder's click handler.
     */
    private int row_index = 0;
    List<TileBox> action;
    Typeface typeface_m, typeface_b, typeface_r;
    /**
     * Null until setJournalOnClickListener is called; taps before then do nothing.
     */
    private JournalOnClickListener expressOnClickListener;

    public JournalListAdapter(Activity activity, ArrayList<TileBox> action) {
        Log.i("WellbingCategory", "in on wellbeing report adapter");
        this.activity = activity;
        this.action = action;

        typeface_m = ResourcesCompat.getFont(activity, R.font.roboto_medium);
        typeface_r = ResourcesCompat.getFont(activity, R.font.roboto_regular);
        typeface_b = ResourcesCompat.getFont(activity, R.font.roboto_bold);
    }


    public void setJournalOnClickListener(JournalOnClickListener expressOnClickListener) {
        this.expressOnClickListener = expressOnClickListener;
    }

    /**
     * The full list and the position are passed together so the receiver picks the item itself.
     * Only the first method is called from this adapter.
     */
    public interface JournalOnClickListener {
        void actionJournalsOnClickListener(List<TileBox> action, int adapterPosition);

        void hideLastViewLine(View lastView, int position, int cardCount, List<String> action, ImageView image);

        void getFirstCardSize(int firstCardPct, int firstCardHeight);
    }

    @NonNull
    @Override
    public JournalListAdapter.DiaryHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.journal_list_row, viewGroup, false);
        return new JournalListAdapter.DiaryHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final JournalListAdapter.DiaryHolder holder, int position) {


        if (action != null) {
            holder.goals_des.setText(action.get(position).getTitle());
            // DiskCacheStrategy.NONE keeps Glide from reading or writing its disk cache for these
            // images. The placeholder shows until the load finishes or fails.
            Glide.with(activity)
                    .load(action.get(position).getImage())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.placeholder)
                    .into(holder.image);
        }
    }

    @Override
    public int getItemCount() {
        return action.size();
    }

    @Override
    public void onViewRecycled(@NonNull JournalListAdapter.DiaryHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * An inner class, so each holder reads the adapter's listener, list and row_index directly.
     */
    public class DiaryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView goals_des;
        LinearLayout cardview;
        ImageView image;

        public DiaryHolder(@NonNull View itemView) {
            super(itemView);
            goals_des = itemView.findViewById(R.id.goals_des);
            cardview = itemView.findViewById(R.id.cardview);
            image = itemView.findViewById(R.id.image);
            // Only the cardview container takes taps, not the whole row view.
            cardview.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            if (expressOnClickListener != null) {
                // getAdapterPosition returns -1 (NO_POSITION) when the holder's item is pending
                // removal, and that value is what the listener then receives.
                row_index = getAdapterPosition();
                expressOnClickListener.actionJournalsOnClickListener(action, row_index);
            }

        }
    }


}

/*
 * RecyclerView adapter for an audio journal list that inflates audio_journal_row for every item.
 * onBindViewHolder leaves each inflated row unchanged, so every row shows the layout's own
 * content, and the row count is fixed rather than taken from the list.
 */
package com.talvetro.nsmiles.fragments.diaryfragment;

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

public class AudioJournalAdapter extends RecyclerView.Adapter<AudioJournalAdapter.DiaryHolder> {

    public Activity activity;
    Typeface typeface_b,typeface_r,typeface_m;
    List<String> action;
    public AudioJournalAdapter(Activity activity, List<String> action) {
        Log.i("WellbingCategory","in on wellbeing report adapter");
        this.activity = activity;
        this.action = action;
        // The three Roboto typefaces are loaded once in the constructor, which therefore needs a
        // live Activity for ResourcesCompat.getFont.
        typeface_m = ResourcesCompat.getFont(activity, R.font.roboto_medium);
        typeface_r = ResourcesCompat.getFont(activity, R.font.roboto_regular);
        typeface_b = ResourcesCompat.getFont(activity, R.font.roboto_bold);
    }

    @NonNull
    @Override
    public AudioJournalAdapter.DiaryHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.audio_journal_row, viewGroup, false);
        return new DiaryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AudioJournalAdapter.DiaryHolder diaryHolder, int i) {

    }

    @Override
    public void onViewRecycled(final AudioJournalAdapter.DiaryHolder holder) {super.onViewRecycled(holder);    }

    @Override
    public int getItemCount() {
        // The count is fixed at 8 whatever the size of action, so the list always shows eight
        // rows, even for an empty list.
        int size=8;
        return size;
    }

    /**
     * Holds the row's date TextView and the ImageView named text, looked up once per inflated row.
     */
    public class DiaryHolder extends RecyclerView.ViewHolder {
        ImageView text;
        TextView date;
        public DiaryHolder(@NonNull View itemView) {
            super(itemView);
            date=itemView.findViewById(R.id.date);
            text=itemView.findViewById(R.id.text);
        }
    }
}

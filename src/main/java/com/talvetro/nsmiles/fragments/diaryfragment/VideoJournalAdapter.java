/*
 * Fills a RecyclerView with rows inflated from video_journal_row and binds no data to them. The
 * row count is fixed at eight, so the list given to the constructor is stored but changes neither
 * how many rows appear nor what they show.
 */
package com.talvetro.nsmiles.fragments.diaryfragment;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;

import java.util.List;

public class VideoJournalAdapter extends RecyclerView.Adapter<VideoJournalAdapter.DiaryHolder> {
    List<String> action;
    public Activity activity;
    Typeface typeface_m,typeface_r,typeface_b;

    /**
     * Keeps no view references, since binding sets nothing on the row.
     */
    public class DiaryHolder extends RecyclerView.ViewHolder {
        public DiaryHolder(View view){
            super(view);
        }
    }

    public VideoJournalAdapter(Activity activity, List<String> list) {
        Log.i("WellbingCategory","in on wellbeing report adapter");
        this.activity = activity;
        this.action = list;
        typeface_m = ResourcesCompat.getFont(activity, R.font.roboto_medium);
        typeface_r= ResourcesCompat.getFont(activity, R.font.roboto_regular);
        typeface_b= ResourcesCompat.getFont(activity, R.font.roboto_bold);
    }

    @NonNull
    @Override
    public DiaryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_journal_row, parent, false);
        return new DiaryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DiaryHolder holder, int position) {
    }

    @Override
    public void onViewRecycled(@NonNull DiaryHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // Constant count: an empty or longer list still gives exactly eight rows.
        return 8;
    }
}

/*
 * Supplies RecyclerView rows built from the audio_rows layout, each held in a DiaryHolder that
 * looks up its title text and card container. The constructor stores the activity and a list of
 * strings and loads three Roboto typefaces from resources. The row count is fixed, and binding
 * leaves each row exactly as inflated.
 */
package com.talvetro.nsmiles.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;

import java.util.List;

public class AudioListAdapter extends RecyclerView.Adapter<AudioListAdapter.DiaryHolder> {
    public Activity activity;
    List<String> action;

    Typeface typeface_m, typeface_r,typeface_b;

    public AudioListAdapter(Activity context, List<String> action) {
        Log.i("WellbingCategory", "in on wellbeing report adapter");
        this.activity = context;
        this.action = action;

        typeface_m = ResourcesCompat.getFont(activity,R.font.roboto_medium);
        typeface_r = ResourcesCompat.getFont(activity,R.font.roboto_regular);
        typeface_b = ResourcesCompat.getFont(activity,R.font.roboto_bold);
    }

    @Override
    public DiaryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false takes the row's layout params from
        // the parent and lets the RecyclerView add the row itself.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_rows, parent, false);
        DiaryHolder rcv = new DiaryHolder(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(DiaryHolder holder, int position) {

    }

    @Override
    public void onViewRecycled(DiaryHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // Always eight rows, no matter how many strings action holds.
        return 8;
    }

    public class DiaryHolder extends RecyclerView.ViewHolder {
        TextView title;
        LinearLayout cardview;


        public DiaryHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            cardview = (LinearLayout) itemView.findViewById(R.id.cardview);

        }
    }


}

/*
 * Supplies a RecyclerView with rows inflated from select_audio_row, each wrapped in a DiaryHolder
 * that caches the row's title text and card layout. The row count is fixed at four, and binding
 * leaves each row as the layout defines it. The constructor keeps the activity and the list, and
 * loads three Roboto typefaces through the activity.
 */
package com.talvetro.nsmiles.ui.user;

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

public class SelectAudioAdapter extends RecyclerView.Adapter<SelectAudioAdapter.DiaryHolder> {

    public Activity activity;
    Typeface typeface_m,typeface_b,typeface_r;
    List<String> action;

    public SelectAudioAdapter(Activity activity,List<String> action) {
        Log.i("WellbingCategory", "in on wellbeing report adapter");
        this.activity=activity;
        this.action=action;

        // Each font is resolved once per adapter from the activity's resources.
        typeface_m = ResourcesCompat.getFont(activity, R.font.roboto_medium);
        typeface_r = ResourcesCompat.getFont(activity, R.font.roboto_regular);
        typeface_b = ResourcesCompat.getFont(activity, R.font.roboto_bold);

    }


    @Override
    public DiaryHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false gives the row its layout params while leaving
        // RecyclerView to attach it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_audio_row, parent, false);
        DiaryHolder holder = new DiaryHolder(view);

        return holder;

    }

    @Override
    public void onViewRecycled(DiaryHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {

        // There are four rows regardless of the size of the list given to the constructor.
        return 4;
    }

    @Override
    public void onBindViewHolder(final DiaryHolder holder, int position) {


    }




    public class DiaryHolder extends RecyclerView.ViewHolder {
    TextView title;
    LinearLayout cardview;


    public DiaryHolder(View view) {
        super(view);

        title= view.findViewById(R.id.title);
        cardview= view.findViewById(R.id.cardview);

    }
}

}

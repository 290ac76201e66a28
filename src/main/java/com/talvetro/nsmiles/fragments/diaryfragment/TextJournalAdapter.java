/*
 * Shows diary entries in a RecyclerView, one row per DiaryData, with the entry's description and a
 * short date. Each row's stored timestamp string is parsed in the Date.toString form and reduced
 * to month and day by the static helper, which other classes can also call.
 */
package com.talvetro.nsmiles.fragments.diaryfragment;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.model.DiaryData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TextJournalAdapter extends RecyclerView.Adapter<TextJournalAdapter.DiaryHolder> {
    List<DiaryData> action;
    public Activity activity;
    Typeface typeface_m,typeface_r,typeface_b;

    public class DiaryHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once when a row is inflated, so binding only sets text and never searches the
         * view tree again.
         */
        TextView date, text;
        public DiaryHolder(View view){
            super(view);
            date = view.findViewById(R.id.date);
            text = view.findViewById(R.id.text);
        }
    }

    public TextJournalAdapter(Activity activity, List<DiaryData> list) {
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
        // Passing the parent with attachToRoot false applies the row's layout params while leaving
        // the attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_journal_row, parent, false);
        return new DiaryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DiaryHolder holder, int position) {
        // With a null list the holder is not touched, so a recycled row keeps whatever text it
        // last showed.
        if(action !=null) {
            holder.text.setText(action.get(position).getDescription());
            String date = action.get(position).getDate_time();
            String date_format = getDateFromatedString(date);
            holder.date.setText(date_format);
        }
    }

    @Override
    public void onViewRecycled(@NonNull DiaryHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return action.size();
    }

    /**
     * Parses createdAt with the English-locale pattern that matches Date.toString output, then
     * keeps only the abbreviated month and two-digit day. A string that fails to parse logs its
     * stack trace and returns "", so the row shows an empty date.
     */
    public static String getDateFromatedString(String createdAt){
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH);
        try {
            date = sdf.parse(createdAt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return "";
        }
        // No locale is given here, so the month name follows the device's default locale even
        // though parsing used English.
        SimpleDateFormat relativeDateFormat = new SimpleDateFormat("MMM dd");
        return relativeDateFormat.format(date);
    }
}

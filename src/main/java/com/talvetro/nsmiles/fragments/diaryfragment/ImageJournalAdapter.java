/*
 * Binds DiaryData entries to rows showing the entry text, a month-and-day date and a picture. The
 * picture is decoded from the Base64 text stored in the entry's pic bytes. The Roboto typefaces
 * are loaded once per adapter in the constructor.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.model.DiaryData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ImageJournalAdapter extends RecyclerView.Adapter<ImageJournalAdapter.DiaryHolder> {
    @SuppressLint("StaticFieldLeak")
    public Activity activity;
    List<DiaryData> action;
    Typeface typeface_m, typeface_b, typeface_r;

    public ImageJournalAdapter(Activity activity, List<DiaryData> action) {
        Log.i("WellbingCategory", "in on wellbeing report adapter");
        this.activity = activity;
        this.action = action;

        typeface_m = ResourcesCompat.getFont(activity, R.font.roboto_medium);
        typeface_r = ResourcesCompat.getFont(activity, R.font.roboto_regular);
        typeface_b = ResourcesCompat.getFont(activity, R.font.roboto_bold);

    }

    @NonNull
    @Override
    public DiaryHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_journal_row, viewGroup, false);
        return new DiaryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final DiaryHolder holder, int position) {


        if (action != null) {
            // The date goes through getDateFromatedString, so a date_time that does not parse
            // leaves the row's date blank.
            holder.text.setText(action.get(position).getDescription());
            String converted_date = getDateFromatedString(action.get(position).getDate_time());
            holder.date.setText(converted_date);

            // The pic bytes are turned back into a String with the platform default charset, and
            // CommonUtils decodes that text into holder.image using the activity.
            String string_bitmap = new String(action.get(position).getPic_byte());
            CommonUtils.convertBase64toBitmap(activity, string_bitmap, holder.image);
        }
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must be non-null, since size() is called here without
        // the check onBindViewHolder makes.
        return action.size();
    }

    @Override
    public void onViewRecycled(@NonNull DiaryHolder holder) {
        super.onViewRecycled(holder);
    }

    public class DiaryHolder extends RecyclerView.ViewHolder {
        /**
         * Row views are looked up once per holder and reused across binds.
         */
        TextView date, text;
        ImageView image;

        public DiaryHolder(@NonNull View itemView) {
            super(itemView);

            date = itemView.findViewById(R.id.date);
            text = itemView.findViewById(R.id.text);
            image = itemView.findViewById(R.id.image);

        }
    }

    /**
     * Parses the Date.toString form written by the save screens and keeps month and day, such as
     * "Mar 04". Any parse failure returns "". The input is parsed in English, as Date.toString writes it.
     */
    public static String getDateFromatedString(String dateStr) {
        SimpleDateFormat formatInput = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH);
        Date cur_date = null;
        try {
            cur_date = formatInput.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (cur_date == null)
            return "";

        // The output uses the device's default locale, so month names follow the device language
        // even though the input is parsed in English.
        SimpleDateFormat formatOutput = new SimpleDateFormat("MMM dd");
        return formatOutput.format(cur_date);
    }
}

/*
 * RecyclerView adapter that shows one card per AssessmentReport. Each card has a title,
 * HTML-rendered short and full descriptions, and a star image chosen from the report's career
 * range percentage. The list is held by reference and its size is the item count. Binding reads
 * each field at its position and maps the percentage onto one of five star drawables.
 */
package com.talvetro.nsmiles.mvp.goalcombinedreport;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.model.AssessmentReport;

import java.util.List;

public class CareerAdapter extends RecyclerView.Adapter<CareerAdapter.CareerViewHolder> {

    Activity activity;
    List<AssessmentReport> assessmentReportList;
    /**
     * Scratch values reused by every bind; they only hold the most recently bound row's
     * percentage.
     */
    int career;
    float career_float;

    public CareerAdapter(Activity activity, List<AssessmentReport> assessmentReportList) {
        this.activity = activity;
        this.assessmentReportList = assessmentReportList;
    }

    @NonNull
    @Override
    public CareerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
        view = LayoutInflater.from(activity).inflate(R.layout.adapter_career, viewGroup, false);
        return new CareerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CareerViewHolder careerViewHolder, int i) {
        // An empty or null field clears whatever text the recycled holder already shows.
        if(assessmentReportList.get(i).getTitle()!= null && assessmentReportList.get(i).getTitle().length()>0){
            careerViewHolder.title.setText(assessmentReportList.get(i).getTitle());
        } else {
            careerViewHolder.title.setText("");
        }

        if(assessmentReportList.get(i).getShort_description()!= null && assessmentReportList.get(i).getShort_description().length()>0) {
            // Html.fromHtml renders the stored markup as styled text rather than showing the tags.
            careerViewHolder.short_description.setText(Html.fromHtml(assessmentReportList.get(i).getShort_description()));
        } else {
            careerViewHolder.short_description.setText("");
        }

        if(assessmentReportList.get(i).getDescription()!= null && assessmentReportList.get(i).getDescription().length()>0){
            careerViewHolder.description.setText(Html.fromHtml(assessmentReportList.get(i).getDescription()));
        } else {
            careerViewHolder.description.setText("");
        }

        // The percentage arrives as a string and must parse as a number, because Float.parseFloat
        // throws on null or non-numeric text. The cast truncates, so 20.9 becomes 20.
        career_float =  Float.parseFloat(assessmentReportList.get(i).getCareerRangePercentage());
        career = (int) career_float;

        // Bands of 20 after truncation: up to 20 gets one star, 21–40 two, 41–60 three, 61–80
        // four, and above 80 five. For example, 55.9 becomes 55 and gets three stars. Negative
        // values fall in the first band.
        if (career <= 20) {
            careerViewHolder.star_img.setImageDrawable(activity.getResources().getDrawable(R.drawable.onestar));
        } else if (career > 20 && career <= 40) {
            careerViewHolder.star_img.setImageDrawable(activity.getResources().getDrawable(R.drawable.twostar));
        } else if (career > 40 && career <= 60) {
            careerViewHolder.star_img.setImageDrawable(activity.getResources().getDrawable(R.drawable.threestar));
        } else if (career > 60 && career <= 80) {
            careerViewHolder.star_img.setImageDrawable(activity.getResources().getDrawable(R.drawable.fourstar));
        } else {
            careerViewHolder.star_img.setImageDrawable(activity.getResources().getDrawable(R.drawable.fivestar));
        }

    }

    @Override
    public int getItemCount() {
        return assessmentReportList.size();
    }

    /**
     * Looks up the four views once per inflated card, so each bind reuses them without searching
     * the layout again.
     */
    public class CareerViewHolder extends RecyclerView.ViewHolder {
        TextView title, short_description,description ;
        ImageView star_img;
        public CareerViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            star_img = itemView.findViewById(R.id.star_img);
            short_description = itemView.findViewById(R.id.short_description);
            description = itemView.findViewById(R.id.description);
        }
    }
}

/*
 * Binds a list of AssessmentReport items to cards inflated from adapter_achieve_exam, one card per
 * list entry. The activity and list come in through the constructor. A JobInterface set later
 * through setRedirectInterface receives each button tap with the whole list and the tapped
 * position, so the caller decides what happens. The header views appear only on the first card, so
 * the cards read as one titled section.
 */
package com.talvetro.nsmiles.mvp.assessments.student.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.model.AssessmentReport;
import com.talvetro.nsmiles.mvp.assessments.jobassessment.redirectinteface.JobInterface;

import java.util.List;

public class AchieveExamCategoryAdapter extends RecyclerView.Adapter<AchieveExamCategoryAdapter.RedirectViewHolder>{

    Activity activity;
    List<AssessmentReport> goalAssessmentsList;
    /**
     * Stays null until setRedirectInterface is called, so it must be set before the user can tap a
     * card button.
     */
    JobInterface redirectInterface;
    CommonUtils commonUtils;

    public AchieveExamCategoryAdapter(Activity activity,List<AssessmentReport> goalAssessmentReport){
        this.activity = activity;
        this.goalAssessmentsList = goalAssessmentReport;
        commonUtils = new CommonUtils();
    }

    public void setRedirectInterface(JobInterface redirectInterface){
        this.redirectInterface = redirectInterface;
    }

    @Override
    public RedirectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_achieve_exam, parent, false);
        return new RedirectViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RedirectViewHolder holder, final int position) {
        // Only position 0 shows the section title and subtitle. Every other row hides them with
        // GONE so they take no space. The else branch matters because a recycled holder may last
        // have been bound to row 0.
        if(position == 0) {
            holder.title.setVisibility(View.VISIBLE);
            holder.sub_title.setVisibility(View.VISIBLE);
        }else{
            holder.title.setVisibility(View.GONE);
            holder.sub_title.setVisibility(View.GONE);
        }

        holder.title_tv.setText(goalAssessmentsList.get(position).getTitle());
        holder.description_tv.setText(goalAssessmentsList.get(position).getDescription());
        // A completed value of 1 relabels the button REPORT; any other value sets the layout's
        // label back, as a recycled holder may show another row's.
        if(goalAssessmentsList.get(position).getCompleted() ==1){
            holder.premium_btn.setText("REPORT");
        } else {
            holder.premium_btn.setText("Premium");
        }
        holder.premium_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the adapter's own list and the position captured at bind time, so the
                // listener looks up the item itself.
                redirectInterface.onClickStartListener(goalAssessmentsList,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list directly, so the list must not be null. Changes to it
        // show only after the caller notifies the adapter.
        return goalAssessmentsList.size();
    }

    /**
     * Looks up the card's views once when the holder is created, so binding does not search the
     * view hierarchy again.
     */
    public class RedirectViewHolder extends RecyclerView.ViewHolder {
        TextView title_tv, description_tv,premium_btn, title, sub_title;
        LinearLayout card_layout;
        public RedirectViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            sub_title = itemView.findViewById(R.id.sub_title);
            title_tv = itemView.findViewById(R.id.title_tv);
            description_tv = itemView.findViewById(R.id.description_tv);
            premium_btn = itemView.findViewById(R.id.premium_btn);
            card_layout = itemView.findViewById(R.id.card_layout);
        }
    }
}

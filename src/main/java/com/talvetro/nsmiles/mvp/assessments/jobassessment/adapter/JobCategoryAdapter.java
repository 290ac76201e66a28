/*
 * Shows a list of AssessmentReport rows, each with a title, a description and a text button that
 * reads "Completed" when the row's getCompleted() is 1. A tap on that button passes the whole list
 * and the bound position to the JobInterface given through setRedirectInterface. The click
 * listener calls that interface with no null check, so it must be set before any row can be
 * tapped.
 */
package com.talvetro.nsmiles.mvp.assessments.jobassessment.adapter;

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

public class JobCategoryAdapter extends RecyclerView.Adapter<JobCategoryAdapter.RedirectViewHolder> {

    /**
     * The list is held by reference, so changes made to it by the owner show only after a notify
     * call on this adapter.
     */
    List<AssessmentReport> goalAssessmentsList;
    Activity activity;
    CommonUtils commonUtils;
    JobInterface redirectInterface;

    public void setRedirectInterface(JobInterface redirectInterface){
        this.redirectInterface=redirectInterface;
    }

    public JobCategoryAdapter(Activity activity, List<AssessmentReport>goalAssessmentsList){
        this.activity=activity;
        this.goalAssessmentsList=goalAssessmentsList;
        commonUtils=new CommonUtils();
    }

    @Override
    public RedirectViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_redirect_coach, viewGroup, false);
        return new RedirectViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RedirectViewHolder holder, final int position) {


        // Only a completed value of exactly 1 shows "Completed"; any other value sets the layout's
        // label back below, as a recycled holder may show another row's.
        if(goalAssessmentsList.get(position).getCompleted() == 1) {

            if(position == 0){
            holder.premium_btn.setText("Completed");
            }

            if(position == 1){
                holder.premium_btn.setText("Completed");
            }

            if(position == 2){
                holder.premium_btn.setText("Completed");
            }
        }


        holder.title_tv.setText(goalAssessmentsList.get(position).getTitle());
        holder.description_tv.setText(goalAssessmentsList.get(position).getDescription());


            if(goalAssessmentsList.get(position).getCompleted()==1){
                holder.premium_btn.setText("Completed");

            } else {
                holder.premium_btn.setText("Premium");
            }


        // position is final and captured when the row is bound, so the callback gets the index
        // from bind time, not a later layout position.
        holder.premium_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                redirectInterface.onClickStartListener(goalAssessmentsList,position);
            }
        });

    }





    @Override
    public int getItemCount() {
        // Row count follows the list size, so an empty list shows no rows.
        return goalAssessmentsList.size();
    }

    /**
     * Caches the views of adapter_redirect_coach once per holder so binding skips findViewById;
     * premium_btn is a TextView acting as the button.
     */
    public class RedirectViewHolder extends RecyclerView.ViewHolder {

        TextView title_tv, description_tv,premium_btn;
        LinearLayout card_layout;

        public RedirectViewHolder(View itemView) {
            super(itemView);
            title_tv = (TextView) itemView.findViewById(R.id.title_tv);
            description_tv = (TextView) itemView.findViewById(R.id.description_tv);
            premium_btn = (TextView) itemView.findViewById(R.id.premium_btn);
            card_layout= (LinearLayout) itemView.findViewById(R.id.card_layout);
        }
    }

}

/*
 * Shows a list of AssessmentReport entries as cards, each with a description, a good/bad/ok label
 * and a colour swatch chosen from that label. The adapter keeps the activity and the list it was
 * given. onCreateViewHolder inflates a card, and onBindViewHolder fills it by position. A tap on a
 * card opens an alert built from the same list entry. The list is held by reference, so changes to
 * it only appear after the adapter is told to refresh.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.studentreport;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.model.AssessmentReport;

import java.util.List;

public class CareerAdapter extends RecyclerView.Adapter<CareerAdapter.ViewHolder> {

    /**
     * A non-static inner class, so onClick can reach the adapter's activity and list directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView card_view;
        ImageView result_img;
        int adapterPosition = -1;
        TextView category_tv, result_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            card_view = (CardView) itemView.findViewById(R.id.card_view);
            category_tv = (TextView) itemView.findViewById(R.id.category_tv);
            result_tv = (TextView) itemView.findViewById(R.id.result_tv);
            result_img = (ImageView) itemView.findViewById(R.id.result_img);
            card_view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.card_view:
                    // The position is read at click time, so the dialog uses whatever entry sits
                    // at that index in the list when the card is tapped.
                    adapterPosition = getAdapterPosition();
                    // The arguments are the description, then the title joined directly to the
                    // result with no separator, then the button label; for example, "Level: " and
                    // "Good" become "Level: Good".
                    CommonUtils.alertDialog(activity, assessmentReportList.get(adapterPosition).getDescription(), assessmentReportList.get(adapterPosition).getIp_title().concat(assessmentReportList.get(adapterPosition).getResult()), "ok");
                    break;
            }
        }
    }

    Activity activity;
    List<AssessmentReport> assessmentReportList;

    public CareerAdapter(Activity activity, List<AssessmentReport> assessmentReportList) {
        this.activity = activity;
        this.assessmentReportList = assessmentReportList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent is passed
        // only so the layout params from the XML take effect.
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_career_report, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.category_tv.setText(assessmentReportList.get(position).getDescription());
        holder.result_tv.setText(assessmentReportList.get(position).getGood_bad_ok());
        // The match ignores case, so "good" and "Good" both pick the good colour; any value other
        // than GOOD or OK falls through to the bad colour.
        if (assessmentReportList.get(position).getGood_bad_ok().equalsIgnoreCase("GOOD")) {
            holder.result_img.setBackgroundColor(activity.getResources().getColor(R.color.good));
        } else if (assessmentReportList.get(position).getGood_bad_ok().equalsIgnoreCase("OK")) {
            holder.result_img.setBackgroundColor(activity.getResources().getColor(R.color.ok));
        } else {
            holder.result_img.setBackgroundColor(activity.getResources().getColor(R.color.bad));
        }
    }

    @Override
    public int getItemCount() {
        return assessmentReportList.size();
    }
}

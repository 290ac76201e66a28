/*
 * Binds each CorporateModel to a row of the assessment list, showing its title, time and a
 * Glide-loaded image. The model's status picks one of two states: a completed row reads "View" and
 * shows a range chip coloured by its range name, and any other row reads "Start" and shows its
 * time. The row views are recycled, so each bind sets visibility and text in both states. A tap
 * anywhere on a row goes to the listener set through setCardOnClickListener, together with the
 * whole list and the tapped position.
 */
package com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.CorporateModel;

import java.util.List;

public class WellBeingAssessmentAdapter extends RecyclerView.Adapter<WellBeingAssessmentAdapter.ViewHolder> {

    private CardOnClickListener cardOnClickListener;

    private Context context;
    private List<CorporateModel> corporateModelList;
    String rangeString;
    /**
     * Keeps the given list itself, so the rows follow whatever that list holds when they are
     * bound.
     */
    public WellBeingAssessmentAdapter(Context context, List<CorporateModel> corporateModelList) {
        this.context = context;
        this.corporateModelList = corporateModelList;
    }


    /**
     * Must be called before any row is tapped, because the holder's click handler calls this
     * listener without a null check.
     */
    public void setCardOnClickListener(CardOnClickListener cardOnClickListener) {
        this.cardOnClickListener = cardOnClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_assessment_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Completed rows get the complete progress drawable, a visible range chip with the range
        // text and a hidden time.
        if (corporateModelList.get(position).isAssessmentStatus()) {
            holder.area_tv.setText("View");
            holder.progress_bar.setBackground(context.getResources().getDrawable(R.drawable.progress_bar_complete));
            holder.reange_background.setVisibility(View.VISIBLE);
            holder.remaining_time.setVisibility(View.GONE);
            holder.range_tv.setText(corporateModelList.get(position).getRange());

            // The range name sets the chip colour case-insensitively, for example "thriving" gives
            // the thriving colour; a null or unlisted range leaves the card's current colour
            // unchanged.
            if (corporateModelList.get(position).getRange() != null) {
                if (corporateModelList.get(position).getRange().equalsIgnoreCase("In Crisis")) {
                    holder.reange_background.setCardBackgroundColor(context.getResources().getColor(R.color.incrisis));
                } else if (corporateModelList.get(position).getRange().equalsIgnoreCase("Struggling")) {
                    holder.reange_background.setCardBackgroundColor(context.getResources().getColor(R.color.strulling));
                } else if (corporateModelList.get(position).getRange().equalsIgnoreCase("Surviving")) {
                    holder.reange_background.setCardBackgroundColor(context.getResources().getColor(R.color.surviving));
                } else if (corporateModelList.get(position).getRange().equalsIgnoreCase("Thriving")) {
                    holder.reange_background.setCardBackgroundColor(context.getResources().getColor(R.color.thriving));
                } else if (corporateModelList.get(position).getRange().equalsIgnoreCase("Excelling")) {
                    holder.reange_background.setCardBackgroundColor(context.getResources().getColor(R.color.excelling));
                }
            }

        } else {
            // A row not yet taken hides the range chip and shows "Start" and its time again.
            holder.reange_background.setVisibility(View.GONE);
            holder.remaining_time.setVisibility(View.VISIBLE);
            holder.area_tv.setText("Start");
            holder.progress_bar.setBackground(context.getResources().getDrawable(R.drawable.progress_bar_incomplete));
        }

        Log.i("WellbeingCategory","IN bind view Time is "+corporateModelList.get(position).getAssessmentTime());


        // Title and time are set in both states; in completed rows the time text is set but stays
        // hidden.
        holder.nameOfAssessement.setText(corporateModelList.get(position).getTitle());
        holder.remaining_time.setText(corporateModelList.get(position).getAssessmentTime());
        // Glide caches on disk, shows the placeholder until the image loads, and centre-crops it
        // into the row image.
        Glide.with(context)
                .load(corporateModelList.get(position).getImage_url())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.placeholder)
                .centerCrop()
                .into(holder.coach_gratitude_img);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return corporateModelList != null ? corporateModelList.size() : 0;
    }

    public interface CardOnClickListener {

        void onDetailsButtonClicked(List<CorporateModel> corporateModelList, int position);

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView descriptionOfAssessement, area_tv;
        private TextView nameOfAssessement, range_tv;

        private TextView remaining_time;
        CardView reange_background;
        private ImageView coach_gratitude_img;
        private boolean assessment_completed_status = false;
        private RelativeLayout parent_layout;
        ImageView progress_bar;

        public ViewHolder(View itemView) {
            super(itemView);

            nameOfAssessement = itemView.findViewById(R.id.nameOfAssessement);
            area_tv = itemView.findViewById(R.id.area_tv);
            remaining_time = itemView.findViewById(R.id.remaining_time);
            coach_gratitude_img = itemView.findViewById(R.id.coach_gratitude_img);
            progress_bar = itemView.findViewById(R.id.progress_bar);
            reange_background = itemView.findViewById(R.id.reange_background);
            range_tv = itemView.findViewById(R.id.range_tv);
            // The whole row view is the click target, not a single button.
            itemView.setOnClickListener(this);

        }


        @Override
        public void onClick(View v) {
            // The switch has only a default branch, so every click goes to the listener with the
            // holder's current adapter position.
            switch (v.getId()) {
                default:
                    cardOnClickListener.onDetailsButtonClicked(corporateModelList, getAdapterPosition());
                    break;
            }
        }
    }
}

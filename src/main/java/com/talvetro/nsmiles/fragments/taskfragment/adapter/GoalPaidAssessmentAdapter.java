/*
 * Shows each GoalPaidAssessModel as a card in a RecyclerView. onCreateViewHolder inflates the
 * adapter_paid_assessment row and wraps it in an AchieveViewHolder, which looks its views up once.
 * onBindViewHolder writes the model's title and description into that row's text views. It picks
 * the row's image by position through CommonUtils.
 */
package com.talvetro.nsmiles.fragments.taskfragment.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.model.GoalPaidAssessModel;

import java.util.List;

public class GoalPaidAssessmentAdapter extends RecyclerView.Adapter<GoalPaidAssessmentAdapter.AchieveViewHolder> {

    private Activity activity;
    /**
     * Each bind and getItemCount read this list when they are called, so the row count is its size
     * at that moment.
     */
    List<GoalPaidAssessModel> goalPaidAssessModelList;
    CommonUtils commonUtils;
    public GoalPaidAssessmentAdapter(Activity activity, List<GoalPaidAssessModel> goalPaidAssessModelList) {
        this.activity = activity;
        this.goalPaidAssessModelList = goalPaidAssessModelList;
        commonUtils=new CommonUtils();

    }
    @NonNull
    @Override
    public GoalPaidAssessmentAdapter.AchieveViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView adds the row to the parent itself. Passing
        // the parent still gives the row its layout params.
        View view = inflater.inflate(R.layout.adapter_paid_assessment, viewGroup, false);

        // The holder runs findViewById once per inflated row, so binding a recycled row does no
        // more lookups.
        AchieveViewHolder viewHolder = new AchieveViewHolder(view);

        return viewHolder;


    }

    @Override
    public void onBindViewHolder(@NonNull GoalPaidAssessmentAdapter.AchieveViewHolder achieveViewHolder, int i) {

        achieveViewHolder.area_of_goal.setText(goalPaidAssessModelList.get(i).getIp_title());


        achieveViewHolder.one_action.setText(goalPaidAssessModelList.get(i).getDescription());


        // The image is chosen from the adapter position i, not from anything in the model. Row 0
        // always gets the same image, whatever item sits there.
        commonUtils.setWellBeingAssessImages(activity,i,achieveViewHolder.emotion_image);

        
    }

    @Override
    public int getItemCount() {
        return goalPaidAssessModelList.size();

    }



    /**
     * Not static, so each holder keeps a reference to its adapter.
     */
    public class AchieveViewHolder extends RecyclerView.ViewHolder
    {
        ImageView emotion_image;
        CardView achieve_card_view;
        TextView area_of_goal;
        TextView one_action;
        Button set_goal_button;
        public AchieveViewHolder(@NonNull View itemView) {
            super(itemView);
            achieve_card_view=(CardView) itemView.findViewById(R.id.achieve_card_view);
            emotion_image=(ImageView)itemView.findViewById(R.id.emotion_image);
            area_of_goal=(TextView)itemView.findViewById(R.id.area_of_goal);
            one_action=(TextView)itemView.findViewById(R.id.one_action);
            set_goal_button=(Button)itemView.findViewById(R.id.set_goal_button);
        }
    }
}

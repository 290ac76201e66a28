/*
 * Shows completed tasks in cards. Each card has a header, a result, a value text and a pen icon
 * whose colour follows the task's status code. Every bind reads all its fields from the
 * CompletedTask at the position, and the holder keeps no data between binds.
 */
package com.talvetro.nsmiles.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.model.CompletedTask;

import java.util.List;

public class GoalsCompletedWeekTaskAdapter extends RecyclerView.Adapter<GoalsCompletedWeekTaskAdapter.WeekViewHolder> {
    private List<CompletedTask> completedTaskList;
    private Activity activity;

    public GoalsCompletedWeekTaskAdapter(Activity activity, List<CompletedTask> completedTaskList) {
        this.completedTaskList = completedTaskList;
        this.activity = activity;
    }

    @Override
    public WeekViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_completed_week_task, parent, false);
        return new WeekViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WeekViewHolder holder, int position) {
        // All three texts are overwritten on each bind, so a reused card shows only the current
        // task.
        holder.task_header_tv.setText(completedTaskList.get(position).getTask_header());
        holder.result_tv.setText(completedTaskList.get(position).getTask_result());
        holder.one_action_tv.setText(completedTaskList.get(position).getTask_value());

        // Icon for each task
        if (completedTaskList.get(position).getTask_status().equalsIgnoreCase("1")) {
            holder.status_img.setImageDrawable(activity.getResources().getDrawable(R.drawable.pen_green));
        } else if (completedTaskList.get(position).getTask_status().equalsIgnoreCase("2")) {
            holder.status_img.setImageDrawable(activity.getResources().getDrawable(R.drawable.pen_yellow));

        } else{
            holder.status_img.setImageDrawable(activity.getResources().getDrawable(R.drawable.pen_red));

        }
    }

    @Override
    public int getItemCount() {
        return completedTaskList.size();
    }

    /**
     * Finds the card's views once per holder, so binding only sets their contents.
     */
    public class WeekViewHolder extends RecyclerView.ViewHolder {
        CardView task_card;
        TextView task_header_tv;
        ImageView status_img;
        TextView result_tv;
        TextView one_action_tv;

        public WeekViewHolder(View itemView) {
            super(itemView);
            task_card = itemView.findViewById(R.id.task_card);
            task_header_tv = itemView.findViewById(R.id.task_header_tv);
            result_tv = itemView.findViewById(R.id.result_tv);
            one_action_tv = itemView.findViewById(R.id.one_action_tv);
            status_img = itemView.findViewById(R.id.status_img);
        }
    }
}

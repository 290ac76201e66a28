/*
 * Binds one row per TableData entry of the life-readiness report into cards inflated from
 * general_wellbeing_adapter. Each row shows a 1-based area number, the description and message
 * rendered as HTML, and the desired and user percentages passed through DataManager.roundNumber.
 * The adapter keeps a reference to the caller's list, so it shows whatever that list holds.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.LifeReadyness;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.model.TableData;

import java.util.List;

public class LifeReadynessAdapter extends RecyclerView.Adapter<LifeReadynessAdapter.ViewHolder> {
    private Activity activity;
    private List<TableData> tableDataList;
    private DataManager dataManager;
    public LifeReadynessAdapter(DataManager dataManager, Activity activity, List<TableData> tableDataList) {
        this.activity = activity;
        this.tableDataList = tableDataList;
        this.dataManager = dataManager;
    }

    /**
     * Looks up the row's card and text views once per inflated row, so binding does not repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CardView life_card_view;
        TextView area_number_txt, description_tv, desire_score_tv, user_score_tv, range_tv, message_tv;

        public ViewHolder(View view) {
            super(view);
            life_card_view = (CardView)view.findViewById(R.id.life_card_view);
            area_number_txt = (TextView)view.findViewById(R.id.area_number_txt);
            description_tv = (TextView)view.findViewById(R.id.description_tv);
            desire_score_tv = (TextView)view.findViewById(R.id.desire_score_tv);
            user_score_tv = (TextView)view.findViewById(R.id.user_score_tv);
            range_tv = (TextView)view.findViewById(R.id.range_tv);
            message_tv = (TextView)view.findViewById(R.id.message_tv);

        }
    }


    @Override
    public LifeReadynessAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving attachment to the RecyclerView.
        View itemView = LayoutInflater.from(activity)
                .inflate(R.layout.general_wellbeing_adapter, parent, false);

        return new LifeReadynessAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LifeReadynessAdapter.ViewHolder holder, int position) {

        if (tableDataList != null && tableDataList.size() > 0){
            // Position 0 shows as 1, which matches the numbers used as radar chart axis labels in
            // LifeReadynessImplementation.
            holder.area_number_txt.setText(String.valueOf(position + 1));
            holder.description_tv.setText(Html.fromHtml(tableDataList.get(position).getDescription()));
            // Both scores go through roundNumber with 0 as the second argument, while the chart
            // passes 1 for the same user percentage.
            holder.desire_score_tv.setText(String.valueOf(dataManager.roundNumber(tableDataList.get(position).getDesiredPercenatge(), 0)));
            holder.user_score_tv.setText(String.valueOf(dataManager.roundNumber(tableDataList.get(position).getUserPercenatge(), 0)));
            // The range text is always blanked, so a recycled row never keeps range text from an
            // earlier binding.
            holder.range_tv.setText("");
            holder.message_tv.setText(Html.fromHtml(tableDataList.get(position).getIpMessage()));
        }

    }


    @Override
    public int getItemCount() {
        return tableDataList.size();
    }
}

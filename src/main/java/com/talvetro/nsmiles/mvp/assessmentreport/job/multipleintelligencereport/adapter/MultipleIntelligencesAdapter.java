/*
 * Binds a list of TableDatum rows to cards from the personal_ability_adapter layout. Each card
 * shows the row's 1-based position, its description, a score label and its HTML message. The
 * caller supplies the list and the adapter only reads it; the DataManager is used only to round
 * the range percentage for display.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.multipleintelligencereport.adapter;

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
import com.talvetro.nsmiles.mvp.assessmentreport.job.multipleintelligencereport.model.TableDatum;

import java.util.List;

public class MultipleIntelligencesAdapter extends RecyclerView.Adapter<MultipleIntelligencesAdapter.ViewHolder> {


    /**
     * Rows in display order, read by position in onBindViewHolder and sized in getItemCount, so
     * the list must be non-null once the adapter is attached.
     */
    private List<TableDatum> tableDataList;
    private Activity activity;
    private DataManager dataManager;


    //constructor

    public MultipleIntelligencesAdapter(DataManager dataManager, Activity activity, List<TableDatum> tableDataList) {
        this.activity = activity;
        this.tableDataList = tableDataList;
        this.dataManager = dataManager;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating through the Activity applies its theme, and attachToRoot is false because
        // RecyclerView adds the row view itself.
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.personal_ability_adapter, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (tableDataList != null && tableDataList.size() > 0) {
            // Numbering is 1-based, so position 0 shows "1".
            holder.area_number_txt.setText(String.valueOf((position + 1)));
            holder.description_tv.setText(tableDataList.get(position).getDescription());
            // The range percentage is shown, not getScore; if roundNumber yields 72.5 the label
            // reads "Score : 72.5".
            holder.user_score_tv.setText(String.valueOf("Score : " + dataManager.roundNumber(tableDataList.get(position).getRangePercentage(), 1)));
            // The message holds HTML markup, so it is parsed into styled text rather than shown as
            // raw tags.
            holder.ip_message.setText(Html.fromHtml(tableDataList.get(position).getIpMessage()));

        }


    }

    @Override
    public int getItemCount() {

        return tableDataList.size();
    }

    //..........................................View Holder........................................
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView area_number_txt, description_tv, user_score_tv, ip_message;
        CardView life_card_view;

        /**
         * Each view is looked up once per inflated row, so binding a recycled row needs no further
         * findViewById calls.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            life_card_view = itemView.findViewById(R.id.life_card_view);
            area_number_txt = itemView.findViewById(R.id.area_number_txt);
            description_tv = itemView.findViewById(R.id.description_tv);
            user_score_tv = itemView.findViewById(R.id.user_score_tv);
            ip_message = itemView.findViewById(R.id.ip_message);

        }
    }


}

/*
 * Binds a list of TableDatum rows to cards inflated from career_adapter, one card per row. Each
 * card shows the row's description, score, ip content, key skills, supporting skills and attitude
 * text, and every field is rendered through Html.fromHtml so HTML markup in the server strings is
 * shown as formatted text. The list is held by reference, so the adapter shows whatever that list
 * holds when the RecyclerView asks for rows.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.careermodel.TableDatum;

import java.util.List;

public class CareerAdapter extends RecyclerView.Adapter<CareerAdapter.ViewHolder> {

    private Activity activity;
    private List<TableDatum> tableDataList;
    private DataManager dataManager;

    /**
     * dataManager is stored but not read by the adapter's shown methods.
     */
    public CareerAdapter(DataManager dataManager, Activity activity,List<TableDatum> tableData){
        this.activity = activity;
        this.tableDataList = tableData;
        this.dataManager = dataManager;
    }

    /**
     * Looks up every text view once per inflated card, so rebinding a recycled card only sets
     * text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        CardView life_card_view;
        TextView description_tv,user_score_tv,ip_content,supporting_skill,key_skill,attitude;

        public ViewHolder(View itemView) {
            super(itemView);
            life_card_view = (CardView)itemView.findViewById(R.id.life_card_view);
            ip_content = (TextView)itemView.findViewById(R.id.ip_content);

            description_tv = (TextView)itemView.findViewById(R.id.description_tv);
            user_score_tv = (TextView)itemView.findViewById(R.id.user_score_tv);
            key_skill = (TextView)itemView.findViewById(R.id.key_skill);
            supporting_skill = (TextView)itemView.findViewById(R.id.supporting_skill);
            attitude = (TextView)itemView.findViewById(R.id.attitude);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against parent without attaching, as RecyclerView requires; the activity
        // supplies the inflater's context.
        View v = LayoutInflater.from(activity).inflate(R.layout.career_adapter,parent,false);
        return new CareerAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The guard skips binding for an empty list, though getItemCount already yields no
        // positions then.
        if (tableDataList != null && tableDataList.size() > 0){
            holder.description_tv.setText(Html.fromHtml(tableDataList.get(position).getDescription()));
            // The Integer score becomes text through String.valueOf before the HTML pass, e.g. 42
            // shows as "42".
            holder.user_score_tv.setText(Html.fromHtml(String.valueOf(tableDataList.get(position).getScore())));
            holder.ip_content.setText(Html.fromHtml(tableDataList.get(position).getIpContent()));
            holder.supporting_skill.setText(Html.fromHtml(tableDataList.get(position).getSupportingSkills()));
            holder.key_skill.setText(Html.fromHtml(tableDataList.get(position).getKeySkills()));
            holder.attitude.setText(Html.fromHtml(tableDataList.get(position).getAttitudeResults()));
        }
    }

    /**
     * Reports the list size, so positions run from 0 to size minus 1 and match list indexes in
     * onBindViewHolder.
     */
    @Override
    public int getItemCount() {
        return tableDataList.size();
    }
}

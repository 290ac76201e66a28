/*
 * Binds a list of RelaxImage items to grid cells. Each cell shows a background image and a title.
 * The adapter keeps the caller's list and reads it on every bind, so the list's size and contents
 * at bind time decide what appears.
 */
package com.talvetro.nsmiles.mvp.rectanglemindspa;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.model.RelaxImage;

import java.util.List;

/**
 * This class use for mind spa adapter
 */
public class MindSpaAdapter extends RecyclerView.Adapter<MindSpaAdapter.ViewHolder> {

    private Activity activity;
    List<RelaxImage> relaxImageList;

    public MindSpaAdapter(Activity activity, List<RelaxImage> relaxImageList) {
        this.activity = activity;
        this.relaxImageList = relaxImageList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mindspa_adapter, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // getImage_value is used as a drawable resource id for the background, and the title text
        // is set directly.
        holder.relax_img.setBackgroundResource(relaxImageList.get(position).getImage_value());
        holder.title_tv.setText(relaxImageList.get(position).getImage_title());
    }

    @Override
    public int getItemCount() {
        return relaxImageList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView relax_img;
        TextView title_tv;

        public ViewHolder(View v) {
            super(v);
            // Both views are looked up once for each holder and reused when RecyclerView recycles
            // the holder for another position.
            title_tv = (TextView) itemView.findViewById(R.id.title_tv);
            relax_img = (ImageView) itemView.findViewById(R.id.relax_img);
        }
    }
}

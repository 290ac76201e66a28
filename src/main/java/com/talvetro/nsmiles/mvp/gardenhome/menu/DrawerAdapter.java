/*
 * Shows a list of DrawerItem, in which each item builds and binds its own view. A click goes
 * through setSelected, which updates the items' checked flags, rebinds the rows and reports the
 * position to the listener.
 */
package com.talvetro.nsmiles.mvp.gardenhome.menu;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Lists the drawer items. A click on a selectable item checks it, unchecks the others and reports
 * its position to the listener.
 */
public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.ViewHolder> {

    /**
     * This is the caller's list, not a copy, and the adapter changes the items' checked state in
     * place.
     */
    private final List<DrawerItem> items;
    private OnItemSelectedListener listener;

    public DrawerAdapter(List<DrawerItem> items) {
        this.items = items;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Each position is its own view type, so every item builds its own holder.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type equals the position, so items.get(viewType) returns the item for that row.
        final ViewHolder holder = items.get(viewType).createViewHolder(parent);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position read at click time can be NO_POSITION while the list is being laid
                // out; setSelected ignores that case.
                setSelected(holder.getAbsoluteAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        items.get(position).bindViewHolder(holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void setSelected(int position) {
        // A click on an item that is not selectable changes nothing and does not reach the
        // listener.
        if (position == RecyclerView.NO_POSITION || !items.get(position).isSelectable()) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            // This loop leaves exactly one item checked, the clicked one, and clears every other
            // item.
            items.get(i).setChecked(i == position);
        }
        // Every row is rebound so that both the newly checked item and the one it replaced redraw
        // their tints.
        notifyDataSetChanged();
        // The listener is optional; with none set, selection still updates the rows.
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}

/*
 * Drawer entry that produces a blank view of fixed height to separate rows.
 */
package com.talvetro.nsmiles.mvp.gardenhome.menu;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An empty gap of the given height in dp between drawer rows; it cannot be selected.
 */
public class SpaceItem extends DrawerItem {

    private final int spaceDp;

    public SpaceItem(int spaceDp) {
        this.spaceDp = spaceDp;
    }

    @Override
    public DrawerAdapter.ViewHolder createViewHolder(ViewGroup parent) {
        View space = new View(parent.getContext());
        // Converts dp to pixels and truncates the result, so 9 dp at density 1.5 gives 13.5, which
        // becomes 13 px.
        int height = (int) (spaceDp * parent.getResources().getDisplayMetrics().density);
        space.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return new DrawerAdapter.ViewHolder(space);
    }

    @Override
    public void bindViewHolder(DrawerAdapter.ViewHolder holder) {
    }

    @Override
    public boolean isSelectable() {
        // Returning false makes DrawerAdapter.setSelected return early, so taps on the gap are
        // ignored.
        return false;
    }
}

package com.talvetro.nsmiles.mvp.gardenhome.menu;

import android.view.ViewGroup;

/**
 * One row of the garden home drawer. DrawerAdapter asks each item for its own view holder and
 * lets it bind itself.
 */
public abstract class DrawerItem {

    protected boolean checked;

    public abstract DrawerAdapter.ViewHolder createViewHolder(ViewGroup parent);

    public abstract void bindViewHolder(DrawerAdapter.ViewHolder holder);

    public DrawerItem setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Only selectable items can be checked and reported to the listener.
     */
    public boolean isSelectable() {
        return true;
    }
}

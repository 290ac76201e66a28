/*
 * Drawer row that inflates an icon and title layout and colours them according to the checked flag
 * set by DrawerAdapter. The tints are set through chained with* calls before the item goes into
 * the adapter.
 */
package com.talvetro.nsmiles.mvp.gardenhome.menu;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetro.nsmiles.R;

/**
 * A drawer row with an icon and a title, tinted with one pair of colours when checked and another
 * when not.
 */
public class SimpleItem extends DrawerItem {

    private final Drawable icon;
    private final String title;
    /**
     * The tints are ARGB colour ints that default to 0, and 0 is fully transparent, so a tint left
     * unset can make the title invisible.
     */
    private int iconTint;
    private int textTint;
    private int selectedIconTint;
    private int selectedTextTint;

    public SimpleItem(Drawable icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    /**
     * Each with* method returns this, so an item can be built in one chained expression.
     */
    public SimpleItem withIconTint(int iconTint) {
        this.iconTint = iconTint;
        return this;
    }

    public SimpleItem withTextTint(int textTint) {
        this.textTint = textTint;
        return this;
    }

    public SimpleItem withSelectedIconTint(int selectedIconTint) {
        this.selectedIconTint = selectedIconTint;
        return this;
    }

    public SimpleItem withSelectedTextTint(int selectedTextTint) {
        this.selectedTextTint = selectedTextTint;
        return this;
    }

    @Override
    public DrawerAdapter.ViewHolder createViewHolder(ViewGroup parent) {
        // The view is not attached to the parent here (false), because RecyclerView adds it
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drawer_option, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(DrawerAdapter.ViewHolder holder) {
        // The cast holds because the adapter gives each position its own view type, so this holder
        // came from this item's createViewHolder.
        ViewHolder itemHolder = (ViewHolder) holder;
        itemHolder.title.setText(title);
        // The checked flag picks the pair: the selected tints when checked, the plain tints
        // otherwise.
        itemHolder.title.setTextColor(checked ? selectedTextTint : textTint);
        itemHolder.icon.setImageDrawable(icon);
        itemHolder.icon.setColorFilter(checked ? selectedIconTint : iconTint);
    }

    /**
     * This inner ViewHolder has the same simple name as DrawerAdapter.ViewHolder and extends it,
     * which lets the adapter's holder type carry the icon and title views.
     */
    static class ViewHolder extends DrawerAdapter.ViewHolder {
        private final ImageView icon;
        private final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
        }
    }
}

/*
 * Fluent setters store the drawer options, and inject then rebuilds the activity's view tree. It
 * takes the first child of android.R.id.content out, inflates the menu layout, and wraps both in a
 * SlidingRootNav that replaces them. If a toolbar was given, its navigation icon becomes a
 * DrawerArrowDrawable that opens and closes the menu.
 */
package com.talvetro.nsmiles.customnavigation;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;

/**
 * Collects the drawer options, then inject() moves the activity's content view into a
 * SlidingRootNav with the menu layout underneath. Call it after setContentView.
 */
public class SlidingRootNavBuilder {

    private final Activity activity;
    private Toolbar toolbar;
    private boolean menuOpened;
    private boolean contentClickableWhenMenuOpened = true;
    private Bundle savedState;
    private int menuLayout;

    public SlidingRootNavBuilder(Activity activity) {
        this.activity = activity;
    }

    public SlidingRootNavBuilder withToolbarMenuToggle(Toolbar toolbar) {
        this.toolbar = toolbar;
        return this;
    }

    public SlidingRootNavBuilder withMenuOpened(boolean opened) {
        this.menuOpened = opened;
        return this;
    }

    public SlidingRootNavBuilder withContentClickableWhenMenuOpened(boolean clickable) {
        this.contentClickableWhenMenuOpened = clickable;
        return this;
    }

    /**
     * With a saved state the activity is being recreated, and the open state comes back from the
     * view's saved state instead of withMenuOpened.
     */
    public SlidingRootNavBuilder withSavedState(Bundle savedState) {
        this.savedState = savedState;
        return this;
    }

    public SlidingRootNavBuilder withMenuLayout(int menuLayout) {
        this.menuLayout = menuLayout;
        return this;
    }

    /**
     * Needs setContentView to have run already and withMenuLayout to hold a valid layout id. Only
     * child 0 of the content frame is moved, so any other children stay on top of the new root.
     */
    public SlidingRootNav inject() {
        ViewGroup contentParent = activity.findViewById(android.R.id.content);
        View content = contentParent.getChildAt(0);
        // A view can have only one parent, so content must leave the frame before SlidingRootNav
        // adds it. Otherwise addView throws IllegalStateException.
        contentParent.removeView(content);
        // Passing the frame with attachToRoot false gives the menu layout params from that parent
        // without adding it there.
        View menu = LayoutInflater.from(activity).inflate(menuLayout, contentParent, false);
        final SlidingRootNav rootNav = new SlidingRootNav(activity, menu, content);
        rootNav.setContentClickableWhenMenuOpened(contentClickableWhenMenuOpened);
        contentParent.addView(rootNav);
        if (toolbar != null) {
            DrawerArrowDrawable toggleIcon = new DrawerArrowDrawable(activity);
            rootNav.setToggleIcon(toggleIcon);
            toolbar.setNavigationIcon(toggleIcon);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rootNav.isMenuOpened()) {
                        rootNav.closeMenu();
                    } else {
                        rootNav.openMenu();
                    }
                }
            });
        }
        // On recreation SlidingRootNav keeps a fixed id, so onRestoreInstanceState sets the open
        // state later. Applying withMenuOpened here too would only be overwritten.
        if (savedState == null) {
            rootNav.setMenuOpened(menuOpened);
        }
        return rootNav;
    }
}

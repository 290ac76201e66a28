package com.talvetro.nsmiles.customnavigation;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

import com.talvetro.nsmiles.R;

/**
 * Root layout that SlidingRootNavBuilder puts around an activity's content: the menu lies
 * underneath, and opening the menu slides the content to the right to uncover it. The open state
 * survives activity recreation through the view's saved state.
 */
public class SlidingRootNav extends FrameLayout {

    private static final int MENU_WIDTH_DP = 240;
    private View menu;
    private View content;
    private boolean menuOpened;
    private boolean contentClickableWhenMenuOpened = true;
    private DrawerArrowDrawable toggleIcon;

    SlidingRootNav(Context context, View menu, View content) {
        super(context);
        setId(R.id.sliding_root_nav);
        this.menu = menu;
        this.content = content;
        addView(menu);
        addView(content);
    }

    void setContentClickableWhenMenuOpened(boolean clickable) {
        contentClickableWhenMenuOpened = clickable;
    }

    void setToggleIcon(DrawerArrowDrawable toggleIcon) {
        this.toggleIcon = toggleIcon;
    }

    public boolean isMenuOpened() {
        return menuOpened;
    }

    public void openMenu() {
        setMenuOpened(true);
    }

    public void closeMenu() {
        setMenuOpened(false);
    }

    void setMenuOpened(boolean opened) {
        menuOpened = opened;
        float offset = opened ? MENU_WIDTH_DP * getResources().getDisplayMetrics().density : 0f;
        content.animate().translationX(offset).start();
        // Hidden while closed, so it never shows through a content view without a background.
        menu.setVisibility(opened ? VISIBLE : INVISIBLE);
        if (toggleIcon != null) {
            toggleIcon.setProgress(opened ? 1f : 0f);
        }
    }

    /**
     * While the menu is open and the content is not clickable, a touch on the content is taken
     * here and a tap closes the menu.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (menuOpened && !contentClickableWhenMenuOpened && ev.getX() >= content.getTranslationX()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (menuOpened && !contentClickableWhenMenuOpened) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                closeMenu();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("super", super.onSaveInstanceState());
        state.putBoolean("menu_opened", menuOpened);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("super"));
        setMenuOpened(bundle.getBoolean("menu_opened"));
    }
}

/*
 * Callback contract for breathing card events: a tap at a list position, hiding a view at a
 * position, and reporting card size.
 */
package com.talvetro.nsmiles.mvp.breathing;

import android.view.View;

import java.util.List;

public interface BreathingActivityOnClickListener {

    void relaxActivityOnClickListener(List<String> activity_list, int mPosition);
    void hideLastView(View holder, int position, int size);
    void getFirstCardSize(int parent_width, int parent_height);
}

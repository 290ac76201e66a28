/*
 * Callback contract for a relax activity list: a tap on a category at a position, the first card's
 * measured size, and a line view to hide.
 */
package com.talvetro.nsmiles.fragments.relaxandrelievefragment.relaxinterface;

import android.view.View;

import java.util.List;

public interface RelaxActivityOnClickListener {
    public void relaxActivityOnClickListener(List<String> category_categotyList, int position);

    public void getFirstCardSize(int width, int height);

    public void hideLastView(View lineView, int width, int height);

}

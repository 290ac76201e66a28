/*
 * Row callbacks for the profile lists: one hides a row's line view given its position and the list
 * size, the other reports a click on a card together with the backing list.
 */
package com.talvetro.nsmiles.mvp.secondaryprofile.secondaryinterface;

import android.view.View;
import android.widget.LinearLayout;

import com.talvetro.nsmiles.mvp.secondaryprofile.model.SecondaryModel;

import java.util.List;

public interface SecondaryOnRecyclerView {
    void onHideViewLine(View view, int position, int size);

    void onItemClickListener(View view, LinearLayout llcard, int position, List<SecondaryModel> cardList);
}

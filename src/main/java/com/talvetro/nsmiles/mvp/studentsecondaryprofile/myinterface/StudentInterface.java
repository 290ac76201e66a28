/*
 * Callback that receives a clicked card's view, its row layout, its position and the adapter's
 * label array.
 */
package com.talvetro.nsmiles.mvp.studentsecondaryprofile.myinterface;

import android.view.View;
import android.widget.LinearLayout;

public interface StudentInterface {

    void onItemClickListener(View view, LinearLayout complete_layout, int row_index, String[] myPositionOfStudent);
}

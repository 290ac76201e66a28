/*
 * Presenter contract with three calls; only saveGratitudeData takes input, an Android EditText
 * widget.
 */
package com.talvetro.nsmiles.mvp.gratitude.presenter;

import android.widget.EditText;

public interface GratitudeDailyPresenter {

   void loadGratitudeDailyData();
   void saveGratitudeData(EditText et_content);
   void Edit();
}

/*
 * Callback contract for relax audio items: one call fills a card's image and text views, the other
 * receives the whole list and the tapped position.
 */
package com.talvetro.nsmiles.mvp.relaxaudios.relaxinterface;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.talvetro.nsmiles.model.RelaxAudioModel;

import java.util.List;

public interface RelaxInterfaceListener {

    void placeAudioData(CardView cardView, ImageView audioImage, TextView duration ,TextView songName, TextView songTime);


  void relaxOnItemClickListener(List<RelaxAudioModel> relaxAudioModelList, int pos);
}

/*
 * Callback for an audio tap: a URL string, the audio list and the tapped index.
 */
package com.talvetro.nsmiles.fragments.relaxandrelievefragment.relaxinterface;

import com.talvetro.nsmiles.model.RelaxAudioModel;

import java.util.List;

public interface RelaxPlayAudioOnClickListener {
    public void PlayAudioOnClickListener(String urlSet, List<RelaxAudioModel> relaxAudioModelList, int position);

}

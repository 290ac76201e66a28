/*
 * Contract for a presenter that loads the relax audio list.
 */
package com.talvetro.nsmiles.mvp.relaxaudios.presenter;

public interface RelaxAudioPresenter {


    void loadRelaxAudio();

}

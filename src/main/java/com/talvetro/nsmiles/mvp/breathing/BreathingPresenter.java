package com.talvetro.nsmiles.mvp.breathing;

/**
 * Presenter contract with one step: building the breathing pager and its handlers.
 */
public interface BreathingPresenter {
    void loadActivityAdapter();

}

/*
 * Presenter contract for the settings screen: fill the view with values, then move on to settings.
 */
package com.talvetro.nsmiles.mvp.settings.presenter;

public interface SettingPresenter {
    void setValue();

    void goToSettings();
}

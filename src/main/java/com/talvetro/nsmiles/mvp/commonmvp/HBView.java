package com.talvetro.nsmiles.mvp.commonmvp;

/*****************************************
 * Base view interface shared by the screens
 */

public interface HBView {
    /**
     * Common progress, message and no-internet callbacks that every extending view must implement.
     */
    void showProgress();

    void hideProgress();

    void showSuccessMessage(String message);

    void showErrorMessage(String message);

    void internetRequired();
}

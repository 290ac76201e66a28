package com.talvetro.nsmiles.fragments.diaryfragment.presenter;

/**
 * Callbacks of the journal category screen: the progress overlay, messages and the missing
 * connection.
 */
public interface JournalPresenter {
    void showProgress();
    void hideProgress();
    void showErrorMessage(String errorMessage);
    void showSuccessMessage(String successMessage);
    void internetRequired();
}

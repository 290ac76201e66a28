/*
 * Callbacks the presenter uses to report outcomes back to the screen.
 */
package com.talvetro.nsmiles.mvp.studentsecondaryprofile.view;

public interface StudentView {

    void showSuccessErrorMessage();

    void requiredInternetConnection();
}

/*
 * Defines the callbacks the presenter uses to show or hide field errors, pre-fill the name, check
 * a radio button and hide the sign-in area.
 */
package com.talvetro.nsmiles.mvp.gender.view;

public interface GenderView {
    void genderErrorHide();
    void nameErrorHide();
    void genderMandatoryError();
    void genderNameMandatoryError();
    void getGenderName(String firstName);
    void checkMaleRadio();
    void checkFemaleRadio();
    void hideSignInLayout();
}

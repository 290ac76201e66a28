/*
 * Presenter contract with two no-argument calls: displayKitkatIcon and loadGratitudeList.
 */
package com.talvetro.nsmiles.fragments.gratitudefragment.presenter;

public interface ExpressPresenter {
    void displayKitkatIcon();
    void loadGratitudeList();
}

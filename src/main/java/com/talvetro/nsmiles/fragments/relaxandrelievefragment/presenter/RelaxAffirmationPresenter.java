/*
 * Declares the actions a presenter for a relax screen exposes. Each action returns nothing, so any
 * results must go back through a view.
 */
package com.talvetro.nsmiles.fragments.relaxandrelievefragment.presenter;

public interface RelaxAffirmationPresenter {

    public void favouriteOnClickListener();

    public void getRandomRelaxAudio();

    public void getTodayDDAndMM();

    public void getFavouritesCount();

    public void loadActivityAdapter();

    public void getActivityData();

    public void displayKitkatIcon();
}

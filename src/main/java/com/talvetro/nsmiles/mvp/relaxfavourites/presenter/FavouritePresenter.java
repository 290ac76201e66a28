/*
 * Presenter contract declaring a favourite-audio load and a relax-list navigation call.
 */
package com.talvetro.nsmiles.mvp.relaxfavourites.presenter;

public interface FavouritePresenter {

    void loadFavouriteAudio();


    void goRelaxListActivity();



}

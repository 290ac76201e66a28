/*
 * View contract with one callback to show the empty-favourites layout.
 */
package com.talvetro.nsmiles.mvp.relaxfavourites.view;

public interface FavouriteView {

    void showEmptyFavouriteLayout();
}

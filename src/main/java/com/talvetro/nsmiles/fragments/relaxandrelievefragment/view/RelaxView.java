/*
 * Update methods a relax screen offers for the date, the favourites count, an icon toggle and a
 * connectivity notice.
 */
package com.talvetro.nsmiles.fragments.relaxandrelievefragment.view;

public interface RelaxView {
    void setDdDate(String ddDate);

    void setMmMonth(String mmMonth);

    void setFavourites(String favouriteCount);

    void displayKitkat();

    void hideKitkat();

    void internetRequired();
}

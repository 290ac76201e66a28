package com.talvetro.nsmiles.fragments.diaryfragment.view;

/**
 * Contract of the journal entry screen: the kitkat navigation bar is shown or hidden.
 */
public interface DiaryView {
    void displayKitkat();
    void hideKitkat();
}

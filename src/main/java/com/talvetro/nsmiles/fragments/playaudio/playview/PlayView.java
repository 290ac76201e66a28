/*
 * Declares what an audio player view shows when its presenter asks: audio name, day and durations,
 * play or pause state, wave progress, download and repeat/done controls, timers, and hiding fields
 * or progress indicators.
 */
package com.talvetro.nsmiles.fragments.playaudio.playview;

public  interface PlayView {
    void setAudioName(String audioName);

    void setTotalDuration(String totalDuration);

    void setRemainingDuration(String remainingDuration);

    void displayPlay();

    void displayPause();

    void updateProgressWave(int progress);

    void disableDownload();

    void displayDownload();

    void hideAllField();

    void displayDownloadProgress();

    void hideDownloadAll();

    void hidedisplayRepeatDOne();

    void displayAllTimer();

    void hideDayAfter31();

    void displayreplay();

    void displayRepeatDOne();

    void displayPlayProgress();

    void setAudioDay(String day);

    void hideProgress();
}

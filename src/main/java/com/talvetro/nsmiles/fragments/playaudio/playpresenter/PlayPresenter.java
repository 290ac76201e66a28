/*
 * Declares the audio player presenter's actions: reading audio arguments, play, pause, download,
 * repeat and done, plus lifecycle hooks passed on from the hosting screen.
 */
package com.talvetro.nsmiles.fragments.playaudio.playpresenter;

public  interface PlayPresenter  {

    void backIconPressed();

    void getAudioArgumentDetails();

    void playAudio();

    void pauseAudio();

    void downloadAudio();

    void repeataudio();

    void doneaudio();

    void onResume();

    void onRestart();

    void onDestroy();

    void onStop();

    void onPause();

    void hideAllFields();


}

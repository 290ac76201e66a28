/*
 * Screen side of the player. onCreate finds the views, routes taps and the back key to a
 * PlayImplementation, and forwards each lifecycle callback to it. The presenter drives the screen
 * through the PlayView methods, which toggle buttons, progress bars and texts. It also uses the
 * LoadHomeFragment methods, which start the next screen and finish this one.
 */
package com.talvetro.nsmiles.fragments.playaudio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.fragments.playaudio.implementation.PlayImplementation;
import com.talvetro.nsmiles.fragments.playaudio.playinterface.LoadHomeFragment;
import com.talvetro.nsmiles.fragments.playaudio.playpresenter.PlayPresenter;
import com.talvetro.nsmiles.fragments.playaudio.playview.PlayView;
import com.talvetro.nsmiles.mvp.gardenhome.activityimplementation.GardenHomeActivity;
import com.talvetro.nsmiles.ui.HomeScreenActivity;

/**
 * Guided meditation player of the daily practice: play, pause, download, repeat and done, driven
 * by PlayImplementation.
 */
public class PlayAudioActivity extends AppCompatActivity implements PlayView, LoadHomeFragment, View.OnClickListener {

    TextView audio_name_tv, audio_day_tv, total_duration_tv, remaining_duration_tv;
    Button play_btn, pause_btn, download_btn, repeat_btn, done_btn;
    ImageView back_icon_img;
    ProgressBar wave_progress, download_progress, play_progress;
    LinearLayout timer_layout, repeat_done_layout;
    PlayPresenter playPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_audio);
        audio_name_tv = findViewById(R.id.audio_name_tv);
        audio_day_tv = findViewById(R.id.audio_day_tv);
        total_duration_tv = findViewById(R.id.total_duration_tv);
        remaining_duration_tv = findViewById(R.id.remaining_duration_tv);
        play_btn = findViewById(R.id.play_btn);
        pause_btn = findViewById(R.id.pause_btn);
        download_btn = findViewById(R.id.download_btn);
        repeat_btn = findViewById(R.id.repeat_btn);
        done_btn = findViewById(R.id.done_btn);
        back_icon_img = findViewById(R.id.back_icon_img);
        wave_progress = findViewById(R.id.wave_progress);
        download_progress = findViewById(R.id.download_progress);
        play_progress = findViewById(R.id.play_progress);
        timer_layout = findViewById(R.id.timer_layout);
        repeat_done_layout = findViewById(R.id.repeat_done_layout);
        // One listener serves all six views; onClick tells them apart by id.
        for (View view : new View[]{play_btn, pause_btn, download_btn, repeat_btn, done_btn, back_icon_img}) {
            view.setOnClickListener(this);
        }
        // This activity is passed as both the Activity and the PlayView. The presenter also casts
        // it to LoadHomeFragment when the practice is done.
        playPresenter = new PlayImplementation(this, this);
        // Must follow the view lookups above, since it reads the intent, fills the texts and
        // starts preparing the audio.
        playPresenter.getAudioArgumentDetails();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play_btn:
                playPresenter.playAudio();
                break;
            case R.id.pause_btn:
                playPresenter.pauseAudio();
                break;
            case R.id.download_btn:
                playPresenter.downloadAudio();
                break;
            case R.id.repeat_btn:
                playPresenter.repeataudio();
                break;
            case R.id.done_btn:
                playPresenter.doneaudio();
                break;
            case R.id.back_icon_img:
                playPresenter.backIconPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, because the presenter releases the player and finishes the activity
        // itself.
        playPresenter.backIconPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter's onResume and onRestart have empty bodies, so returning to the screen
        // does not resume playback on its own.
        playPresenter.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        playPresenter.onRestart();
    }

    @Override
    protected void onPause() {
        // Pauses playback when the screen leaves the foreground; the player keeps its position.
        playPresenter.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        playPresenter.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the activity is torn down.
        playPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void setAudioName(String audioName) {
        audio_name_tv.setText(audioName);
    }

    @Override
    public void setTotalDuration(String totalDuration) {
        total_duration_tv.setText(totalDuration);
    }

    @Override
    public void setRemainingDuration(String remainingDuration) {
        remaining_duration_tv.setText(remainingDuration);
    }

    @Override
    public void displayPlay() {
        play_btn.setVisibility(View.VISIBLE);
        // displayPlay and displayPause each show one of the two buttons and hide the other.
        pause_btn.setVisibility(View.GONE);
    }

    @Override
    public void displayPause() {
        play_btn.setVisibility(View.GONE);
        pause_btn.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateProgressWave(int progress) {
        // Takes the 0 to 100 value the presenter computes; the bar's max in the layout sets the
        // scale.
        wave_progress.setProgress(progress);
    }

    @Override
    public void disableDownload() {
        // The button stays visible but is disabled and labelled Downloaded, so a second download
        // cannot be started.
        download_btn.setVisibility(View.VISIBLE);
        download_btn.setEnabled(false);
        download_btn.setText("Downloaded");
    }

    @Override
    public void displayDownload() {
        download_btn.setVisibility(View.VISIBLE);
        download_btn.setEnabled(true);
        // Re-enables the button after a failed download, as well as on first show.
        download_btn.setText("Download");
    }

    @Override
    public void hideAllField() {
        // Hides play, pause and the timer row; the download button is left as it is.
        play_btn.setVisibility(View.GONE);
        pause_btn.setVisibility(View.GONE);
        timer_layout.setVisibility(View.GONE);
    }

    @Override
    public void displayDownloadProgress() {
        // The button and its spinner swap places while a download runs.
        download_btn.setVisibility(View.GONE);
        download_progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDownloadAll() {
        download_btn.setVisibility(View.GONE);
        download_progress.setVisibility(View.GONE);
    }

    @Override
    public void hidedisplayRepeatDOne() {
        repeat_done_layout.setVisibility(View.GONE);
    }

    @Override
    public void displayAllTimer() {
        // Shown once the audio is prepared, together with the total and remaining time.
        timer_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDayAfter31() {
        audio_day_tv.setVisibility(View.GONE);
    }

    @Override
    public void displayreplay() {
        // Hides both play and pause after the audio ends; the repeat and done row offers what
        // comes next.
        play_btn.setVisibility(View.GONE);
        pause_btn.setVisibility(View.GONE);
    }

    @Override
    public void displayRepeatDOne() {
        repeat_done_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void displayPlayProgress() {
        play_progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void setAudioDay(String day) {
        audio_day_tv.setText(day);
    }

    @Override
    public void hideProgress() {
        // Hides only the loading spinner; the download spinner is handled by hideDownloadAll.
        play_progress.setVisibility(View.GONE);
    }

    @Override
    public void goHome() {
        startActivity(new Intent(this, HomeScreenActivity.class));
        // Finishing here keeps the player out of the back stack after moving on.
        finish();
    }

    @Override
    public void goWelcome() {
        startActivity(new Intent(this, GardenHomeActivity.class));
        finish();
    }

    @Override
    public void goRelax() {
        // Same target as goWelcome, with a GO_RELAX extra added.
        startActivity(new Intent(this, GardenHomeActivity.class).putExtra("GO_RELAX", "GO_RELAX"));
        finish();
    }
}

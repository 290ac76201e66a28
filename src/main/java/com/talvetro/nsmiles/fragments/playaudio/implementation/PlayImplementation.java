/*
 * Reads the intent's audio, prepares a MediaPlayer asynchronously, and drives the PlayView from
 * player callbacks and from a Handler loop on the main thread. getAudioArgumentDetails must run
 * first, since it sets audioUrl and audioFile, which preparing and downloading use. Play and
 * repeat wait for the prepared flag. Downloads copy to a .part file on a worker thread and post
 * the outcome back through the same Handler. Done passes the practice details to
 * CommonUtils.activityCall, then the activity goes home.
 */
package com.talvetro.nsmiles.fragments.playaudio.implementation;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.fragments.playaudio.playinterface.LoadHomeFragment;
import com.talvetro.nsmiles.fragments.playaudio.playpresenter.PlayPresenter;
import com.talvetro.nsmiles.fragments.playaudio.playview.PlayView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Date;
import java.util.Locale;

/**
 * Player of a guided meditation. The launching intent carries "AudioUrl" (absolute, or relative to
 * AppConstants.BASE_URL), "SUBTILTE" and "DESCRIPTION". The audio streams from the server until it
 * is downloaded, then plays from the app's files.
 */
public class PlayImplementation implements PlayPresenter {

    private Activity activity;
    private PlayView playView;
    private MediaPlayer mediaPlayer;
    private String audioUrl;
    private File audioFile;
    /**
     * Set only in onPrepared and cleared on each new prepare. Starting a MediaPlayer before it is
     * prepared throws IllegalStateException.
     */
    private boolean prepared;
    /**
     * A main-looper handler, so both the progress loop and the download outcome run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Moves the wave and the remaining time on twice a second while playing.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // The loop reposts itself only while playing, so a pause, completion or release ends
            // it; playAudio starts it again.
            if (mediaPlayer != null && mediaPlayer.isPlaying() && mediaPlayer.getDuration() > 0) {
                // For example, 45,000 ms into a 180,000 ms track gives 45,000 * 100 / 180,000 =
                // 25.
                playView.updateProgressWave(mediaPlayer.getCurrentPosition() * 100 / mediaPlayer.getDuration());
                // Same example: 180,000 - 45,000 = 135,000 ms, shown as 02:15.
                playView.setRemainingDuration(format(mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition()));
                handler.postDelayed(this, 500);
            }
        }
    };

    public PlayImplementation(Activity activity, PlayView playView) {
        this.activity = activity;
        this.playView = playView;
    }

    @Override
    public void backIconPressed() {
        releasePlayer();
        activity.finish();
    }

    @Override
    public void getAudioArgumentDetails() {
        String url = activity.getIntent().getStringExtra("AudioUrl");
        // A value starting with http, which includes https, is used as is. Any other value is
        // appended to BASE_URL with no separator added, so "audio/a.mp3" becomes BASE_URL +
        // "audio/a.mp3".
        audioUrl = url.startsWith("http") ? url : AppConstants.BASE_URL + url;
        // The local name is the URL's last path segment, so two URLs ending in the same name map
        // to the same file.
        audioFile = new File(activity.getFilesDir(), "TalveTro/audiofiles/" + fileName(audioUrl));
        playView.setAudioName(activity.getIntent().getStringExtra("SUBTILTE"));
        playView.setAudioDay(activity.getIntent().getStringExtra("DESCRIPTION"));
        if (audioFile.exists()) {
            playView.disableDownload();
        } else {
            playView.displayDownload();
        }
        // Runs before preparePlayer, so only the loading spinner shows until onPrepared reveals
        // the timer and the play button.
        hideAllFields();
        preparePlayer();
    }

    private static String fileName(String url) {
        // lastIndexOf gives -1 when there is no slash, and substring(0) then returns the whole
        // URL.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * Prepares from the downloaded file when there is one, otherwise from the server.
     */
    private void preparePlayer() {
        // Any earlier player and progress loop are released first, so only one player exists at a
        // time.
        releasePlayer();
        prepared = false;
        try {
            mediaPlayer = new MediaPlayer();
            // The source is chosen now; a download that finishes later does not move this player
            // onto the file.
            mediaPlayer.setDataSource(audioFile.exists() ? audioFile.getAbsolutePath() : audioUrl);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    prepared = true;
                    playView.hideProgress();
                    playView.displayAllTimer();
                    playView.setTotalDuration(format(mp.getDuration()));
                    playView.setRemainingDuration(format(mp.getDuration()));
                    playView.displayPlay();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playView.updateProgressWave(100);
                    playView.setRemainingDuration(format(0));
                    playView.displayreplay();
                    playView.displayRepeatDOne();
                }
            });
            // Returns at once. onPrepared later arrives on this thread's looper, which is the main
            // one when called from the activity.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Covers setDataSource failures. The player stays created but unprepared, so play and
            // repeat do nothing.
            Log.e("PlayImplementation", "Cannot open " + audioUrl, e);
            playView.hideProgress();
            CommonUtils.showToast(activity, "This audio cannot be played now.");
        }
    }

    @Override
    public void playAudio() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
            playView.displayPause();
            handler.post(progressUpdater);
        }
    }

    @Override
    public void pauseAudio() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        playView.displayPlay();
    }

    /**
     * Copies the audio into the app's files on a worker thread.
     */
    @Override
    public void downloadAudio() {
        if (!CommonUtils.isNetworkAvailable(activity)) {
            CommonUtils.showToast(activity, "Please connect to the internet to download this audio.");
            return;
        }
        playView.displayDownloadProgress();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Writing to a .part file and renaming it on success means audioFile exists only
                // as a complete copy, which is what the existence checks rely on.
                File part = new File(audioFile.getPath() + ".part");
                boolean done = false;
                try {
                    part.getParentFile().mkdirs();
                    InputStream input = new URL(audioUrl).openStream();
                    try {
                        OutputStream output = new FileOutputStream(part);
                        try {
                            byte[] data = new byte[4096];
                            int count;
                            while ((count = input.read(data)) != -1) {
                                output.write(data, 0, count);
                            }
                        } finally {
                            output.close();
                        }
                    } finally {
                        input.close();
                    }
                    // renameTo reports failure by returning false, which counts as a failed
                    // download, just like an exception.
                    done = part.renameTo(audioFile);
                } catch (Exception e) {
                    Log.e("PlayImplementation", "Download failed " + audioUrl, e);
                }
                final boolean downloaded = done;
                // View calls must run on the UI thread, so the outcome is posted to the main
                // handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        playView.hideDownloadAll();
                        if (downloaded) {
                            playView.disableDownload();
                        } else {
                            playView.displayDownload();
                            CommonUtils.showToast(activity, "Download failed.");
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void repeataudio() {
        if (mediaPlayer != null && prepared) {
            playView.hidedisplayRepeatDOne();
            // Seeks to the start, then playAudio restarts playback and the progress loop.
            mediaPlayer.seekTo(0);
            playAudio();
        }
    }

    /**
     * Records the practice and goes home.
     */
    @Override
    public void doneaudio() {
        // Released first so the audio stops before the activity leaves.
        releasePlayer();
        CommonUtils commonUtils = new CommonUtils();
        String now = new Date().toString();
        CommonUtils.activityCall(activity, commonUtils.getUserId(activity), now, now,
                "DAILY_PRACTICE", "Guided meditations", activity.getIntent().getStringExtra("SUBTILTE"));
        ((LoadHomeFragment) activity).goHome();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onDestroy() {
        releasePlayer();
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPause() {
        // Pauses only; the player and its position stay until back, done or destroy releases it.
        pauseAudio();
    }

    /**
     * Until the audio is ready only the loading progress shows.
     */
    @Override
    public void hideAllFields() {
        playView.hideAllField();
        playView.hidedisplayRepeatDOne();
        playView.displayPlayProgress();
    }

    private void releasePlayer() {
        // Callbacks are removed before release so the loop never touches a released player.
        handler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private static String format(int milliSeconds) {
        int seconds = milliSeconds / 1000;
        // Whole minutes are not wrapped into hours: 3,725,000 ms is 3,725 s, shown as 62:05.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}

/*
 * Each time loadAudio runs, it reads the audio's row again through RelaxCoachAudioUtils and either
 * plays the local file or starts CoachDownloadService. Progress broadcasts for this audio number
 * update the bar, and at 100 loadAudio runs again. The receiver is registered in onCreate, before
 * the first loadAudio, and removed in onDestroy. The MediaPlayer is shared by playAudio, the
 * play/pause button, onPause and onDestroy, and releasePlayer keeps at most one alive. The
 * favourite button flips the flag in memory and writes it to the row.
 */
package com.talvetro.nsmiles.ui.relax;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.model.AudioDownload;
import com.talvetro.nsmiles.model.RelaxAudioModel;
import com.talvetro.nsmiles.model.RelaxCoachAudioUtils;
import com.talvetro.nsmiles.services.CoachDownloadService;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import java.io.File;
import java.util.List;

/**
 * Plays one relax audio of relax_coach_others, chosen by the String extras AUDIO_ID (row ID) and
 * AUDIO_NUMBER. An audio not yet on the device is first fetched by CoachDownloadService, whose
 * progress broadcasts are shown. FAVOURITE ("1" or not) is the starting favourite state.
 */
public class PlayRelaxAudioActivity extends AppCompatActivity implements View.OnClickListener {

    TextView audio_title_tv, download_status_tv;
    Button play_pause_btn, favourite_btn;
    ImageView back_icon_img;
    ProgressBar download_progress;
    /**
     * AUDIO_NUMBER must be present, since the receiver calls equals on it for every broadcast.
     */
    String audio_id, audio_number;
    /**
     * The state shown and last written to the FAVOURITE column; it starts from the FAVOURITE
     * extra, not from the row.
     */
    boolean favourite;
    RelaxAudioModel relaxAudioModel;
    /**
     * Null until a file has been prepared, and again after releasePlayer.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Progress of the download started here; at 100 the row is read again and played.
     */
    private final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AudioDownload audioDownload = (AudioDownload) intent.getSerializableExtra("download");
            // Broadcasts for other audios, or without a download object, are ignored.
            if (audioDownload == null || !audio_number.equals(audioDownload.getAudio_number())) {
                return;
            }
            download_progress.setProgress(audioDownload.getProgress());
            download_status_tv.setText("Downloading " + audioDownload.getProgress() + "%");
            // Re-reads the row: it plays only if the row now has download_status "1" and the file
            // exists. Otherwise loadAudio takes the download branch again.
            if (audioDownload.getProgress() == 100) {
                loadAudio();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_relax_audio);
        audio_title_tv = findViewById(R.id.audio_title_tv);
        download_status_tv = findViewById(R.id.download_status_tv);
        play_pause_btn = findViewById(R.id.play_pause_btn);
        favourite_btn = findViewById(R.id.favourite_btn);
        back_icon_img = findViewById(R.id.back_icon_img);
        download_progress = findViewById(R.id.download_progress);
        play_pause_btn.setOnClickListener(this);
        favourite_btn.setOnClickListener(this);
        back_icon_img.setOnClickListener(this);

        audio_id = getIntent().getStringExtra("AUDIO_ID");
        audio_number = getIntent().getStringExtra("AUDIO_NUMBER");
        favourite = "1".equals(getIntent().getStringExtra("FAVOURITE"));
        showFavourite();
        // Registered before loadAudio starts a download, so no progress from it is missed.
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, new IntentFilter(Splash_Activity.MESSAGE_PROGRESS));
        loadAudio();
    }

    /**
     * Plays the row's file when it is on the device, otherwise starts its download.
     */
    private void loadAudio() {
        List<RelaxAudioModel> rows = RelaxCoachAudioUtils.getOthersAudio(this, "ID=?", new String[]{audio_id});
        // If no row has this ID, the screen closes.
        if (rows.isEmpty()) {
            finish();
            return;
        }
        relaxAudioModel = rows.get(0);
        audio_title_tv.setText(relaxAudioModel.getAudio_title());
        // Both the status and the file on disk are checked, so a row marked downloaded whose file
        // is gone is fetched again when online.
        if ("1".equals(relaxAudioModel.getDownload_status()) && new File(relaxAudioModel.getSd_card_path()).exists()) {
            download_progress.setVisibility(View.GONE);
            download_status_tv.setVisibility(View.GONE);
            play_pause_btn.setVisibility(View.VISIBLE);
            playAudio(relaxAudioModel.getSd_card_path());
        } else if (CommonUtils.isNetworkAvailable(this)) {
            play_pause_btn.setVisibility(View.GONE);
            download_progress.setVisibility(View.VISIBLE);
            download_status_tv.setVisibility(View.VISIBLE);
            download_status_tv.setText("Downloading");
            // The file is named after the audio's title. The service also gets the table to update
            // and the audio number that its broadcasts carry.
            startService(new Intent(this, CoachDownloadService.class)
                    .putExtra("URL", relaxAudioModel.getAudio_url())
                    .putExtra("FILE_NAME", relaxAudioModel.getAudio_title())
                    .putExtra("AUDIO_BASE_URL", AppConstants.BASE_URL + RelaxCoachAudioUtils.OTHERS_AUDIO_PATH)
                    .putExtra("AUDIO_NUMBER", relaxAudioModel.getAudio_number())
                    .putExtra("UPDATE_TABLE", RelaxCoachAudioUtils.TABLE));
        } else {
            play_pause_btn.setVisibility(View.GONE);
            download_status_tv.setVisibility(View.VISIBLE);
            download_status_tv.setText("Please connect to the internet to download this audio.");
        }
    }

    private void playAudio(String path) {
        try {
            // Releasing first means a second call, as after a download finishes, never leaves two
            // players.
            releasePlayer();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            // prepare is synchronous, which suits a local file. Any failure is only logged, and
            // the button keeps its previous text.
            mediaPlayer.prepare();
            // The player is kept after completion; start then plays the audio again from the
            // beginning.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    play_pause_btn.setText("Play");
                }
            });
            mediaPlayer.start();
            play_pause_btn.setText("Pause");
        } catch (Exception e) {
            Log.e("PlayRelaxAudio", "Cannot play " + path, e);
        }
    }

    private void showFavourite() {
        favourite_btn.setText(favourite ? "Remove from favourites" : "Add to favourites");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play_pause_btn:
                // Taps before a file is prepared do nothing.
                if (mediaPlayer == null) {
                    return;
                }
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    play_pause_btn.setText("Play");
                } else {
                    mediaPlayer.start();
                    play_pause_btn.setText("Pause");
                }
                break;
            case R.id.favourite_btn:
                favourite = !favourite;
                // Opens the database for this one update and closes it straight after; the
                // update's result is not checked, so the label follows the in-memory flag.
                SQLiteDatabase db = new MySql(this, "mydb", null, Splash_Activity.dbVersion).getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("FAVOURITE", favourite ? "1" : "0");
                db.update(RelaxCoachAudioUtils.TABLE, values, "ID=?", new String[]{audio_id});
                db.close();
                showFavourite();
                break;
            case R.id.back_icon_img:
                finish();
                break;
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses when the screen leaves the foreground and does not resume by itself; the
        // user taps Play again.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            play_pause_btn.setText("Play");
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the receiver first stops late progress broadcasts from calling loadAudio on a
        // closing screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
        releasePlayer();
        super.onDestroy();
    }
}

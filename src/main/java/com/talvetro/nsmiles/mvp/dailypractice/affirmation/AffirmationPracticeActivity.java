/*
 * Runs a timed affirmation session: after an intro screen, it shows the affirmation strings passed
 * in the launching intent one at a time, each fading out after a delay and the next fading in,
 * over looping background music. The two fade animations drive the sequence, with this activity as
 * their shared listener: the end of fade_out picks the next text, and the start of fade_in
 * schedules the next fade_out. Shown strings are removed from affirmations, while
 * affirmations_copy keeps the original count that decides when the session ends. After the last
 * one, a completion record is posted to the server or written to a local SQLite table, and the
 * screen closes.
 */
package com.talvetro.nsmiles.mvp.dailypractice.affirmation;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.ServerAPIConnectors.APIProvider;
import com.talvetro.nsmiles.ServerAPIConnectors.API_Response_Listener;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.dagger.data.HappyUtils;
import com.talvetro.nsmiles.dagger.data.PreferenceManager;
import com.talvetro.nsmiles.model.AffirmationModel;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class AffirmationPracticeActivity extends AppCompatActivity implements Animation.AnimationListener {

    String sd_card_path;
    MySql sqlDatabase;
    ScrollView introduction_layout;
    Button start_affirmations, done_button;
    TextView affirmationTextView;
    /**
     * Working list, shrunk as affirmations are shown; at the end its single remaining item is the
     * last one shown, which the completion record uses.
     */
    ArrayList<String> affirmations;
    /**
     * Copy of the input, used only for its size as the number of affirmations to show.
     */
    ArrayList<String> affirmations_copy = new ArrayList<>();
    Animation fade_in, fade_out;
    RelativeLayout affirmation_parent;


    String audio_base_url;
    String audio_sub_url;
    String audio_number;
    ImageView audio_day_tv;
    String id;
    String download_status = "";


    private CommonUtils commonUtils;

    DataManager dataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affirmation_practice);
        // Full screen and keep-screen-on so the display does not dim or sleep during the session.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                     WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        introduction_layout = findViewById(R.id.introduction_layout);
        start_affirmations = findViewById(R.id.start_affirmations);
        affirmationTextView = findViewById(R.id.tv_mind_gym_affirmation_desc);
        affirmation_parent = findViewById(R.id.affirmation_parent);
        done_button = findViewById(R.id.done_button);
        audio_day_tv = findViewById(R.id.back_icon_img);
        commonUtils = new CommonUtils();


        final Intent intent = getIntent();


        PreferenceManager mPrefManagerr =   new PreferenceManager(this);
        HappyUtils mHappyUtils =  new HappyUtils(this);
         // DataManager is used here only to read the saved user email and secondary profile when
         // the completion record is built.
         dataManager = new DataManager(this, sqlDatabase, mPrefManagerr, mHappyUtils);

        // Without the extra the activity finishes, but onCreate still goes on to wire up the views
        // and animations.
        if (intent.hasExtra("AFFRAMATION")) {
            // The extra must be a serialized ArrayList of strings; items are copied one by one so
            // later removals from affirmations leave affirmations_copy at its full size.
            affirmations = (ArrayList<String>) getIntent().getExtras().getSerializable("AFFRAMATION");
            for (int i = 0; i < affirmations.size(); i++) {
                affirmations_copy.add(affirmations.get(i));
            }
        } else {
            finish();
        }

        done_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        audio_day_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });





        fade_in = AnimationUtils.loadAnimation(this, R.anim.fade_in);

        fade_out = AnimationUtils.loadAnimation(this, R.anim.fade_out);

        fade_in.setAnimationListener(this);
        fade_out.setAnimationListener(this);

        // Nothing is shown or played until this tap: the intro is hidden, the first affirmation is
        // shown and the music starts.
        start_affirmations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                introduction_layout.setVisibility(View.GONE);
                affirmation_parent.setVisibility(View.VISIBLE);
                setTheAffirmationText();
                playBackgroundAudio();
            }
        });


    }



    private void setTheAffirmationText() {
        // Picks an index in [0, size) and removes that item so it is not shown twice, unless it is
        // the only one, which finishAffirmation still reads; nextInt(0) throws, so at least one
        // affirmation is needed.
        int randomN = new Random().nextInt(affirmations.size());
        affirmationTextView.setText(affirmations.get(randomN));
        if (affirmations.size() > 1) affirmations.remove(randomN);
        // The first affirmation has no fade_in, so its fade_out is scheduled here 9000 ms later;
        // each later one gets its fade_out from onAnimationStart.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                affirmationTextView.startAnimation(fade_out);
            }
        }, 9000);
    }


    @Override
    public void onAnimationStart(Animation animation) {
        // This activity listens to both animations, so comparing by reference picks the fade_in
        // case and ignores fade_out starts. Each fade_in start schedules that text's fade_out 9000
        // ms ahead, so a text stays about 9 s plus the animation time.
        if (animation == fade_in) {
            final Handler refreshLayoutHandler = new Handler();
            refreshLayoutHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    affirmationTextView.startAnimation(fade_out);
                }
            }, 9000);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation == fade_out) {


            // affirmationTextNumber counts texts shown after the first, so N strings give N shown
            // in all. Example with N = 3: the first shown leaves 2 in the list; next end, 0 < 2,
            // counter 1, random pick, list 1; next, 1 < 2, counter 2, the lone item is shown
            // without removal; next, 2 < 2 fails and finishAffirmation runs. With N = 1, 0 < 0
            // fails at the first end.
            if (affirmationTextNumber < affirmations_copy.size() - 1) {

                // The last remaining item is shown but not removed, so affirmations never becomes
                // empty and get(0) still works in finishAffirmation and saveItToLocalDB.
                if (affirmations.size() == 1) {
                    affirmationTextNumber++;
                    affirmationTextView.setText(affirmations.get(0));
                    affirmationTextView.startAnimation(fade_in);
                } else {
                    affirmationTextNumber++;
                    int randomN = new Random().nextInt(affirmations.size());
                    affirmationTextView.setText(affirmations.get(randomN));
                    affirmations.remove(randomN);
                    affirmationTextView.startAnimation(fade_in);
                }
            } else {
                finishAffirmation();

                Log.i("NewAffirmation", "Text completed******");

            }

        }
    }

    private void finishAffirmation() {
        // Offline, the record goes straight to the local table. Online, it is posted, and the
        // local table is used when the response is not "true".
        if (commonUtils.isNetworkAvailable(this)) {


            AffirmationModel mAffirmationModel = new AffirmationModel();


            mAffirmationModel.setUser_id(commonUtils.getUserId(this));
            mAffirmationModel.setDate_time(new Date().toString());
            mAffirmationModel.setEmail(dataManager.get(AppConstants.HB_USER_EMAIL,""));
            mAffirmationModel.setPrimary_profile(commonUtils.getPrimaryProfile(this));
            mAffirmationModel.setSecondary_profile(dataManager.get(AppConstants.HB_SECONDARY_VALUE,""));
            // affirmations.get(0) is the last affirmation shown; it fills title, description and
            // url.
            mAffirmationModel.setTitle(affirmations.get(0));
            mAffirmationModel.setMind_gym_type("AFFIRMATION");
            mAffirmationModel.setDescription(affirmations.get(0));
            mAffirmationModel.setUrl(affirmations.get(0));
            mAffirmationModel.setMycoach_completed_days("");
            mAffirmationModel.setCompleted_date(new Date().toString());

            // The request is started and finish() below runs at once without waiting, so
            // onComplete can arrive after the activity has begun finishing.
            new APIProvider.SaveAffirmationData(mAffirmationModel, commonUtils.getTokenId(this), 2, new API_Response_Listener<String>() {
                @Override
                public void onComplete(String data, long requestId, String error) {
                    MySql sqlDatabase = new MySql(AffirmationPracticeActivity.this, "mydb", null, Splash_Activity.dbVersion);
                    SQLiteDatabase sqliteDatabase = sqlDatabase.getWritableDatabase();
                    sqliteDatabase.close();
                    // A null response is saved locally.
                    if (data != null) {
                        if (data.equalsIgnoreCase("true")) {
                            Log.d(getClass().getSimpleName(), "true");
                        } else {
                            saveItToLocalDB();
                        }
                    } else {
                        saveItToLocalDB();
                    }
                }
            }).call();
        } else {
            saveItToLocalDB();
        }
        finish();
    }

    /**
     * Writes one completion row with sync_flag "0" and an empty server_id, carrying the same user,
     * profile and affirmation values as the posted model, and closes the database after the
     * insert.
     */
    private void saveItToLocalDB() {
        MySql sqlHelper = new MySql(this, "mydb", null, MySql.version);
        SQLiteDatabase sqliteDatabase = sqlHelper.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("user_id", commonUtils.getUserId(this));
        cv.put("server_id", "");
        cv.put("date_time", new Date().toString());
        cv.put("email", dataManager.get(AppConstants.HB_USER_EMAIL,""));
        cv.put("primary_profile", commonUtils.getPrimaryProfile(this));
        cv.put("secondary_profile", dataManager.get(AppConstants.HB_SECONDARY_VALUE,""));
        cv.put("title", affirmations.get(0));
        cv.put("mind_gym_type", "AFFIRMATION");
        cv.put("description", affirmations.get(0));
        cv.put("url", affirmations.get(0));
        cv.put("completed_date", "");
        cv.put("mycoach_completed_date", new Date().toString());

        cv.put("sync_flag", "0");

        sqliteDatabase.insert("New_MyCoach_Affirmation_Table", null, cv);

        sqliteDatabase.close();
    }


    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Compared against affirmations_copy.size() - 1 in onAnimationEnd to decide whether another
     * text follows.
     */
    int affirmationTextNumber = 0;
    /**
     * Null until the start button is tapped, and again after onDestroy releases it.
     */
    private MediaPlayer mMediaPlayer;

    @Override
    protected void onPause() {
        Log.i("Affirmation", "In on Pause");
        // Both onPause and onStop pause playback, onResume starts it again, and onDestroy
        // releases the player.
        pauseBackgroundAudio();
        super.onPause();
    }

    @Override
    protected void onStop() {
        Log.i("Affirmation", "In on stop");
        // Pausing rather than calling stop() keeps the player in a state where start() in onResume
        // can continue it without preparing again.
        stopBackgroundAudio();
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before the start tap mMediaPlayer is null, so returning to the screen early plays
        // nothing.
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
    }

    @Override
    protected void onDestroy() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            // Set to null after release so onResume and the pause methods skip the released
            // player.
            mMediaPlayer = null;
        }
        super.onDestroy();
    }

    private void playBackgroundAudio() {
        Log.i("Affirmation", "In Start audio " + mMediaPlayer);
        // Releasing an earlier player keeps only one instance playing.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        // MediaPlayer.create returns an already prepared player for the raw resource, so start()
        // can follow directly; looping continues until pause() in onPause or onStop.
        mMediaPlayer = MediaPlayer.create(this, R.raw.affirmations_background);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setLooping(true);
        mMediaPlayer.start();

    }

    private void pauseBackgroundAudio() {
        Log.i("Affirmation", "In pause audio " + mMediaPlayer);
        if (mMediaPlayer != null) {
            Log.i("Affirmation", "Media player is playing" + mMediaPlayer.isPlaying());
            mMediaPlayer.pause();
        }
    }

    private void stopBackgroundAudio() {
        Log.i("Affirmation", "In pause audio " + mMediaPlayer);
        if (mMediaPlayer != null) {
            Log.i("Affirmation", "Media player is playing" + mMediaPlayer.isPlaying());
            mMediaPlayer.pause();
        }
    }
}

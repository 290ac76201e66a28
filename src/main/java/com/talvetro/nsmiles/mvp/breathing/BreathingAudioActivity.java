/*
 * Runs one guided breathing session. The launching intent supplies the exercise name, a level
 * index, a cycle count and the music settings. An intro GIF plays once and then hands off to a
 * level-specific GIF sequence that repeats for the requested number of cycles. When the last cycle
 * ends, the repeat and done controls appear and the music stops. Music is created in onResume and
 * stopped in onPause, in onStop and on exit, always through the one mMediaPlayer field. The done
 * control opens a mood dialog whose slider sets the static emotion, which is posted to the server
 * when online and written to a local SQLite table.
 */
package com.talvetro.nsmiles.mvp.breathing;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.ServerAPIConnectors.APIProvider;
import com.talvetro.nsmiles.ServerAPIConnectors.API_Response_Listener;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.model.AddEmotionRequest;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import java.io.IOException;
import java.util.Date;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;

/**
 * Session state lives entirely in fields: the views, the intent values read in onCreate, the
 * current GIF drawables and the counter count. The animation listeners read and update these
 * fields from their callbacks, so nothing here runs as a loop.
 */
public class BreathingAudioActivity extends AppCompatActivity {


    TextView audio_day_tv, audio_day_subtitle, time_second, audio_main_title;
    TabLayout tabLayout;
    ImageView back_icon_img, animation;
    /**
     * subtitle picks the exercise and is compared case-insensitively in onCreate and loadanim.
     * background_music is the exact, case-sensitive switch key for the track. status must equal
     * "1", ignoring case, for any music to play.
     */
    String subtitle, background_music, status;
    /**
     * length is the number of breathing cycles to play, and position is the level index. Only 0, 1
     * and 2 load a main animation; with any other value nothing further plays after the intro.
     */
    int length, position;
    CommonUtils commonUtils;
    String user_id;
    /**
     * Null until playBackgroundAudio matches a track key; each onResume with music enabled
     * replaces it with a newly created player.
     */
    private MediaPlayer mMediaPlayer;
    Button endbuttons;
    /**
     * Static, so the value outlives this instance. It starts as "Thankful" to match the dialog's
     * first display, is overwritten by the slider, and is set to "" after a row is saved; from
     * then on the done button shows the select-feelings toast until the slider moves.
     */
    static String emotion = "Thankful";
    LinearLayout repeat_layout;
    LinearLayout done_layout;
    /**
     * gifDrawable holds the intro or a single-file sequence or the first part; gifDrawableextra
     * holds the second part of the two-part sequences. Both are replaced on every pass, and the
     * listeners attached to them drive the whole session.
     */
    GifDrawable gifDrawable, gifDrawableextra;
    /**
     * count is the number of finished two-part cycles. It starts at 0 for each instance, which is
     * why recreate() restarts the tally, and loadanim never resets it, so it survives the
     * recursive calls.
     */
    int i, count;

    /**
     * Reads the session parameters, wires the four controls and starts the intro animation chosen
     * by subtitle. Audio does not start here but in onResume, which runs afterwards.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breathing_audio);
        // The session advances only through animation callbacks, so the screen is kept on for its
        // whole duration without the user touching it.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        commonUtils = new CommonUtils();

        repeat_layout = findViewById(R.id.repeat_layout);
        done_layout = findViewById(R.id.done_layout);
        // user_id is sent in the emotion request built by the dialog's done button.
        user_id = commonUtils.getUserId(BreathingAudioActivity.this);
        audio_day_tv = findViewById(R.id.audio_day_tv);
        audio_day_subtitle = findViewById(R.id.audio_day_subtitle);
        tabLayout = findViewById(R.id.tab_layout);
        time_second = findViewById(R.id.time_second);
        audio_main_title = findViewById(R.id.audio_main_title);
        back_icon_img = findViewById(R.id.back_icon_img);
        animation = findViewById(R.id.anim);
        endbuttons = findViewById(R.id.endbuttons);
        // All five extras are required: getExtras() must be non-null, and LENGTH and POSITION must
        // be decimal integer strings or parseInt throws NumberFormatException. The subtitle is
        // stored under the key "Breathing relaxation", the same text that is set as the title
        // below.
        subtitle = getIntent().getExtras().getString("Breathing relaxation");
        length = Integer.parseInt(getIntent().getExtras().getString("LENGTH"));
        position = Integer.parseInt(getIntent().getExtras().getString("POSITION"));
        background_music = getIntent().getExtras().getString("MUSIC");
        status = getIntent().getExtras().getString("STATUS");
        audio_day_tv.setText("Breathing relaxation");
        audio_day_subtitle.setText(subtitle);

        // The end button and the back icon both stop the music before finishing, so the looping
        // track stops at once instead of waiting for onStop.
        endbuttons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopBackgroundAudio();
                finish();
            }
        });
        back_icon_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopBackgroundAudio();
                finish();
            }
        });

        // recreate() rebuilds the activity with the same intent, so count returns to 0, the intro
        // replays and onResume creates a new music player.
        repeat_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recreate();
            }
        });

        // "MY_GUIDE_ANDROID" goes into the feature column of the local row, and subtitle into its
        // activity column; the server request also uses subtitle as its activity but a fixed
        // feature value.
        done_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                howAreYouFeeling(BreathingAudioActivity.this,
                        "MY_GUIDE_ANDROID",
                        subtitle);
            }
        });

        // Each known subtitle sets the end button's drawable and text colour and loads its own
        // intro GIF. A subtitle that matches none of the four keeps the default button and sets no
        // drawable, so loadanim is never reached.
        if (subtitle.equalsIgnoreCase("Improve energy and alertness")) {
            endbuttons.setBackground(getResources().getDrawable(R.drawable.breathing_end3));
            endbuttons.setTextColor(Color.parseColor("#FFA42C"));
            try {
                gifDrawable = new GifDrawable(getResources(), R.drawable.foucsonbreathing);
            } catch (IOException e) {
                e.printStackTrace();
            }
            animation.setImageDrawable(gifDrawable);
            // A loop count of 1 makes the intro play once, and its completion callback is the only
            // path into loadanim.
            gifDrawable.setLoopCount(1);
            gifDrawable.addAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationCompleted(int loopNumber) {
                    loadanim();
                }
            });

        } else if (subtitle.equalsIgnoreCase("Get sleep and curb cravings")) {
            endbuttons.setBackground(getResources().getDrawable(R.drawable.breathing_end2));
            endbuttons.setTextColor(Color.parseColor("#66C2EE"));
            try {
                gifDrawable = new GifDrawable(getResources(), R.drawable.focus_on_your_sleep);
            } catch (IOException e) {
                e.printStackTrace();
            }
            animation.setImageDrawable(gifDrawable);
            gifDrawable.setLoopCount(1);
            gifDrawable.addAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationCompleted(int loopNumber) {
                    loadanim();
                }

            });

        } else if (subtitle.equalsIgnoreCase("Reduce fear and anxiety")) {
            endbuttons.setBackground(getResources().getDrawable(R.drawable.breathing_end4));
            endbuttons.setTextColor(Color.parseColor("#CE7CEF"));
            try {
                gifDrawable = new GifDrawable(getResources(), R.drawable.focus_on_reducefear);
            } catch (IOException e) {
                e.printStackTrace();
            }
            animation.setImageDrawable(gifDrawable);
            gifDrawable.setLoopCount(1);
            gifDrawable.addAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationCompleted(int loopNumber) {
                    loadanim();
                }

            });

        } else if (subtitle.equalsIgnoreCase("Deep relaxation")) {
            endbuttons.setBackground(getResources().getDrawable(R.drawable.breathing_end_button));
            endbuttons.setTextColor(Color.parseColor("#7BDFA5"));
            try {
                gifDrawable = new GifDrawable(getResources(), R.drawable.focus_ondeeprelax);
            } catch (IOException e) {
                e.printStackTrace();
            }
            animation.setImageDrawable(gifDrawable);
            gifDrawable.setLoopCount(1);
            gifDrawable.addAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationCompleted(int loopNumber) {
                    loadanim();
                }

            });

        }

    }

    /**
     * Loads the main sequence for subtitle and position. Single-file levels loop one GIF length
     * times and end on the last loop. Two-part levels play part 1, then part 2, count one cycle
     * and call loadanim again until count reaches length. The file for each position differs per
     * exercise: position 0 loads boost_advance_file here but reduce_fear_beginer for the fear
     * exercise.
     */
    private void loadanim() {
        System.out.println("LENGTH CYCLE" + length);
        if (subtitle.equalsIgnoreCase("Improve energy and alertness")) {
            if (position == 0) {
                try {
                    gifDrawable = new GifDrawable(getResources(), R.drawable.boost_advance_file);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                animation.setImageDrawable(gifDrawable);
                // The loopNumber passed to the listener is zero-based, so the last of length loops
                // reports length - 1. With length 3 the callbacks see 0, 1 and 2, and only 2 shows
                // the repeat and done controls and stops the music.
                gifDrawable.setLoopCount(length);
                gifDrawable.addAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationCompleted(int loopNumber) {
                        if (loopNumber == length - 1) {
                            repeat_layout.setVisibility(View.VISIBLE);
                            done_layout.setVisibility(View.VISIBLE);
                            stopBackgroundAudio();
                        }

                    }
                });

            } else if (position == 1) {
                try {
                    gifDrawable = new GifDrawable(getResources(), R.drawable.boost_intermediate_file);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                animation.setImageDrawable(gifDrawable);
                // The same single-file rule as position 0, using the intermediate file.
                gifDrawable.setLoopCount(length);
                gifDrawable.addAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationCompleted(int loopNumber) {
                        if (loopNumber == length - 1) {
                            repeat_layout.setVisibility(View.VISIBLE);
                            done_layout.setVisibility(View.VISIBLE);
                            stopBackgroundAudio();
                        }
                    }
                });
            } else if (position == 2) {
                try {
                    gifDrawable = new GifDrawable(getResources(), R.drawable.boost_beginer_file);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                animation.setImageDrawable(gifDrawable);
                // The same single-file rule, using the beginner file.
                gifDrawable.setLoopCount(length);
                gifDrawable.addAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationCompleted(int loopNumber) {
                        if (loopNumber == length - 1) {
                            repeat_layout.setVisibility(View.VISIBLE);
                            done_layout.setVisibility(View.VISIBLE);
                            stopBackgroundAudio();
                        }
                    }

                });
            }

        } else if (subtitle.equalsIgnoreCase("Get sleep and curb cravings")) {
            // For sleep, only position 0 loops a single file; positions 1 and 2 use the two-part
            // cycle.
            if (position == 0) {
                try {
                    gifDrawable = new GifDrawable(getResources(), R.drawable.sleep_expert);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                animation.setImageDrawable(gifDrawable);
                gifDrawable.setLoopCount(length);
                gifDrawable.addAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationCompleted(int loopNumber) {
                        if (loopNumber == length - 1) {
                            repeat_layout.setVisibility(View.VISIBLE);
                            done_layout.setVisibility(View.VISIBLE);
                            stopBackgroundAudio();
                        }
                    }

                });

            } else if (position == 1) {
                try {
                    gifDrawable = new GifDrawable(getResources(), R.drawable.sleep_advance_part1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                animation.setImageDrawable(gifDrawable);

                // Part 1 gets no loop count, so the file's own loop setting applies. Each
                // completion of part 1 swaps in a freshly created part 2 drawable with a new
                // listener.
                gifDrawable.addAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationCompleted(int loopNumber) {
                        try {
                            gifDrawableextra = new GifDrawable(getResources(), R.drawable.sleep_advance_part2);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        animation.setImageDrawable(gifDrawableextra);
                        gifDrawableextra.addAnimationListener(new AnimationListener() {
                            @Override
                            public void onAnimationCompleted(int loopNumber) {
                                // count lives in a field, not in the listener, so it accumulates
                                // across the recursive loadanim calls. With length 2: part 1, part
                                // 2, count 1, loadanim again; then part 1, part 2, count 2 equals
                                // length, so the end controls show and the music stops.
                                count = count + 1;
                                System.out.println("COUNT" + count);
                                System.out.println("LENGTH" + length);
                                if (count == length) {
                                    repeat_layout.setVisibility(View.VISIBLE);
                                    done_layout.setVisibility(View.VISIBLE);
                                    stopBackgroundAudio();
                                } else {
                                    // Starts the next cycle from part 1 with newly created
                                    // drawables; count carries the progress forward.
                                    loadanim();
                                }
                            }
                        });
                    }
                });

            } else if (position == 2) {
                try {
                    gifDrawable = new GifDrawable(getResources(), R.drawable.sleep_beginer_part1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                animation.setImageDrawable(gifDrawable);
                // The beginner variant of the same two-part cycle, ending on the same count ==
                // length test.
                gifDrawable.addAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationCompleted(int loopNumber) {
                        try {
                            gifDrawableextra = new GifDrawable(getResources(), R.drawable.sleep_beginer_part2);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        animation.setImageDrawable(gifDrawableextra);
                        gifDrawableextra.addAnimationListener(new AnimationListener() {
                            @Override
                            public void onAnimationCompleted(int loopNumber) {
                                count = count + 1;
                                if (count == length) {
                                    repeat_layout.setVisibility(View.VISIBLE);
                                    done_layout.setVisibility(View.VISIBLE);
                                    stopBackgroundAudio();
                                } else {
                                    loadanim();
                                }
                            }
                        });
                    }
                });

            }

        } else if (subtitle.equalsIgnoreCase("Reduce fear and anxiety")) {
            // For reduce fear, positions 0 and 1 loop one file and position 2 uses the two-part
            // cycle.
            if (position == 0) {
                try {
                    gifDrawable = new GifDrawable(getResources(), R.drawable.reduce_fear_beginer);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                animation.setImageDrawable(gifDrawable);
                gifDrawable.setLoopCount(length);
                gifDrawable.addAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationCompleted(int loopNumber) {
                        if (loopNumber == length - 1) {
                            repeat_layout.setVisibility(View.VISIBLE);
                            done_layout.setVisibility(View.VISIBLE);
                            stopBackgroundAudio();
                        }
                    }

                });

            } else if (position == 1) {
                try {
                    gifDrawable = new GifDrawable(getResources(), R.drawable.reduce_fear_advance);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                animation.setImageDrawable(gifDrawable);
                gifDrawable.setLoopCount(length);
                gifDrawable.addAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationCompleted(int loopNumber) {
                        if (loopNumber == length - 1) {
                            repeat_layout.setVisibility(View.VISIBLE);
                            done_layout.setVisibility(View.VISIBLE);
                            stopBackgroundAudio();
                        }

                    }
                });

            } else if (position == 2) {
                try {
                    gifDrawable = new GifDrawable(getResources(), R.drawable.reduce_fear__expertpart1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                animation.setImageDrawable(gifDrawable);
                // The expert two-part cycle for reduce fear, counted and ended exactly like the
                // sleep variants.
                gifDrawable.addAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationCompleted(int loopNumber) {
                        try {
                            gifDrawableextra = new GifDrawable(getResources(), R.drawable.reduce_fear__expertpart2);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        animation.setImageDrawable(gifDrawableextra);
                        gifDrawableextra.addAnimationListener(new AnimationListener() {
                            @Override
                            public void onAnimationCompleted(int loopNumber) {
                                count = count + 1;
                                if (count == length) {
                                    repeat_layout.setVisibility(View.VISIBLE);
                                    done_layout.setVisibility(View.VISIBLE);
                                    stopBackgroundAudio();
                                } else {
                                    loadanim();
                                }
                            }
                        });
                    }
                });

            }
        } else if (subtitle.equalsIgnoreCase("Deep relaxation")) {
            // Deep relaxation mirrors reduce fear: single looped files at positions 0 and 1, and
            // two parts at position 2.
            if (position == 0) {
                try {
                    gifDrawable = new GifDrawable(getResources(), R.drawable.deep_relax_expert);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                animation.setImageDrawable(gifDrawable);
                gifDrawable.setLoopCount(length);
                gifDrawable.addAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationCompleted(int loopNumber) {
                        if (loopNumber == length - 1) {
                            repeat_layout.setVisibility(View.VISIBLE);
                            done_layout.setVisibility(View.VISIBLE);
                            stopBackgroundAudio();
                        }
                    }

                });
            } else if (position == 1) {
                try {
                    gifDrawable = new GifDrawable(getResources(), R.drawable.deep_relax_advance);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                animation.setImageDrawable(gifDrawable);
                gifDrawable.setLoopCount(length);
                gifDrawable.addAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationCompleted(int loopNumber) {
                        if (loopNumber == length - 1) {
                            repeat_layout.setVisibility(View.VISIBLE);
                            done_layout.setVisibility(View.VISIBLE);
                            stopBackgroundAudio();
                        }

                    }
                });
            } else if (position == 2) {
                try {
                    gifDrawable = new GifDrawable(getResources(), R.drawable.deep_relax_beginerpart1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                animation.setImageDrawable(gifDrawable);
                // The beginner two-part cycle for deep relaxation; each part 2 completion adds one
                // to count and either ends the session or restarts from part 1.
                gifDrawable.addAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationCompleted(int loopNumber) {

                        try {
                            gifDrawableextra = new GifDrawable(getResources(), R.drawable.deep_relax_beginerpart2);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        animation.setImageDrawable(gifDrawableextra);
                        gifDrawableextra.addAnimationListener(new AnimationListener() {
                            @Override
                            public void onAnimationCompleted(int loopNumber) {
                                count = count + 1;
                                if (count == length) {
                                    repeat_layout.setVisibility(View.VISIBLE);
                                    done_layout.setVisibility(View.VISIBLE);
                                    stopBackgroundAudio();
                                } else {
                                    loadanim();
                                }
                            }
                        });
                    }
                });

            }
        }

    }

    /**
     * Music stops whenever the activity leaves the foreground. The stopped player is never
     * restarted, so onResume builds a new one and the track begins again from its start.
     */
    @Override
    protected void onPause() {
        pauseBackgroundAudio();
        super.onPause();
    }

    /**
     * Stops any player still held; after onPause has released it the field is null and nothing
     * happens here.
     */
    @Override
    protected void onStop() {
        stopBackgroundAudio();
        super.onStop();
    }

    /**
     * Music starts after super.onResume, both on first display and on every return from the
     * background, each time with a new player.
     */
    @Override
    public void onResume() {

        super.onResume();
        playBackgroundAudio();
    }

    /**
     * Plays only when status equals "1", ignoring case. An unknown track key leaves mMediaPlayer
     * as it was, which may be null.
     */
    private void playBackgroundAudio() {
        if (status.equalsIgnoreCase("1")) {
            switch (background_music) {
                case "ocean":
                    System.out.println("ocean");
                    // MediaPlayer.create returns a player that is already prepared, so start() can
                    // follow without a prepare() call.
                    mMediaPlayer = MediaPlayer.create(BreathingAudioActivity.this, R.raw.ocean);
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);


                    // Looping keeps the track running until one of the stop methods runs, for
                    // example when the last cycle completes.
                    mMediaPlayer.setLooping(true);
                    mMediaPlayer.start();
                    break;
                case "gong":
                    System.out.println("gong");
                    // The same setup, using the gong track.
                    mMediaPlayer = MediaPlayer.create(BreathingAudioActivity.this, R.raw.gong);
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mMediaPlayer.setLooping(true);
                    mMediaPlayer.start();
                    break;
                case "omkara":
                    System.out.println("omkara");
                    // The same setup, using the om_chanting track for the "omkara" key.
                    mMediaPlayer = MediaPlayer.create(BreathingAudioActivity.this, R.raw.om_chanting);
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mMediaPlayer.setLooping(true);
                    mMediaPlayer.start();
                    break;
                default:
                    break;
            }
        }


    }

    /* Pause BackGround Audio */
    private void pauseBackgroundAudio() {
        // Calls stop() rather than pause(), so the player cannot resume, and the next onResume
        // creates a replacement.
        Log.i("Affirmation", "In pause audio " + mMediaPlayer);
        if (mMediaPlayer != null) {
            Log.i("Affirmation", "Media player is playing" + mMediaPlayer.isPlaying());
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /* Stop BackGround Audio */
    private void stopBackgroundAudio() {
        // Called when the last cycle ends, from the end and back buttons, and from onStop. The
        // null check covers sessions where status or the music key started no player.
        Log.i("Affirmation", "In pause audio " + mMediaPlayer);
        if (mMediaPlayer != null) {
            Log.i("Affirmation", "Media player is playing" + mMediaPlayer.isPlaying());
            mMediaPlayer.stop();
        }
    }
    /**
     * Shows a full-screen mood dialog and records the chosen emotion. task_name becomes the
     * activity in both the request and the local row, while activity_name is used only for the
     * local row's feature column.
     */
    private void howAreYouFeeling(final Activity activity, final String activity_name, final String task_name) {

        final Dialog dialog = new Dialog(activity,
                R.style.full_screen_dialog);
        dialog.setContentView(R.layout.dialog_audio_done_screen);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Neither the back key nor a touch outside can close the dialog, so the done button is the
        // only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();

        SeekBar seek_bar = (SeekBar) dialog.findViewById(R.id.seekbar);
        final TextView feelings = dialog.findViewById(R.id.feelings);
        final ImageView feeling_image = dialog.findViewById(R.id.feeling_image);
        final RelativeLayout relativeLayout = dialog.findViewById(R.id.relative);
        // The initial image, text and colour match the initial "Thankful" value of the static
        // emotion.
        feeling_image.setImageDrawable(activity.getResources().getDrawable(R.drawable.thankful_));
        feelings.setText("Thankful");
        relativeLayout.setBackgroundColor(Color.parseColor("#cee279"));
        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress falls into bands of 16: 0–16 Sad, 17–32 Calm, 33–48 Better, 49–64
                // Confident, 65–80 Motivated and 81–100 Thankful; for example, progress 40 selects
                // Better. A value above 100 matches no band and changes nothing.
                if (progress <= 16) {
                    feeling_image.setImageDrawable(activity.getResources().getDrawable(R.drawable.sad_));
                    feelings.setText("Sad");
                    relativeLayout.setBackgroundColor(Color.parseColor("#f7b089"));
                    // Each band also writes the static emotion that the done button reads.
                    emotion = "Sad";
                } else if (progress <= 32) {
                    feeling_image.setImageDrawable(activity.getResources().getDrawable(R.drawable.calm));
                    feelings.setText("Calm");
                    relativeLayout.setBackgroundColor(Color.parseColor("#f4d3b8"));
                    emotion = "Calm";
                } else if (progress <= 48) {
                    feeling_image.setImageDrawable(activity.getResources().getDrawable(R.drawable.better));
                    feelings.setText("Better");
                    relativeLayout.setBackgroundColor(Color.parseColor("#f9eb9b"));
                    emotion = "Better";
                } else if (progress <= 64) {
                    feelings.setText("Confident");
                    feeling_image.setImageDrawable(activity.getResources().getDrawable(R.drawable.confident_));
                    relativeLayout.setBackgroundColor(Color.parseColor("#ebf4ba"));
                    emotion = "Confident";
                } else if (progress <= 80) {
                    feelings.setText("Motivated");
                    feeling_image.setImageDrawable(activity.getResources().getDrawable(R.drawable.motivated_));
                    relativeLayout.setBackgroundColor(Color.parseColor("#def498"));
                    emotion = "Motivated";
                } else if (progress <= 100) {
                    feelings.setText("Thankful");
                    feeling_image.setImageDrawable(activity.getResources().getDrawable(R.drawable.thankful_));
                    relativeLayout.setBackgroundColor(Color.parseColor("#cee279"));
                    emotion = "Thankful";
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Online, the emotion is sent to the server, and the local row is written only after a
        // non-null reply. Offline, the row is written straight away. Both paths require a
        // non-empty emotion.
        Button done = (Button) dialog.findViewById(R.id.done_button_n);
        done.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (CommonUtils.isNetworkAvailable(activity)) {
                    if (emotion.length() > 0) {
                        AddEmotionRequest mAddEmotionRequest = new AddEmotionRequest();
                        mAddEmotionRequest.setUser_id(user_id);
                        mAddEmotionRequest.setDevice_id(AppConstants.DEVICE_ID);
                        // date_time is the current time in Date.toString() format, while the start
                        // and end times come from AppConstants.
                        mAddEmotionRequest.setDate_time(new Date().toString());
                        mAddEmotionRequest.setFeature("BREATHING");
                        mAddEmotionRequest.setEmotion1(emotion);
                        mAddEmotionRequest.setActivity(task_name);
                        mAddEmotionRequest.setStart_date_time(AppConstants.START_DATE);
                        mAddEmotionRequest.setEnd_date_time(AppConstants.END_DATE);

                        // The outcome arrives in onComplete. The request carries the constant
                        // feature "BREATHING" and subtitle as its activity.
                        APIProvider.SaveEmotions mSaveEmotions = new APIProvider.SaveEmotions(mAddEmotionRequest,
                                commonUtils.getTokenId(activity), 2L, activity,
                                "Saving...",
                                new API_Response_Listener<String>() {
                                    @Override
                                    public void onComplete(String data, long status, String failure_code) {

                                        Log.e("failure_code", failure_code);
                                        // When data is null, no local row is written and the
                                        // dialog is not dismissed here.
                                        if (data == null) {
                                            // error
                                            Log.e("data", "null");
                                        } else {
                                            // emotion is read again at reply time because it is
                                            // static and may have changed or been cleared since
                                            // the request was built.
                                            if (emotion.length() > 0) {
                                                // Opens the "mydb" database at the version held by
                                                // Splash_Activity and inserts one row into
                                                // New_Feelings_Table with the device id, the feature
                                                // and activity names, the emotion and sync_flag "0".
                                                MySql dbHelper = new MySql(activity, "mydb", null, Splash_Activity.dbVersion);
                                                SQLiteDatabase db = dbHelper.getWritableDatabase();
                                                ContentValues contentValue = new ContentValues();
                                                contentValue.put("date_time", new Date().toString());
                                                contentValue.put("start_date_time", AppConstants.START_DATE);
                                                contentValue.put("end_date_time", AppConstants.END_DATE);
                                                contentValue.put("device_id", AppConstants.DEVICE_ID);
                                                contentValue.put("feature", activity_name);
                                                contentValue.put("activity", task_name);
                                                contentValue.put("emotion1", emotion);
                                                contentValue.put("sync_flag", "0");
                                                db.insert("New_Feelings_Table", null, contentValue);
                                                db.close();
                                                // After saving, the dialog is dismissed and the
                                                // activity finishes with the slide transition.
                                                // emotion is then cleared, so a later dialog needs a
                                                // new slider choice before it can save.
                                                dialog.dismiss();
                                                activity.finish();
                                                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                                emotion = "";
                                            } else {
                                                CommonUtils.showToast(activity, "Please select you feelings...");
                                            }
                                        }
                                    }
                                });
                        mSaveEmotions.call();
                    } else {
                        CommonUtils.showToast(activity, "Please select you feelings...");
                    }
                } else {
                    // The offline path writes the same row as the online callback without
                    // contacting the server.
                    if (emotion.length() > 0) {
                        MySql dbHelper = new MySql(activity, "mydb", null, Splash_Activity.dbVersion);
                        SQLiteDatabase db = dbHelper.getWritableDatabase();
                        ContentValues contentValue = new ContentValues();
                        contentValue.put("date_time", new Date().toString());
                        contentValue.put("start_date_time", AppConstants.START_DATE);
                        contentValue.put("end_date_time", AppConstants.END_DATE);
                        contentValue.put("device_id", AppConstants.DEVICE_ID);
                        contentValue.put("feature", activity_name);
                        contentValue.put("activity", task_name);
                        contentValue.put("emotion1", emotion);
                        contentValue.put("sync_flag", "0");
                        db.insert("New_Feelings_Table", null, contentValue);
                        db.close();
                        dialog.dismiss();
                        activity.finish();
                        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                        emotion = "";
                    } else {
                        CommonUtils.showToast(activity, "Please select you feelings...");
                    }
                }
            }
        });
    }


}

/*
 * Drives the daily-practice flow under Robolectric against the backend reached through TestBackend
 * and RelaxTest. Each test opens the goals tab in a plain host activity, taps into a
 * DailyPracticeActivity, and then follows a card into the affirmation or audio screen. Robolectric
 * does not open started activities by itself, so every step takes the intent the previous screen
 * queued and builds the next activity from it. Saved results are checked on the server through
 * savedAffirmations, waited for with TestBackend.idleUntil because the app's network calls finish
 * after the clicks. goalsTab asserts an EXPIRED payment status, and the locked-card test depends
 * on it.
 */
package com.talvetro.nsmiles.mvp.dailypractice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.TestBackend;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.fragments.goals.GoalsFragment;
import com.talvetro.nsmiles.fragments.playaudio.fragment.PlayAudioActivity;
import com.talvetro.nsmiles.mvp.dailypractice.affirmation.AffirmationPracticeActivity;
import com.talvetro.nsmiles.ui.HomeScreenActivity;
import com.talvetro.nsmiles.ui.relax.RelaxTest;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Daily practice from the goals tab's practice grid (data from the server's v2/HappyBeingHome): affirmations,
 * guided meditations, and the cards locked for an unpaid user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DailyPracticeTest {

    /**
     * Robolectric supplies a fresh application for each test, so preferences and files written by
     * one test do not reach the next.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The media info provider answers for every data source, so any audio the player loads reports
     * a 3000 ms duration and no preparation delay. Sign-in fills the HAPPY_BEING preferences whose
     * email and token savedAffirmations later reads.
     */
    @Before
    public void setUp() throws Exception {
        TestBackend.url();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        RelaxTest.signIn(app);
    }

    @Test
    public void getStartedOpensThePracticeWhoseAffirmationsAreShownAndSaved() throws Exception {
        Activity goals = goalsTab();
        // The tap only queues an intent on the host. Building DailyPracticeActivity from that
        // intent is what actually opens the practice.
        goals.findViewById(R.id.get_stared).performClick();
        DailyPracticeActivity practice = Robolectric.buildActivity(DailyPracticeActivity.class,
                shadowOf(goals).getNextStartedActivity()).setup().get();
        assertEquals("Personal relationships", ((TextView) practice.findViewById(R.id.audio_day_tv)).getText().toString());
        firstCard(practice).performClick();
        AffirmationPracticeActivity affirmations = Robolectric.buildActivity(AffirmationPracticeActivity.class,
                shadowOf(practice).getNextStartedActivity()).setup().get();
        affirmations.findViewById(R.id.start_affirmations).performClick();
        // Forty seconds of simulated main-looper time is what the test allows for the whole
        // affirmation sequence to run and the screen to finish itself. idleUntil then waits for
        // the server write, and the exact count of 1 catches a session saved twice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));

        assertTrue(affirmations.isFinishing());
        TestBackend.idleUntil(() -> savedAffirmations() > 0);
        assertEquals(1, savedAffirmations());
    }

    /** One affirmation is shown and then saved: nothing reads from an emptied list. */
    @Test
    public void aSingleAffirmationIsShownAndSaved() throws Exception {
        // The list is passed directly under the extra key the activity reads, so no practice
        // screen is involved. Fifteen simulated seconds must cover one affirmation.
        AffirmationPracticeActivity affirmations = Robolectric.buildActivity(AffirmationPracticeActivity.class,
                new Intent(app, AffirmationPracticeActivity.class)
                        .putExtra("AFFRAMATION", new ArrayList<>(Arrays.asList("I am calm.")))).setup().get();
        affirmations.findViewById(R.id.start_affirmations).performClick();
        assertEquals("I am calm.", ((TextView) affirmations.findViewById(R.id.tv_mind_gym_affirmation_desc)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));

        assertTrue(affirmations.isFinishing());
        TestBackend.idleUntil(() -> savedAffirmations() > 0);
        assertEquals(1, savedAffirmations());
    }

    @Test
    public void guidedMeditationPlaysDownloadsRepeatsAndIsDone() throws Exception {
        // Practice 0 is the unlocked one. Tapping row 1 of practice_list switches the shown
        // category, and the idle that follows lets the tile adapters rebind before firstCard reads
        // them.
        DailyPracticeActivity practice = practice(goalsTab(), 0);
        ((RecyclerView) practice.findViewById(R.id.practice_list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        firstCard(practice).performClick();
        Intent intent = shadowOf(practice).getNextStartedActivity();
        assertEquals(PlayAudioActivity.class.getName(), intent.getComponent().getClassName());
        PlayAudioActivity player = Robolectric.buildActivity(PlayAudioActivity.class, intent).setup().get();
        View play = player.findViewById(R.id.play_btn);
        // Play is waited for with idleUntil rather than a single idle, since it becomes visible
        // only once the audio has been loaded.
        TestBackend.idleUntil(() -> play.getVisibility() == View.VISIBLE);
        play.performClick();
        player.findViewById(R.id.pause_btn).performClick();
        TextView download = player.findViewById(R.id.download_btn);
        download.performClick();
        // The wait is on the button label. The file check then confirms that real bytes landed at
        // the audio path under the app's files directory.
        TestBackend.idleUntil(() -> download.getText().toString().equals("Downloaded"));
        assertTrue(new File(app.getFilesDir(), "TalveTro/audiofiles/meditation_family_1.wav").length() > 0);
        play.performClick();
        // Four simulated seconds exceed the 3000 ms duration set in setUp, so playback completes
        // and the repeat/done choice appears. Repeat must restart playback, which shows as the
        // pause button becoming visible again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, player.findViewById(R.id.repeat_done_layout).getVisibility());
        player.findViewById(R.id.repeat_btn).performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.pause_btn).getVisibility());
        player.findViewById(R.id.done_btn).performClick();

        assertEquals(HomeScreenActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }

    /** Unpaid, only the first practice is open: a card of another one leads to the subscription on the profile. */
    @Test
    public void unpaidUserFindsTheOtherPracticesLocked() throws Exception {
        // Position 1 is a practice past the first one, locked because goalsTab asserted an EXPIRED
        // payment status.
        DailyPracticeActivity practice = practice(goalsTab(), 1);
        View card = firstCard(practice);
        assertEquals(View.VISIBLE, ((View) card.getParent()).findViewById(R.id.premium_image).getVisibility());
        card.performClick();

        // The locked card does not open audio. It sends the user to the home screen with
        // FROM_SCREEN PROFILE and closes the practice.
        Intent next = shadowOf(practice).getNextStartedActivity();
        assertEquals(HomeScreenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("PROFILE", next.getStringExtra("FROM_SCREEN"));
        assertTrue(practice.isFinishing());
    }

    /** The goals tab once the practice grid and the payment status have come from the server. */
    private Activity goalsTab() throws InterruptedException {
        // A bare AppCompatActivity hosts the fragment. commitNow attaches it synchronously, so
        // goals_list can be looked up right after.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GoalsFragment()).commitNow();
        RecyclerView grid = host.findViewById(R.id.goals_list);
        // Both the grid adapter and a non-empty PAYMENT_STATUS must arrive before any tile is
        // tapped. The empty-string default makes a missing key read as not yet loaded.
        TestBackend.idleUntil(() -> grid.getAdapter() != null
                && !host.getSharedPreferences("HAPPY_BEING", Context.MODE_PRIVATE).getString("PAYMENT_STATUS", "").isEmpty());
        assertEquals("EXPIRED", host.getSharedPreferences("HAPPY_BEING", Context.MODE_PRIVATE).getString("PAYMENT_STATUS", ""));
        return host;
    }

    /** Taps the practice at position in the grid. */
    private DailyPracticeActivity practice(Activity goals, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
        // position must be on screen. The queued intent is consumed here, so each call must follow
        // its own tap.
        RecyclerView grid = goals.findViewById(R.id.goals_list);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return Robolectric.buildActivity(DailyPracticeActivity.class, shadowOf(goals).getNextStartedActivity()).setup().get();
    }

    /** The first card of the first tile of the shown category. */
    private View firstCard(DailyPracticeActivity practice) {
        RecyclerView tiles = practice.findViewById(R.id.recycle_view);
        // Idling first lets the outer adapter bind. The inner list shares the id recycle_view but
        // is searched from inside the tile's item view, so the lookup finds the nested card list
        // rather than the outer one.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView cards = tiles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycle_view);
        return cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardview);
    }

    /** The affirmation sessions the server holds for the signed-in user. */
    private int savedAffirmations() {
        try {
            android.content.SharedPreferences prefs = app.getSharedPreferences("HAPPY_BEING", Context.MODE_PRIVATE);
            // The query runs as the signed-in user. The loop counts only entries whose
            // mind_gym_type is AFFIRMATION, so other session types are ignored: three sessions of
            // which one is an affirmation give n = 1.
            JSONArray sessions = RelaxTest.request("v2/mindgym?email=" + prefs.getString(AppConstants.HB_USER_EMAIL, ""),
                    null, prefs.getString(AppConstants.HB_USER_TOKEN, "")).getJSONObject("success").getJSONArray("mindgymdata");
            int n = 0;
            for (int i = 0; i < sessions.length(); i++) {
                n += "AFFIRMATION".equals(sessions.getJSONObject(i).getString("mind_gym_type")) ? 1 : 0;
            }
            return n;
        } catch (Exception e) {
            // Any request or JSON failure becomes an AssertionError, so the test fails with the
            // cause attached instead of reading a count.
            throw new AssertionError(e);
        }
    }
}

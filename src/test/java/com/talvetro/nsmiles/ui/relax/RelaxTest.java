/*
 * Drives the app's relax features end to end under Robolectric, against the server whose base
 * address TestBackend.url() gives. Most tests first call signIn, which registers a fresh user with
 * request and stores the returned id and token in the HAPPY_BEING preferences. The tests then
 * build the real activities, services and receivers and check screens, notifications and database
 * rows. Results are read back from the app's own database: New_Feelings_Table through feelings,
 * and relax audio rows through RelaxCoachAudioUtils. Robolectric's paused main looper runs no
 * posted work by itself, so delayed work is reached by advancing it or by TestBackend.idleUntil,
 * and alarms and notification actions are fired by hand from their saved intents.
 */
package com.talvetro.nsmiles.ui.relax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.TestBackend;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.events.broadcast.AlarmForMindGymAffirmations;
import com.talvetro.nsmiles.events.broadcast.AlarmForMindGymAudio;
import com.talvetro.nsmiles.events.broadcastnotifications.ShowRelaxBigNotification;
import com.talvetro.nsmiles.model.RelaxAudioModel;
import com.talvetro.nsmiles.model.RelaxCoachAudioUtils;
import com.talvetro.nsmiles.mvp.breathing.BreathingAudioActivity;
import com.talvetro.nsmiles.mvp.breathing.SelectBreathingActivity;
import com.talvetro.nsmiles.mvp.dailypractice.affirmation.AffirmationPracticeActivity;
import com.talvetro.nsmiles.mvp.gardenhome.activityimplementation.GardenHomeActivity;
import com.talvetro.nsmiles.mvp.mindfulness.MindfulnessFragment;
import com.talvetro.nsmiles.mvp.naturecalm.NatureCalmActivity;
import com.talvetro.nsmiles.services.CoachDownloadService;
import com.talvetro.nsmiles.ui.HomeScreenActivity;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;
import java.util.UUID;

/**
 * Relax: the relax home, a breathing session to the saved mood, the relax audio player, the relax audio rows and
 * the mind gym reminders, each from where the app starts it, against the replacement server. NATIVE graphics: only
 * there does a shown window make its GIFs visible, which the breathing session's timing rests on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RelaxTest {

    /**
     * Taken per test instance, so each test gets the application Robolectric created for that
     * test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestBackend.url();
        // Robolectric's MediaPlayer shadow needs media info for the data sources it is given; here
        // every source prepares with no delay and lasts 3000 ms, so the relax player can start
        // playing at once.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // A static, so a value another test set would carry over; moodTheServerRefusesIsNotStored
        // empties it, and this line restores a non-empty id before every test.
        AppConstants.DEVICE_ID = "device-1";
    }

    @Test
    public void drawerRelaxOpensTheRelaxHomeAndItsActivities() throws Exception {
        signIn(app);
        new RelaxCoachAudioUtils().insertAllOthersAudio(app);
        GardenHomeActivity home = Robolectric.buildActivity(GardenHomeActivity.class).setup().get();
        RecyclerView drawer = home.findViewById(R.id.list);
        // Drawer row 3 is the one the test expects to lead to the relax home; the two seconds of
        // looper time then let delayed work from the click run.
        drawer.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        TextView dd = home.findViewById(R.id.dd_tv);
        // The day is shown padded to two digits, so on the 7th the view must read "07".
        assertEquals(String.format("%02d", Calendar.getInstance().get(Calendar.DAY_OF_MONTH)), dd.getText().toString());
        // The user was just registered, so no audio is a favourite yet.
        assertEquals("Favourites: 0", ((TextView) home.findViewById(R.id.favourites_tv)).getText().toString());
        assertFalse(((TextView) home.findViewById(R.id.random_audio_title_tv)).getText().toString().isEmpty());
        RecyclerView activities = home.findViewById(R.id.relax_activity_list);
        // Row 0 of the relax activities starts NatureCalmActivity as a new activity, read from the
        // home's shadow.
        activities.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(NatureCalmActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Row 2 instead shows MindfulnessFragment inside the home, so the test finds it by its tag
        // after idling rather than as a started activity.
        activities.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View mindfulness = home.getSupportFragmentManager().findFragmentByTag("MindfulnessFragment").getView();
        assertTrue(mindfulness.getBackground() != null && mindfulness.isClickable());
    }

    @Test
    public void breathingSessionSavesTheMoodOnTheServerAndTheDevice() throws Exception {
        signIn(app);
        BreathingAudioActivity session = breathUntilTheMoodDialog();
        Dialog mood = ShadowDialog.getLatestDialog();
        ((SeekBar) mood.findViewById(R.id.seekbar)).setProgress(50);
        mood.findViewById(R.id.done_button_n).performClick();
        // The session only finishes after the server has answered, so the test waits on
        // isFinishing instead of asserting straight after the click.
        TestBackend.idleUntil(session::isFinishing);

        assertTrue(session.isFinishing());
        assertEquals("Confident", feelings("Improve energy and alertness"));
    }

    /** The mood is kept only once the server has taken it: without a device id the server refuses it. */
    @Test
    public void moodTheServerRefusesIsNotStored() throws Exception {
        signIn(app);
        // With an empty device id the save request is refused, which is the failure path this test
        // needs.
        AppConstants.DEVICE_ID = "";
        BreathingAudioActivity session = breathUntilTheMoodDialog();
        Dialog mood = ShadowDialog.getLatestDialog();
        ((SeekBar) mood.findViewById(R.id.seekbar)).setProgress(10);
        mood.findViewById(R.id.done_button_n).performClick();
        // After Done, the newest dialog is the one shown while saving; its closing marks the end
        // of the failed request.
        Dialog saving = ShadowDialog.getLatestDialog();
        TestBackend.idleUntil(() -> !saving.isShowing());

        assertFalse(saving.isShowing());
        // On refusal the mood dialog stays open and the session stays running, so the user can
        // submit again.
        assertTrue(mood.isShowing() && !session.isFinishing());
        assertEquals(null, feelings("Improve energy and alertness"));
    }

    @Test
    public void relaxAudioIsDownloadedFromTheServerPlayedAndMadeAFavourite() throws Exception {
        signIn(app);
        new RelaxCoachAudioUtils().insertAllOthersAudio(app);
        String id = RelaxCoachAudioUtils.getOthersAudio(app, "AUDIO_NUMBER=?", new String[]{"3"}).get(0).getId();
        // The extras name the row to play; FAVOURITE "0" makes the favourite button add it rather
        // than remove it.
        PlayRelaxAudioActivity player = Robolectric.buildActivity(PlayRelaxAudioActivity.class,
                new Intent(app, PlayRelaxAudioActivity.class).putExtra("AUDIO_ID", id).putExtra("AUDIO_NUMBER", "3")
                        .putExtra("FAVOURITE", "0")).setup().get();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(CoachDownloadService.class.getName(), download.getComponent().getClassName());
        // Robolectric records startService without running the service, so the test takes the
        // recorded intent and runs CoachDownloadService itself.
        Robolectric.buildService(CoachDownloadService.class, download).create().startCommand(0, 1);
        TextView play = player.findViewById(R.id.play_pause_btn);
        // The button reads "Pause" only once the downloaded file is playing, which marks that both
        // the download and playback have started.
        TestBackend.idleUntil(() -> play.getText().toString().equals("Pause"));

        assertEquals("Pause", play.getText().toString());
        // Download_status "1" marks a row whose file is on the device.
        assertEquals("1", RelaxCoachAudioUtils.getOthersAudio(app, "ID=?", new String[]{id}).get(0).getDownload_status());
        player.findViewById(R.id.favourite_btn).performClick();
        // Only this row can be a favourite, since the database starts empty for each test.
        assertEquals(1, RelaxCoachAudioUtils.getOthersAudio(app, "FAVOURITE=?", new String[]{"1"}).size());
    }

    /** Only one relax audio is kept on the device: a new download removes the one before. */
    @Test
    public void downloadingAnotherRelaxAudioRemovesTheFirst() throws Exception {
        new RelaxCoachAudioUtils().insertAllOthersAudio(app);
        download("1");
        // Path of the first downloaded file, kept so its removal can be checked after the second
        // download.
        String first = RelaxCoachAudioUtils.getOthersAudio(app, "AUDIO_NUMBER=?", new String[]{"1"}).get(0).getSd_card_path();
        assertTrue(new File(first).exists());
        download("2");

        assertFalse(new File(first).exists());
        // The removed file's row goes back to "0" while the new row is "1".
        assertEquals("0", RelaxCoachAudioUtils.getOthersAudio(app, "AUDIO_NUMBER=?", new String[]{"1"}).get(0).getDownload_status());
        assertEquals("1", RelaxCoachAudioUtils.getOthersAudio(app, "AUDIO_NUMBER=?", new String[]{"2"}).get(0).getDownload_status());
    }

    @Test
    public void firstLaunchFillsTheRelaxAudiosAndSchedulesRemindersThatPostNotifications() throws Exception {
        Robolectric.buildActivity(Splash_Activity.class).setup();
        // A first launch inserts all 8 relax audio rows.
        assertEquals(8, RelaxCoachAudioUtils.getOthersAudio(app, null, null).size());

        // Each reminder is a daily alarm: the audio reminder at 8:00 and the affirmations reminder
        // at 21:30, and firing them posts the notifications read below.
        fire(AlarmForMindGymAudio.class, 8, 0);
        fire(AlarmForMindGymAffirmations.class, 21, 30);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification read under id 0 must open the relax home with GO_RELAX and an AUDIO_ID.
        Intent relax = shadowOf(shadowOf(nm).getNotification(0).contentIntent).getSavedIntent();
        assertEquals(GardenHomeActivity.class.getName(), relax.getComponent().getClassName());
        assertTrue(relax.hasExtra("GO_RELAX") && relax.hasExtra("AUDIO_ID"));
        // The one read under id 2 opens the affirmation practice with a non-empty list in the
        // AFFRAMATION extra.
        Intent practice = shadowOf(shadowOf(nm).getNotification(2).contentIntent).getSavedIntent();
        assertEquals(AffirmationPracticeActivity.class.getName(), practice.getComponent().getClassName());
        assertFalse(((List<?>) practice.getSerializableExtra("AFFRAMATION")).isEmpty());
    }

    @Test
    public void feelingGoodOnTheRelaxReminderRecordsItAndClearsTheReminder() throws Exception {
        signIn(app);
        // Sent directly to the receiver, so the relax notification is posted without waiting for
        // an alarm.
        app.sendBroadcast(new Intent(app, ShowRelaxBigNotification.class));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Action feelingGood = shadowOf(nm).getNotification(0).actions[0];
        // Tapping an action is not simulated, so the test starts EmotionGoodActivity from the
        // action's saved intent, as the system would.
        Intent intent = shadowOf(feelingGood.actionIntent).getSavedIntent();
        Robolectric.buildActivity(EmotionGoodActivity.class, intent).setup();

        assertEquals("good", feelings("Relax_Feeling_Good"));
        // Recording the feeling also cancels the reminder, so nothing is left under id 0.
        assertEquals(null, shadowOf(nm).getNotification(0));
    }

    /** The mindfulness screen jumps home once, and not after the user has left it. */
    @Test
    public void mindfulnessJumpsHomeOnceAndNotAfterLeaving() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // commitNow attaches the fragment at once, so the pause and resume that follow reach it.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MindfulnessFragment()).commitNow();
        host.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(HomeScreenActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MindfulnessFragment()).commitNow();
        // Stopped before the delay ends, the fragment must start nothing.
        host.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    /** From the exercise's settings to the mood dialog shown at the end of the session. */
    private BreathingAudioActivity breathUntilTheMoodDialog() {
        SelectBreathingActivity settings = Robolectric.buildActivity(SelectBreathingActivity.class,
                new Intent(app, SelectBreathingActivity.class).putExtra("Breathing relaxation", "Improve energy and alertness"))
                .setup().get();
        settings.findViewById(R.id.start_btn).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        // The session is built from the intent the Start button produced, so it gets the same
        // extras the app passes.
        BreathingAudioActivity session = Robolectric.buildActivity(BreathingAudioActivity.class, next).setup().get();
        View done = session.findViewById(R.id.done_layout);
        assertEquals(View.GONE, done.getVisibility());
        // Thirty seconds of looper time carry the session to its end, where the Done layout
        // appears; the click then opens the mood dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, done.getVisibility());
        done.performClick();
        return session;
    }

    /** Runs CoachDownloadService for a row of relax_coach_others, as the relax audio player starts it. */
    private void download(String audioNumber) throws InterruptedException {
        RelaxAudioModel audio = RelaxCoachAudioUtils.getOthersAudio(app, "AUDIO_NUMBER=?", new String[]{audioNumber}).get(0);
        // The same extras the relax audio player passes: the file's URL and name, the server
        // folder, the row's number and the table to update.
        Robolectric.buildService(CoachDownloadService.class, new Intent(app, CoachDownloadService.class)
                .putExtra("URL", audio.getAudio_url()).putExtra("FILE_NAME", audio.getAudio_title())
                .putExtra("AUDIO_BASE_URL", AppConstants.BASE_URL + RelaxCoachAudioUtils.OTHERS_AUDIO_PATH)
                .putExtra("AUDIO_NUMBER", audioNumber).putExtra("UPDATE_TABLE", RelaxCoachAudioUtils.TABLE))
                .create().startCommand(0, 1);
        // Returns only once the row is marked downloaded, so the caller can read its file path.
        TestBackend.idleUntil(() -> "1".equals(RelaxCoachAudioUtils.getOthersAudio(app, "AUDIO_NUMBER=?",
                new String[]{audioNumber}).get(0).getDownload_status()));
    }

    private void fire(Class<?> receiver, int hour, int minute) throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Finds the first alarm whose PendingIntent targets the receiver class, checks it, fires
        // it and stops.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (receiver.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                Calendar at = Calendar.getInstance();
                at.setTimeInMillis(alarm.getTriggerAtMs());
                // Compared as minutes since midnight: 21:30 gives 21 * 60 + 30 = 1290 on both
                // sides.
                assertEquals(hour * 60 + minute, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
                assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
                alarm.operation.send();
                // send() only queues the broadcast; idling runs the receiver, which posts the
                // notification.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached when no scheduled alarm targets the receiver.
        throw new AssertionError("no alarm for " + receiver.getSimpleName());
    }

    /** emotion1 of the newest New_Feelings_Table row for the activity, or null. */
    private String feelings(String activity) {
        // Opened at Splash_Activity.dbVersion, the same version the app uses, so opening it here
        // triggers no upgrade or downgrade.
        SQLiteDatabase db = new MySql(app, "mydb", null, Splash_Activity.dbVersion).getReadableDatabase();
        try (Cursor c = db.rawQuery("SELECT emotion1 FROM New_Feelings_Table WHERE activity=? ORDER BY id DESC",
                new String[]{activity})) {
            // ORDER BY id DESC makes the first row the newest one; with no row the method returns
            // null, which the tests assert for a refused save.
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            db.close();
        }
    }

    /** Registers and signs in a new user on the server and stores the session as the sign-in screen does. */
    public static void signIn(Context context) throws Exception {
        // A random address per call, so each test registers a new account.
        String email = UUID.randomUUID() + "@example.org";
        JSONObject account = new JSONObject().put("email", email).put("password", "secret-1").put("name", "Asha");
        // The register response is not read; login then supplies the user id and token under
        // "success".
        request("v2/user/register", account, null);
        JSONObject session = request("v2/user/login", account, null).getJSONObject("success");
        // commit writes synchronously, so the values are stored before any activity the test
        // builds reads them.
        context.getSharedPreferences("HAPPY_BEING", Context.MODE_PRIVATE).edit()
                .putString(AppConstants.HB_USER_ID, session.getJSONObject("user").getString("id"))
                .putString(AppConstants.HB_USER_TOKEN, session.getString("token"))
                .putString(AppConstants.HB_USER_EMAIL, email)
                .putString(AppConstants.HB_USER_NAME, "Asha")
                .putString(AppConstants.ROLE, "Student")
                .putString(AppConstants.IS_SIGNED_IN, "true")
                .commit();
    }

    /** A request to the server: a POST of body, or a GET when body is null; token may be null. */
    public static JSONObject request(String path, JSONObject body, String token) throws Exception {
        // The path is appended to the server base, for example "v2/user/login".
        HttpURLConnection http = (HttpURLConnection) new URL(TestBackend.url() + path).openConnection();
        if (token != null) {
            http.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (body != null) {
            http.setRequestMethod("POST");
            http.setRequestProperty("Content-Type", "application/json");
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
        }
        // The \A delimiter makes the whole body one token; an HTTP error status makes
        // getInputStream throw, which fails the calling test.
        try (InputStream in = http.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(s.next());
        }
    }
}

/*
 * Robolectric tests that drive the app's coach, journal, gratitude and reminder screens, talking
 * to a backend through TestBackend. Most tests first call signIn, which registers and logs in a
 * fresh user over HTTP and writes the session into the "HAPPY_BEING" preferences. The test then
 * builds activities, clicks views and advances the main looper. Outcomes are checked in one of
 * three places: on the server through entries(), in the local Gratitude_Image_table through
 * localEntries(), or in the newest started intent through lastStarted(). setUp clears the
 * preferences first, so no session carries over from one test to the next.
 */
package com.talvetro.nsmiles.ui.gratitude;

import static com.talvetro.nsmiles.TestBackend.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.TestBackend;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.events.broadcast.CloseNotification;
import com.talvetro.nsmiles.events.broadcast.StartNotificationEvent;
import com.talvetro.nsmiles.events.broadcastnotifications.ShowGratitudeNotification;
import com.talvetro.nsmiles.fragments.diaryfragment.ExpressGratitudeActivity;
import com.talvetro.nsmiles.fragments.diaryfragment.JournalListActivity;
import com.talvetro.nsmiles.fragments.diaryfragment.NewJournalActivity;
import com.talvetro.nsmiles.fragments.diaryfragment.SaveJournalActivity;
import com.talvetro.nsmiles.fragments.diaryfragment.ViewJournalActivity;
import com.talvetro.nsmiles.fragments.gratitudefragment.fragment.ExpressTabFragment;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.activity.WellBeingCategoryActivity;
import com.talvetro.nsmiles.mvp.gardenhome.activityimplementation.GardenHomeActivity;
import com.talvetro.nsmiles.mvp.registergarden.RegisterGardenFragment;
import com.talvetro.nsmiles.ui.HomeScreenActivity;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Scanner;
import java.util.UUID;

/**
 * Gratitude, journal and coach: the coach home, the happy moment, new journal entries, previous
 * entries, the gratitude tabs, the guest coach, the gratitude reminder and gratitude to a friend,
 * each from where the app opens it, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class GratitudeTest {

    /**
     * The helpers share this application for preferences, the database file, the cache directory
     * and Robolectric's queue of started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestBackend.url();
        // commit writes synchronously, so every activity built later in the test sees empty
        // preferences; the guest coach test needs this because it never signs in.
        prefs().edit().clear().commit();
    }

    @Test
    public void coachHomeGreetsTheUserAndLeadsToTheAssessment() throws Exception {
        // signIn stores the display name "Asha", which is the greeting the assertion below
        // expects.
        signIn();
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        home.findViewById(R.id.coach_tab).performClick();
        idle();
        // Waits for the payment layout to become visible before any coach field is read, so the
        // assertions do not run against a screen that is still loading.
        TestBackend.idleUntil(() -> home.findViewById(R.id.payment_layout).getVisibility() == View.VISIBLE);

        assertEquals("Asha", ((TextView) home.findViewById(R.id.hb_user_message)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.none_assessment).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.few_assessment_complete).getVisibility());
        // lastStarted drains the whole queue, so each of the two assertions sees only the intent
        // started by its own click.
        home.findViewById(R.id.take_survey).performClick();
        assertEquals(WellBeingCategoryActivity.class.getName(), lastStarted().getComponent().getClassName());
        home.findViewById(R.id.subscribe_button).performClick();
        assertEquals("PROFILE", lastStarted().getStringExtra("FROM_SCREEN"));
    }

    @Test
    public void aPartlyTakenAssessmentShowsTheContinueBanner() throws Exception {
        String userId = signIn();
        // Answers only the FAMILY questions of the first questionnaire, always choosing the first
        // option. The result is an assessment that is started but not complete, which should show
        // the continue banner.
        JSONArray questions = call("GET", "questionnaires/CorporateWellness", null)
                .getJSONArray("result").getJSONObject(0).getJSONArray("questions");
        JSONArray answers = new JSONArray();
        for (int i = 0; i < questions.length(); i++) {
            JSONObject q = questions.getJSONObject(i);
            if (q.getString("category").equals("FAMILY")) {
                JSONObject option = q.getJSONArray("options").getJSONObject(0);
                // Each answer is an object holding the question's qNo and a one-element array of
                // the chosen option's name and value.
                answers.put(new JSONObject().put("qNo", q.get("qNo")).put("answer", new JSONArray()
                        .put(new JSONObject().put("option", option.get("name")).put("value", option.get("value")))));
            }
        }
        call("POST", "v2/assessment", new JSONObject().put("assessmentData", new JSONObject().put("userId", userId)
                .put("assessmentType", "CORPORATEWELLBEINGV5").put("answers", answers)));
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        home.findViewById(R.id.coach_tab).performClick();
        idle();
        TestBackend.idleUntil(() -> home.findViewById(R.id.few_assessment_complete).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, home.findViewById(R.id.few_assessment_complete).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.none_assessment).getVisibility());
    }

    @Test
    public void happyMomentTextIsSavedOnTheServer() throws Exception {
        signIn();
        HomeScreenActivity home = openJournal();
        type(home, R.id.editer, "A walk by the river");
        home.findViewById(R.id.save_entry).performClick();
        // entries() calls the server on every poll; the wait ends once exactly one entry exists.
        TestBackend.idleUntil(() -> entries().length() == 1);

        assertEquals("A walk by the river", entries().getJSONObject(0).getString("description"));
        assertEquals("HAPPY_MOMENT", entries().getJSONObject(0).getString("type_of_gratitude"));
        // Waits for the latest dialog to close before checking where the save navigated, since the
        // navigation is only checked after that point.
        TestBackend.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("JOURNAL", lastStarted().getStringExtra("FROM_SCREEN"));
    }

    @Test
    public void anEmptyHappyMomentIsNotSaved() throws Exception {
        signIn();
        HomeScreenActivity home = openJournal();
        // Nothing is typed, so the entry field is empty when save is clicked.
        home.findViewById(R.id.save_entry).performClick();
        idle();

        assertEquals("Please fill this field", ShadowToast.getTextOfLatestToast());
        assertEquals(0, entries().length());
        // openJournal cleared the started-activity queue, so null means the rejected save started
        // nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void happyMomentWithAGalleryPhotoIsStoredOnTheDevice() throws Exception {
        signIn();
        GardenHomeActivity garden = gardenJournal();
        // Clicks the third express option, which starts a gallery pick for result on the garden
        // screen.
        expressOptions(garden).findViewHolderForAdapterPosition(2).itemView.performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(garden).getNextStartedActivityForResult();
        // Returns a file URI for a freshly generated PNG as the gallery result; the garden then
        // starts the next screen for result, which is taken below.
        shadowOf(garden).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png())));
        ShadowActivity.IntentForResult moment = shadowOf(garden).getNextStartedActivityForResult();
        // Checks that the garden uses this request code for the happy-moment screen, so that the
        // later result is routed back to it.
        assertEquals(55555, moment.requestCode);
        HappyMomentView view = Robolectric.buildActivity(HappyMomentView.class, moment.intent).setup().get();
        type(view, R.id.editer, "Our new puppy");
        view.findViewById(R.id.save_entry).performClick();

        // A save with a photo finishes the screen with RESULT_OK instead of calling the server.
        assertTrue(view.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(view).getResultCode());
        // try-with-resources closes the cursor, and its database, when the checks are done.
        try (Cursor row = localEntries()) {
            assertTrue(row.moveToFirst());
            assertEquals("Our new puppy", row.getString(row.getColumnIndexOrThrow("description")));
            // The pic column must begin with the same prefix as the seeded picture in
            // previousEntriesListServerTextAndLocalPictures, which shows that image data was
            // written rather than an empty value.
            assertTrue(row.getString(row.getColumnIndexOrThrow("pic")).startsWith("iVBORw0KGgo"));
        }
        // Feeds the happy-moment result back to the garden, which should then switch to the diary
        // fragment.
        shadowOf(garden).receiveResult(moment.intent, Activity.RESULT_OK, null);
        idle();
        assertNotNull(garden.getSupportFragmentManager().findFragmentByTag("DiaryFragment"));
    }

    @Test
    public void aPhotoPickedOnTheHomeJournalComesBackToTheEntryAndIsStoredOnTheDevice() throws Exception {
        signIn();
        HomeScreenActivity home = openJournal();
        type(home, R.id.editer, "Kite at the beach");
        // The permission is granted before the click, so the next started-for-result intent can be
        // taken as the gallery picker.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.findViewById(R.id.add_image_layout).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png())));
        idle();

        assertEquals(View.VISIBLE, home.findViewById(R.id.select_image).getVisibility());
        // The text typed before the photo was picked must survive the round trip through the
        // gallery.
        assertEquals("Kite at the beach", ((TextView) home.findViewById(R.id.editer)).getText().toString());
        home.findViewById(R.id.save_entry).performClick();
        try (Cursor row = localEntries()) {
            assertTrue(row.moveToFirst());
            assertEquals("Kite at the beach", row.getString(row.getColumnIndexOrThrow("description")));
        }
        // An entry with a photo goes only to the local table; the server still holds zero entries.
        assertEquals(0, entries().length());
    }

    @Test
    public void newJournalEntriesRouteByCategoryAndSaveOnTheServer() throws Exception {
        signIn();
        NewJournalActivity journal = Robolectric.buildActivity(NewJournalActivity.class).setup().get();
        RecyclerView categories = journal.findViewById(R.id.recycle_view);
        TestBackend.idleUntil(() -> categories.getAdapter() != null);
        idle();
        // The expected target for each of the first four category cards: the first card opens the
        // gratitude screen, and the other three open the tile list.
        Class<?>[] screens = {ExpressGratitudeActivity.class, JournalListActivity.class, JournalListActivity.class,
                JournalListActivity.class};
        Intent takeNotice = null;
        for (int i = 0; i < screens.length; i++) {
            categories.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.cardview).performClick();
            Intent next = lastStarted();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Keeps the intent from the second card (index 1). The assertions below show that this
            // card carries the "Take notice" subject.
            takeNotice = i == 1 ? next : takeNotice;
        }
        JournalListActivity tiles = Robolectric.buildActivity(JournalListActivity.class, takeNotice).setup().get();
        idle();
        RecyclerView list = tiles.findViewById(R.id.recycle_view);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardview).performClick();
        // The tile click's intent is passed to the save screen, so the title and subject extras
        // reach it.
        SaveJournalActivity save = Robolectric.buildActivity(SaveJournalActivity.class, lastStarted()).setup().get();
        // A single space counts as empty input. The save must not finish the screen, and no entry
        // reaches the server.
        type(save, R.id.editer, " ");
        save.findViewById(R.id.save_button).performClick();
        TestBackend.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(save.isFinishing());
        type(save, R.id.editer, "Frost on the window");
        save.findViewById(R.id.save_button).performClick();
        TestBackend.idleUntil(() -> entries().length() == 1);

        JSONObject entry = entries().getJSONObject(0);
        assertEquals("Frost on the window", entry.getString("description"));
        assertEquals("Something beautiful", entry.getString("title"));
        assertEquals("Take notice", entry.getString("subject"));
        // The screen finishes only after the server save, so the test waits for that before
        // asserting.
        TestBackend.idleUntil(save::isFinishing);
        assertTrue(save.isFinishing());
    }

    @Test
    public void previousEntriesListServerTextAndLocalPictures() throws Exception {
        signIn();
        // Seeds one text entry on the server, in the shape that the app's journal endpoint
        // accepts.
        call("POST", "v2/journal", new JSONObject().put("user_id", prefs().getString(AppConstants.HB_USER_ID, ""))
                .put("email", email()).put("date_time", new Date().toString()).put("type_of_gratitude", "HAPPY_MOMENT")
                .put("title", "HAPPY_MOMENT").put("description", "Tea with Mum").put("link", email()));
        // Seeds one picture entry straight into the local table for the same email, so both lists
        // on the view screen have a first row.
        ContentValues row = new ContentValues();
        row.put("email_id", email());
        row.put("date_time", new Date().toString());
        row.put("description", "Beach day");
        row.put("pic", "iVBORw0KGgo=");
        db().insert("Gratitude_Image_table", null, row);
        // A German default locale checks that the dates still render. The finally block sets US
        // back so that later tests are not affected.
        Locale.setDefault(Locale.GERMANY);
        try {
            ViewJournalActivity view = Robolectric.buildActivity(ViewJournalActivity.class).setup().get();
            RecyclerView text = view.findViewById(R.id.text_journal_list);
            TestBackend.idleUntil(() -> text.getAdapter() != null);
            idle();

            assertEquals("Tea with Mum", rowText(text, R.id.text));
            // Only checks that a date is shown, because its exact text depends on the locale and
            // the current time.
            assertFalse(rowText(text, R.id.date).isEmpty());
            assertEquals("Beach day", rowText(view.findViewById(R.id.image_journal_list), R.id.text));
        } finally {
            Locale.setDefault(Locale.US);
        }
    }

    @Test
    public void journalTabLeadsThroughTheLandingToTheGratitudeTabs() throws Exception {
        signIn();
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        home.findViewById(R.id.journal_tab).performClick();
        idle();
        home.findViewById(R.id.startBtn).performClick();
        idle();
        ViewPager pager = home.findViewById(R.id.pager);

        // The landing's start button opens a pager with exactly two tabs, one of which is the
        // express tab fragment.
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ExpressTabFragment));
        home.findViewById(R.id.viewDiaryTv).performClick();
        assertEquals(ViewJournalActivity.class.getName(), lastStarted().getComponent().getClassName());
    }

    @Test
    public void gardenJournalItemOpensTheEntryScreenOnceAnEntryIsStored() throws Exception {
        // A stored local entry for this user makes the garden's Journal item show the diary
        // fragment, not the express tabs. Without such an entry, expressOptions finds the express
        // tab fragment.
        signIn();
        ContentValues row = new ContentValues();
        row.put("email_id", email());
        row.put("description", "Sunrise");
        db().insert("Gratitude_Image_table", null, row);
        GardenHomeActivity garden = gardenJournal();

        assertNotNull(garden.getSupportFragmentManager().findFragmentByTag("DiaryFragment"));
        assertNull(garden.getSupportFragmentManager().findFragmentByTag("ExpressTabFragment"));
    }

    @Test
    public void guestCoachButtonsLeadToRegistration() {
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        // Without a signed-in user, each of these four buttons must send the user to registration.
        for (int button : new int[]{R.id.coach_begin_btn, R.id.audio_begin_btn, R.id.affirmation_begin_btn, R.id.gratitude_btn}) {
            home.findViewById(button).performClick();
            assertEquals(RegisterGardenFragment.class.getName(), lastStarted().getComponent().getClassName());
        }
    }

    @Test
    public void eveningReminderOpensTheHappyMomentAndCanBeClosed() throws Exception {
        // Building the splash screen schedules the app's alarms, including the daily gratitude
        // reminder.
        Robolectric.buildActivity(Splash_Activity.class).setup();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Picks the alarm whose pending intent targets ShowGratitudeNotification; get() throws if
        // the splash scheduled no such alarm.
        ShadowAlarmManager.ScheduledAlarm reminder = alarms.getScheduledAlarms().stream().filter(a -> ShowGratitudeNotification.class
                .getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName())).findFirst().get();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(reminder.getTriggerAtMs());
        // The time is compared as minutes since midnight: 19:30 gives 19 * 60 + 30 = 1170.
        assertEquals(19 * 60 + 30, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, reminder.getIntervalMs());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // Firing the alarm posts the reminder with notification id 0.
        reminder.operation.send();
        idle();
        PendingIntent start = shadowOf(nm).getNotification(0).contentIntent;
        assertEquals(StartNotificationEvent.class.getName(), shadowOf(start).getSavedIntent().getComponent().getClassName());
        // Clears the queue so that lastStarted returns only what tapping the notification opens.
        shadowOf(app).clearNextStartedActivities();
        start.send();
        idle();
        // Tapping the notification also removes it.
        assertNull(shadowOf(nm).getNotification(0));
        Intent opened = lastStarted();
        assertEquals(GardenHomeActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.hasExtra("GO_HAPPY_MOMENT"));

        // Posts the reminder a second time to test the other exit: a CloseNotification broadcast
        // with id 0 removes it without opening anything.
        reminder.operation.send();
        idle();
        app.sendBroadcast(new Intent(app, CloseNotification.class).putExtra("notificationId", 0));
        idle();
        assertNull(shadowOf(nm).getNotification(0));
    }

    @Test
    public void gratitudeToAFriendReachesTheServer() throws Exception {
        signIn();
        GardenHomeActivity garden = gardenJournal();
        expressOptions(garden).findViewHolderForAdapterPosition(3).itemView.performClick();
        ExpressGratitudeOthers others = Robolectric.buildActivity(ExpressGratitudeOthers.class, lastStarted()).setup().get();
        type(others, R.id.friend_email_et, "friend@example.org");
        type(others, R.id.message_et, "Thank you for the soup");
        others.findViewById(R.id.send_button).performClick();
        // Sending calls the server; the screen finishes on success, so the test waits for that.
        TestBackend.idleUntil(others::isFinishing);

        assertTrue(others.isFinishing());
        assertEquals("Your gratitude is on its way", ShadowToast.getTextOfLatestToast());
    }

    /** Registers and signs in a new user as the sign-in screen stores it; returns the user id. */
    private String signIn() throws Exception {
        // A random email gives each run a new account, so registration never clashes with users
        // left by earlier tests.
        JSONObject account = new JSONObject().put("email", UUID.randomUUID() + "@example.org")
                .put("password", "secret-1").put("name", "Asha");
        call("POST", "v2/user/register", account);
        // The login response holds the user under success.user and the session token under
        // success.token.
        JSONObject session = call("POST", "v2/user/login", account).getJSONObject("success");
        String userId = session.getJSONObject("user").getString("id");
        // Writes the same keys the sign-in screen stores, so the activities treat this user as a
        // signed-in, employed user. commit makes the values visible before the next activity is
        // built.
        prefs().edit().putString(AppConstants.HB_USER_ID, userId)
                .putString(AppConstants.HB_USER_TOKEN, session.getString("token"))
                .putString(AppConstants.HB_USER_EMAIL, account.getString("email"))
                .putString(AppConstants.HB_USER_NAME, "Asha").putString(AppConstants.ROLE, "employed")
                .putString(AppConstants.IS_SIGNED_IN, "true").putString(AppConstants.HB_USER_LOGIN_STATUS, "true")
                .putString("hb_gender", "female").putString("start_home_assessment", "start").commit();
        return userId;
    }

    /** The home as the happy-moment save opens it: the journal entry screen. */
    private HomeScreenActivity openJournal() {
        // FROM_SCREEN "JOURNAL" is the extra the happy-moment save sends, and it makes the home
        // screen open on the journal entry view.
        Intent intent = new Intent(app, HomeScreenActivity.class).putExtra("FROM_SCREEN", "JOURNAL");
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, intent).setup().get();
        idle();
        // Discards intents started while the screen opened, so later checks see only what the
        // test's own clicks start.
        shadowOf(app).clearNextStartedActivities();
        return home;
    }

    /** The garden home after its drawer's Journal item was chosen. */
    private GardenHomeActivity gardenJournal() {
        GardenHomeActivity garden = Robolectric.buildActivity(GardenHomeActivity.class).setup().get();
        idle();
        RecyclerView drawer = garden.findViewById(R.id.list);
        // Position 2 in the drawer list is taken as the Journal item.
        drawer.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        shadowOf(app).clearNextStartedActivities();
        return garden;
    }

    private RecyclerView expressOptions(GardenHomeActivity garden) {
        // Returns null, and the next line throws, when the journal shows the diary fragment
        // instead of the express tabs. Callers must therefore make sure no local entry exists.
        Fragment express = garden.getSupportFragmentManager().findFragmentByTag("ExpressTabFragment");
        return express.getView().findViewById(R.id.recycle_view);
    }

    private Intent lastStarted() {
        // Pops every queued intent and keeps the last one. The result is null when nothing was
        // started, and the queue is always empty afterwards.
        Intent last = null;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            last = next;
        }
        return last;
    }

    private static String rowText(RecyclerView list, int id) {
        // Reads the given text view in the list's first row; it throws if that row has not been
        // laid out.
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(id)).getText().toString();
    }

    private File png() throws Exception {
        // Each call overwrites the same cache file with a 20×10 PNG, compressed at quality 100.
        File file = new File(app.getCacheDir(), "moment.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void type(AppCompatActivity activity, int field, String text) {
        ((TextView) activity.findViewById(field)).setText(text);
    }

    private static void idle() {
        // Moves the main looper's clock forward one second, so tasks posted or delayed within that
        // window run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The user's journal entries on the server. */
    private JSONArray entries() {
        try {
            // Checked exceptions are wrapped so that this method can be used inside the lambda
            // conditions passed to idleUntil.
            return call("GET", "v2/journal?user_id=" + prefs().getString(AppConstants.HB_USER_ID, ""), null).getJSONArray("success");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Cursor localEntries() {
        // Selects rows by the signed-in user's email, using a bound argument; the caller must
        // close the cursor.
        return db().rawQuery("SELECT * FROM Gratitude_Image_table WHERE email_id=?", new String[]{email()});
    }

    private android.database.sqlite.SQLiteDatabase db() {
        // Each call opens a new helper on the app's "mydb" file, with the version Splash_Activity
        // declares, so the test works on the same schema as the app.
        return new MySql(app, "mydb", null, Splash_Activity.dbVersion).getWritableDatabase();
    }

    private String email() {
        // Returns an empty string when nobody is signed in.
        return prefs().getString(AppConstants.HB_USER_EMAIL, "");
    }

    private android.content.SharedPreferences prefs() {
        // The preferences file that both the app and signIn use for the session keys.
        return app.getSharedPreferences("HAPPY_BEING", Context.MODE_PRIVATE);
    }

}

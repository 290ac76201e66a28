/*
 * Drives the app's account, home and navigation screens end to end under Robolectric. Each test
 * builds the screen where a flow begins, clicks through it, and follows navigation by taking the
 * next started-activity intent from the application shadow and building that activity from it.
 * Sign-in state lives in the HAPPY_BEING shared preferences. The signIn helper fills them after
 * registering and logging in directly over HTTP with post, which lets most tests skip the sign-in
 * screens. Server waits go through TestBackend.idleUntil with a condition on the UI, and the main
 * looper is idled, sometimes for a fixed span of looper time, so posted and delayed work runs
 * before the checks.
 */
package com.talvetro.nsmiles.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.RemoteMessage;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.TestBackend;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.firebase.MyFirebaseMessagingService;
import com.talvetro.nsmiles.fragments.SignInOrRegistrationPrompt;
import com.talvetro.nsmiles.fragments.goals.GoalsFragment;
import com.talvetro.nsmiles.fragments.profilefragment.ProfileFragment;
import com.talvetro.nsmiles.fragments.relaxandrelievefragment.fragment.RelaxAffirmationFragment;
import com.talvetro.nsmiles.fragments.taskfragment.fragment.MyGoalTaskFragment;
import com.talvetro.nsmiles.mvp.gardenhome.activityimplementation.GardenHomeActivity;
import com.talvetro.nsmiles.mvp.registergarden.RegisterGardenFragment;
import com.talvetro.nsmiles.mvp.userprofile.UserProfileActivity;
import com.talvetro.nsmiles.services.DownloadSplashImageService;
import com.talvetro.nsmiles.ui.authendication.ChangePasswordActivity;
import com.talvetro.nsmiles.ui.payment.SubscriptionActivity;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Collections;
import java.util.Scanner;
import java.util.UUID;

/**
 * Home, account and navigation: first launch, registration, sign-in, the home and garden home,
 * change password, help, subscription, push messages and the splash image, each from where the
 * app starts it, against the replacement server. NATIVE graphics: the splash navigates when its
 * GIF, shown in a visible window, has played.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Called before every test; its return value is not used here.
        TestBackend.url();
    }

    @Test
    public void firstLaunchLeadsThroughTheIntroToRegistration() {
        Robolectric.buildActivity(Splash_Activity.class).setup();
        // Idles the main looper through ten seconds of looper time, so the splash can finish and
        // start the next screen before its intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        AppCompatActivity intro = next(IntroSliderActivity.class);
        // The intro has no action bar, and its start button stays hidden on the first page.
        assertNull(intro.getSupportActionBar());
        assertEquals(View.GONE, intro.findViewById(R.id.get_started).getVisibility());
        assertNotNull(intro.findViewById(R.id.background).getBackground());
        assertNotNull(intro.findViewById(R.id.dots_image).getBackground());
        // Three clicks on next. After them the start button must be visible and lead to
        // registration.
        for (int page = 1; page < 4; page++) {
            intro.findViewById(R.id.next_image).performClick();
        }
        assertEquals(View.VISIBLE, intro.findViewById(R.id.get_started).getVisibility());
        intro.findViewById(R.id.get_started).performClick();
        // Only the class of the started screen is checked; it is not built.
        assertEquals(RegisterGardenFragment.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void registerThenSignInReachesHome() throws Exception {
        String email = UUID.randomUUID() + "@example.org";
        Activity register = Robolectric.buildActivity(RegisterGardenFragment.class).setup().get();
        fill(register, R.id.name_et, "Ann");
        // An address without an @ must be refused on the device: the field shows the error and no
        // screen is started.
        fill(register, R.id.email_et, "ann-at-example");
        fill(register, R.id.password_et, "secret-1");
        register.findViewById(R.id.register_btn).performClick();
        idle();
        assertEquals("Please enter valid email id", ((EditText) register.findViewById(R.id.email_et)).getError());
        assertNull(shadowOf(app).getNextStartedActivity());

        fill(register, R.id.email_et, email);
        register.findViewById(R.id.register_btn).performClick();
        // peekNextStartedActivity leaves the intent queued, so started() below still returns it.
        TestBackend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(HomeScreenActivity.class.getName(), started().getComponent().getClassName());
        // Clearing the session that registration stored makes the sign-in below start from a
        // signed-out app.
        prefs().edit().clear().commit();

        Activity signIn = signInScreen(email, "secret-1");
        TestBackend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(HomeScreenActivity.class.getName(), started().getComponent().getClassName());
        // A successful sign-in finishes the sign-in screen. It also stores the signed-in flag as
        // the string "true" together with the address used.
        assertTrue(signIn.isFinishing());
        assertEquals("true", prefs().getString(AppConstants.IS_SIGNED_IN, ""));
        assertEquals(email, prefs().getString(AppConstants.HB_USER_EMAIL, ""));
    }

    @Test
    public void wrongPasswordShowsTheErrorAndForgotPasswordMails() throws Exception {
        String email = signIn(app, "employed", "Female");
        // signIn leaves a stored session; clearing it keeps the account on the server but leaves
        // the app signed out.
        prefs().edit().clear().commit();
        Activity signIn = signInScreen(email, "wrong-password");
        // snackbar returns null until one is on screen, so this waits for the first snackbar.
        TestBackend.idleUntil(() -> snackbar(signIn) != null);
        assertEquals("invalid credentials", snackbar(signIn));
        // After a refusal the password field is emptied and no other screen is started.
        assertEquals("", ((EditText) signIn.findViewById(R.id.password_et)).getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());

        signIn.findViewById(R.id.forgotPassword).performClick();
        // The forgot-password reply replaces the snackbar text, so the wait is for the text to
        // change away from the refusal.
        TestBackend.idleUntil(() -> !"invalid credentials".equals(snackbar(signIn)));
        assertEquals("An email has been sent to your registered id", snackbar(signIn));
    }

    @Test
    public void aGuestClosesToTheHomeWithTheReturningUserPrompt() {
        Activity register = Robolectric.buildActivity(RegisterGardenFragment.class).setup().get();
        // A guest who closes registration lands on the home, with the sign-in-or-register prompt
        // in the new-screen container.
        register.findViewById(R.id.close_screen).performClick();
        HomeScreenActivity home = next(HomeScreenActivity.class);
        assertTrue(fragment(home, R.id.new_screen_fragment_layout) instanceof SignInOrRegistrationPrompt);
    }

    @Test
    public void theHomeTabsAndExtrasOpenEachPart() throws Exception {
        signIn(app, "staff", "Male");
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        // tabs and parts are parallel arrays: clicking the i-th tab must put an instance of the
        // i-th class into the main container.
        int[] tabs = {R.id.goals_tab, R.id.my_goals_tab, R.id.profile_tab};
        Class<?>[] parts = {GoalsFragment.class, MyGoalTaskFragment.class, ProfileFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            idle();
            assertEquals(parts[i], fragment(home, R.id.fragment_layout).getClass());
        }
        home.findViewById(R.id.help_button).performClick();
        assertEquals(HelpActivity.class.getName(), started().getComponent().getClassName());

        // With the FROM_SCREEN extra set to PROFILE, the home opens on the profile part without
        // any tab click.
        HomeScreenActivity fromProfile = Robolectric.buildActivity(HomeScreenActivity.class,
                new Intent(app, HomeScreenActivity.class).putExtra("FROM_SCREEN", "PROFILE")).setup().get();
        assertTrue(fragment(fromProfile, R.id.fragment_layout) instanceof ProfileFragment);
    }

    @Test
    public void theGardenHomeDrawerOpensEachPart() throws Exception {
        signIn(app, "Student", "Female");
        ActivityController<GardenHomeActivity> gardenScreen = Robolectric.buildActivity(GardenHomeActivity.class).setup();
        GardenHomeActivity garden = gardenScreen.get();
        idle();
        // Reads the permission request made during setup before the screen is paused and resumed.
        Object asked = shadowOf(garden).getLastRequestedPermission();
        gardenScreen.pause().resume();
        assertNotNull(asked);
        // assertSame shows the pause and resume made no new request, because the last request is
        // still the same object.
        assertSame(asked, shadowOf(garden).getLastRequestedPermission());
        drawerItem(garden, "Relax").performClick();
        // One second of looper time lets delayed work from the click run before the fragment is
        // looked up by its tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(garden.getSupportFragmentManager().findFragmentByTag("RelaxAffirmationFragment"));
        // Drops the intents queued so far, so started() returns the one that the Profile row
        // starts.
        shadowOf(app).clearNextStartedActivities();
        drawerItem(garden, "Profile").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(UserProfileActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void changePasswordChecksTheOldPasswordOnTheServer() throws Exception {
        String email = signIn(app, "staff", "Female");
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class,
                new Intent(app, HomeScreenActivity.class).putExtra("FROM_SCREEN", "PROFILE")).setup().get();
        home.findViewById(R.id.change_password_btn).performClick();
        ChangePasswordActivity change = next(ChangePasswordActivity.class);
        // A wrong old password is refused by the server and shown in a toast, while the screen
        // stays open.
        fill(change, R.id.old_password, "not-it");
        fill(change, R.id.new_password, "secret-2");
        change.findViewById(R.id.btnConfirm).performClick();
        TestBackend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Old password is incorrect", ShadowToast.getTextOfLatestToast());

        fill(change, R.id.old_password, "secret-1");
        change.findViewById(R.id.btnConfirm).performClick();
        TestBackend.idleUntil(change::isFinishing);
        assertEquals("Password changed successfully.", ShadowToast.getTextOfLatestToast());
        // Logs in directly with the new password. opt returns null when the reply has no success
        // field, and that fails the check.
        assertNotNull(post("v2/user/login", new JSONObject().put("email", email).put("password", "secret-2")).opt("success"));
    }

    @Test
    public void helpSendsTheTopicAndTextOnlyWhenSignedIn() throws Exception {
        // With no stored session, the help screen refuses to send and closes itself.
        Activity guest = Robolectric.buildActivity(HelpActivity.class).setup().get();
        guest.findViewById(R.id.send_button).performClick();
        assertEquals("You are not logged in", ShadowToast.getTextOfLatestToast());
        assertTrue(guest.isFinishing());

        String email = signIn(app, "staff", "Female");
        Activity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ((Spinner) help.findViewById(R.id.help_spinner)).setSelection(2);
        fill(help, R.id.help_text, "The goals tab is slow");
        // Idling lets the spinner's position 2 take effect before sending; the server must receive
        // that choice as the subject Report error.
        idle();
        help.findViewById(R.id.send_button).performClick();
        TestBackend.idleUntil(help::isFinishing);
        // TestBackend.stored gives the stored help messages as JSON array text. The test takes the
        // last element as the message it just sent.
        JSONArray messages = new JSONArray(TestBackend.stored("helpMessages"));
        JSONObject sent = messages.getJSONObject(messages.length() - 1);
        assertEquals(email, sent.getString("email"));
        assertEquals("Report error", sent.getString("subject"));
        assertEquals("The goals tab is slow", sent.getString("msg"));
    }

    @Test
    public void theSubscriptionStaysUnpaid() throws Exception {
        signIn(app, "Student", "Female");
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class,
                new Intent(app, HomeScreenActivity.class).putExtra("FROM_SCREEN", "PROFILE")).setup().get();
        home.findViewById(R.id.subscribe_btn).performClick();
        SubscriptionActivity subscription = next(SubscriptionActivity.class);
        idle();
        // Buying stays disabled. Closing returns RESULT_CANCELED, so the profile behind still
        // reads Not subscribed.
        assertFalse(subscription.findViewById(R.id.buy_btn).isEnabled());
        subscription.findViewById(R.id.close_btn).performClick();
        assertTrue(subscription.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(subscription).getResultCode());
        assertEquals("Not subscribed", ((TextView) home.findViewById(R.id.membership_tv)).getText().toString());
    }

    @Test
    public void aPushMessageOpensHomeWithTheUpdateAndDataOnlyIsIgnored() throws Exception {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // A message whose third argument is null must post no notification, even though its data
        // carries a version.
        service.onMessageReceived(new RemoteMessage("push", Collections.singletonMap("version", "1"), null));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        // With a third argument present, the notification's content intent must open the home and
        // carry the version under UPDATE_AVAILABLE.
        service.onMessageReceived(new RemoteMessage("push", Collections.singletonMap("version", "99"), "Hello"));
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The first saved intent is the one the notification's pending intent wraps.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntents()[0];
        assertEquals(HomeScreenActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("99", opens.getStringExtra("UPDATE_AVAILABLE"));
    }

    @Test
    public void theSplashImageIsFetchedStoredAndShownOnTheNextStart() throws Exception {
        signIn(app, "staff", "Female");
        Robolectric.buildActivity(Splash_Activity.class).setup();
        // The splash only starts the download service. The test runs it itself from the captured
        // intent, with start flags 0 and start id 1.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadSplashImageService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildService(DownloadSplashImageService.class, download).create().startCommand(0, 1);
        // Opens the app's mydb database at the splash's version so the download's rows can be
        // read.
        SQLiteDatabase db = new MySql(app, "mydb", null, Splash_Activity.dbVersion).getReadableDatabase();
        // A row whose DOWNLOAD_STATUS is '1' is the download the wait looks for, and its file must
        // not be empty.
        TestBackend.idleUntil(() -> DatabaseUtils.queryNumEntries(db, "Splash_screen_images", "DOWNLOAD_STATUS='1'") > 0);
        String path = DatabaseUtils.stringForQuery(db, "SELECT SD_CARD_PATH FROM Splash_screen_images", null);
        assertTrue(new File(path).length() > 0);
        // Drops the first splash's navigation, so started() returns the second one's.
        shadowOf(app).clearNextStartedActivities();

        Robolectric.buildActivity(Splash_Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent home = started();
        // On the second start, the splash passes the stored file's path to the home under
        // File_path.
        assertEquals(path, home.getStringExtra("File_path"));
        // start_home_assessment is set to start again just before the home is built, whatever the
        // splash runs did to it. With that value, the daily image must be visible.
        prefs().edit().putString("start_home_assessment", "start").commit();
        HomeScreenActivity shown = Robolectric.buildActivity(HomeScreenActivity.class, home).setup().get();
        assertEquals(View.VISIBLE, shown.findViewById(R.id.daily_image).getVisibility());
    }

    /** Registers a new account on the server and stores its session as sign-in does; returns the e-mail. */
    public static String signIn(Context context, String role, String gender) throws Exception {
        // Every call makes a new account with the password secret-1. The tests that sign in again
        // or change the password rely on that value.
        String email = UUID.randomUUID() + "@example.org";
        JSONObject account = new JSONObject().put("email", email).put("password", "secret-1").put("name", "Asha");
        post("v2/user/register", account);
        // The login reply's success object holds the token and the user id that the app's session
        // keys need.
        JSONObject session = post("v2/user/login", account).getJSONObject("success");
        // Writes the same preferences file the app reads its session from. commit writes
        // synchronously, so the next screen built sees the values.
        context.getSharedPreferences("HAPPY_BEING", Context.MODE_PRIVATE).edit()
                .putString(AppConstants.HB_USER_ID, session.getJSONObject("user").getString("id"))
                .putString(AppConstants.HB_USER_TOKEN, session.getString("token"))
                .putString(AppConstants.HB_USER_EMAIL, email)
                .putString(AppConstants.HB_USER_NAME, "Asha")
                .putString(AppConstants.ROLE, role)
                .putString(AppConstants.IS_SIGNED_IN, "true")
                .putString(AppConstants.HB_USER_LOGIN_STATUS, "true")
                .putString("hb_gender", gender)
                .putString("start_home_assessment", "start")
                .commit();
        return email;
    }

    public static JSONObject post(String path, JSONObject body) throws Exception {
        // The paths passed in have no leading slash, so the backend URL they are appended to must
        // end with one.
        HttpURLConnection http = (HttpURLConnection) new URL(TestBackend.url() + path).openConnection();
        http.setRequestMethod("POST");
        http.setRequestProperty("Content-Type", "application/json");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        // Statuses of 400 and above are read from the error stream. This way the server's JSON
        // reason is parsed instead of getInputStream throwing.
        InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream();
        // The \A delimiter makes next() return the whole body as one token; an empty body makes
        // next() throw.
        try (Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(s.next());
        }
    }

    private Activity signInScreen(String email, String password) {
        // The registration screen opened with the SIGNIN extra is the sign-in form. The click only
        // starts the request, and the caller waits for its outcome.
        Activity signIn = Robolectric.buildActivity(RegisterGardenFragment.class,
                new Intent(app, RegisterGardenFragment.class).putExtra("SIGNIN", "SIGNIN")).setup().get();
        fill(signIn, R.id.email_et, email);
        fill(signIn, R.id.password_et, password);
        signIn.findViewById(R.id.sign_in_btn).performClick();
        return signIn;
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("HAPPY_BEING", Context.MODE_PRIVATE);
    }

    private static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent started() {
        // Takes the next started intent off the queue, so each one is returned once, and fails the
        // test if none was started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    /**
     * Builds the screen from the started intent itself, so its extras reach the new activity.
     */
    private <T extends Activity> T next(Class<T> type) {
        Intent intent = started();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Fragment fragment(AppCompatActivity activity, int container) {
        // Idling first commits pending fragment transactions, so the container holds the current
        // fragment.
        idle();
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    private static String snackbar(Activity activity) {
        idle();
        // Searches the whole window, where a snackbar's text view appears; null means no snackbar
        // is showing.
        View text = activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    /** The drawer row showing the title, after the toolbar's menu button has opened the drawer. */
    private static View drawerItem(Activity activity, String title) {
        // Clicks every toolbar child described as Menu, then idles so the drawer list is laid out.
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if ("Menu".contentEquals(String.valueOf(toolbar.getChildAt(i).getContentDescription()))) {
                toolbar.getChildAt(i).performClick();
            }
        }
        idle();
        ViewGroup list = activity.findViewById(R.id.list);
        // Only the children the list has currently laid out are searched. A row matches when its
        // title view's text equals the title exactly.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.title);
            if (row != null && title.contentEquals(row.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no drawer item " + title);
    }
}

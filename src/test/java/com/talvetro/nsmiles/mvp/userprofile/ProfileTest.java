/*
 * Exercises onboarding and profile screens under Robolectric. Each test builds the screen the app
 * would open, taps rows or buttons, and checks where the result lands: the HAPPY_BEING
 * preferences, the local assessments database, or the user record on the server. Started
 * activities are read from the application-wide queue with getNextStartedActivity, which consumes
 * them, so a test checking several steps reads each intent right after the tap that produced it.
 * Server-side effects are waited for through serverUser(Predicate) or TestBackend.idleUntil, since
 * the app's calls complete after the click returns. The row and fragment helpers idle the main
 * looper first, so pending binds and fragment transactions are applied before a lookup.
 */
package com.talvetro.nsmiles.mvp.userprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.TestBackend;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.fragments.CoachDummyFragment;
import com.talvetro.nsmiles.fragments.StudentLaunchFragment;
import com.talvetro.nsmiles.fragments.WellnessLaunchFragment;
import com.talvetro.nsmiles.mvp.assessments.student.category.studentcategory.StudentCategoryActivity;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.activity.WellBeingAssessmentActivity;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.activity.WellBeingCategoryActivity;
import com.talvetro.nsmiles.mvp.gardenhome.activityimplementation.GardenHomeActivity;
import com.talvetro.nsmiles.mvp.gender.activity.GenderActivity;
import com.talvetro.nsmiles.mvp.mindfulness.MindfulnessFragment;
import com.talvetro.nsmiles.mvp.registergarden.RegisterGardenFragment;
import com.talvetro.nsmiles.mvp.secondaryprofile.activity.SecondaryProfile;
import com.talvetro.nsmiles.shealth.SHealthHomeActivity;
import com.talvetro.nsmiles.ui.HomeScreenActivity;
import com.talvetro.nsmiles.ui.HomeTest;
import com.talvetro.nsmiles.ui.user.GeneralInstructionActivity;
import com.talvetro.nsmiles.ui.user.Splash_Activity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.Predicate;

/**
 * Profiles and onboarding: name and gender, the primary, secondary and student profiles, the
 * meditation question, the launch homes and the returning-user prompt, personal information and
 * the Samsung Health summary, each from the screen the app opens them on, against the replacement
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Robolectric gives each test a fresh application, so the preferences and database start over
     * per test apart from what setUp writes.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by setUp from the sign-in call. Both serverUser overloads log in with it, and the health
     * summary expects it on screen.
     */
    private String email;

    /**
     * Signs in through HomeTest.signIn before every test and keeps the returned email. Tests that
     * need another gender, role or an empty state overwrite the preferences themselves before
     * building a screen.
     */
    @Before
    public void setUp() throws Exception {
        email = HomeTest.signIn(app, "", "Female");
    }

    @Test
    public void nameAndGenderAreSavedThenTheProfileFollows() throws Exception {
        Activity gender = Robolectric.buildActivity(GenderActivity.class).setup().get();
        ((EditText) gender.findViewById(R.id.your_name_et)).setText("");
        // An empty name with a gender chosen must show the name error and start nothing. The male
        // choice stays selected for the second attempt, so only the name changes between the two
        // taps.
        gender.findViewById(R.id.gender_male_rb).performClick();
        gender.findViewById(R.id.gender_next_btn).performClick();
        assertEquals(View.VISIBLE, gender.findViewById(R.id.name_error_tv).getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());

        ((EditText) gender.findViewById(R.id.your_name_et)).setText("Ravi");
        // With a name entered, Next stores gender and first name locally and queues the profile
        // screen with load set to load.
        gender.findViewById(R.id.gender_next_btn).performClick();
        assertEquals("Male", prefs().getString("hb_gender", ""));
        assertEquals("Ravi", prefs().getString("hb_first_name", ""));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("load", next.getStringExtra("load"));

        // Building the profile screen is what sends the settings. The predicate waits until
        // settings holds a gender, and after five seconds the last fetched user is returned either
        // way.
        Robolectric.buildActivity(UserProfileActivity.class, next).setup();
        assertEquals("Male", serverUser(user -> user.optJSONObject("settings").has("gender"))
                .getJSONObject("settings").getString("gender"));
    }

    @Test
    public void aFirstRunRoleIsDownloadedAndSentByTheHomeSync() throws Exception {
        AppCompatActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                new Intent(app, UserProfileActivity.class).putExtra("load", "load")).setup().get();
        // The load extra marks a first run: the role tap downloads exactly one questionnaire type
        // and queues the home screen.
        row(profile, R.id.primary_recycle_view, "Healthcare Staff").performClick();
        TestBackend.idleUntil(() -> questionnaires() == 1);
        assertEquals(1, questionnaires());
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeScreenActivity.class.getName(), home.getComponent().getClassName());

        // Only building HomeScreenActivity sends the role. It is read at index 1, so the predicate
        // waits until the roles array has more than one entry.
        Robolectric.buildActivity(HomeScreenActivity.class, home).setup();
        assertEquals("staff", serverUser(user -> user.optJSONArray("roles").length() > 1).getJSONArray("roles").getString(1));
    }

    @Test
    public void aFirstRunStudentIsSentByTheGardenHomeSync() throws Exception {
        AppCompatActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                new Intent(app, UserProfileActivity.class).putExtra("load", "load")).setup().get();
        row(profile, R.id.primary_recycle_view, "Student").performClick();
        // The idle lets the student sub-list appear before its row is searched. Building the
        // garden home afterwards is what sends the Student role.
        idle();
        row(profile, R.id.student_recycle_view, "Preparing for competitive exams").performClick();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(GardenHomeActivity.class.getName(), home.getComponent().getClassName());

        Robolectric.buildActivity(GardenHomeActivity.class, home).setup();
        assertEquals("Student", serverUser(user -> user.optJSONArray("roles").length() > 1).getJSONArray("roles").getString(1));
    }

    @Test
    public void aRoleIsSavedSentToTheServerAndItsQuestionnairesDownloaded() throws Exception {
        AppCompatActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        View card = row(profile, R.id.primary_recycle_view, "Looking for Job");
        // The card is tapped twice in a row. The test still expects the home screen at the head of
        // the queue, the role looking_job both locally and on the server, and three distinct
        // questionnaire types.
        card.performClick();
        card.performClick();
        TestBackend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null
                && questionnaires() == 3);
        assertEquals(HomeScreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("looking_job", prefs().getString(AppConstants.ROLE, ""));
        assertEquals("looking_job", serverUser().getJSONArray("roles").getString(1));
        assertEquals(3, questionnaires());
    }

    @Test
    public void theMaleListHasNoHomeMakerAndHighlightsTheStoredRole() {
        // commit() writes synchronously, so the screen built next already reads Male and
        // seniorcitizen.
        prefs().edit().putString("hb_gender", "Male").putString(AppConstants.ROLE, "seniorcitizen").commit();
        AppCompatActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        RecyclerView list = profile.findViewById(R.id.primary_recycle_view);
        // Exactly five rows for Male. The stored role's row is the one drawn in white, and another
        // row must not be.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(Color.WHITE, ((TextView) row(profile, R.id.primary_recycle_view, "Senior Citizen")
                .findViewById(R.id.profile_name_tv)).getCurrentTextColor());
        assertTrue(Color.WHITE != ((TextView) row(profile, R.id.primary_recycle_view, "Healthcare Staff")
                .findViewById(R.id.profile_name_tv)).getCurrentTextColor());
    }

    @Test
    public void theSecondaryProfileIsSavedLocallyAndOnTheServer() throws Exception {
        AppCompatActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        row(profile, R.id.primary_recycle_view, "Employed").performClick();
        // Employed swaps SecondaryProfile into the profile container. Its secondary list stays
        // INVISIBLE until an employment row is picked.
        TestBackend.idleUntil(() -> fragment(profile, R.id.profile_fragment_layout) instanceof SecondaryProfile);
        assertEquals(View.INVISIBLE, profile.findViewById(R.id.secondary_layout).getVisibility());
        row(profile, R.id.emp_recycle_view, "I am employed").performClick();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.secondary_layout).getVisibility());
        // Choosing None opens the well-being categories once one questionnaire type is stored.
        row(profile, R.id.secondary_recycle_view, "None").performClick();
        TestBackend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null && questionnaires() == 1);
        assertEquals(WellBeingCategoryActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The stored secondary value is checked both in preferences and in the server's
        // secondaryProfile object.
        assertEquals("professional", prefs().getString(AppConstants.HB_SECONDARY_VALUE, ""));
        assertEquals("professional", serverUser().getJSONObject("secondaryProfile").getString("value"));
    }

    @Test
    public void theStudentSubProfileSavesTheRoleDownloadsAndOpensTheGardenHomeOnce() throws Exception {
        AppCompatActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        row(profile, R.id.primary_recycle_view, "Student").performClick();
        idle();
        row(profile, R.id.student_recycle_view, "Preparing for competitive exams").performClick();
        // The student path stores five distinct questionnaire types before the garden home is
        // queued.
        TestBackend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null && questionnaires() == 5);
        assertEquals(GardenHomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A second queued start here would mean the garden home was opened twice.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("Student", prefs().getString(AppConstants.ROLE, ""));
        assertEquals("Student", serverUser().getJSONArray("roles").getString(1));
    }

    @Test
    public void eachProfileStepStillWorksAfterTheScreenIsRecreated() throws Exception {
        // Each sub-flow recreates the activity at a different point: before the first tap, after
        // the secondary fragment is shown, and after the student sub-list appears. row is always
        // given controller.get() because recreate replaces the instance. Each intent is consumed,
        // so the next sub-flow starts with an empty queue head.
        ActivityController<UserProfileActivity> staff = Robolectric.buildActivity(UserProfileActivity.class).setup();
        staff.recreate();
        row(staff.get(), R.id.primary_recycle_view, "Healthcare Staff").performClick();
        TestBackend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(HomeScreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        ActivityController<UserProfileActivity> employed = Robolectric.buildActivity(UserProfileActivity.class).setup();
        row(employed.get(), R.id.primary_recycle_view, "Employed").performClick();
        TestBackend.idleUntil(() -> fragment(employed.get(), R.id.profile_fragment_layout) instanceof SecondaryProfile);
        employed.recreate();
        row(employed.get(), R.id.emp_recycle_view, "I am employed").performClick();
        row(employed.get(), R.id.secondary_recycle_view, "None").performClick();
        TestBackend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(WellBeingCategoryActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        ActivityController<UserProfileActivity> student = Robolectric.buildActivity(UserProfileActivity.class).setup();
        row(student.get(), R.id.primary_recycle_view, "Student").performClick();
        idle();
        student.recreate();
        row(student.get(), R.id.student_recycle_view, "Preparing for competitive exams").performClick();
        TestBackend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(GardenHomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMeditationAnswerIsSavedAndLeadsToMindfulness() {
        AppCompatActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        // Answering yes reveals the duration list in recycle_view. The 2-10 Minutes row is stored
        // as 2_10_minutes under depression_value, and the mindfulness fragment takes the profile
        // container.
        profile.findViewById(R.id.yes_radio).performClick();
        idle();
        row(profile, R.id.recycle_view, "2-10 Minutes").performClick();
        assertEquals("2_10_minutes", prefs().getString("depression_value", ""));
        assertTrue(fragment(profile, R.id.profile_fragment_layout) instanceof MindfulnessFragment);
    }

    @Test
    public void theLaunchHomesLeadWhereTheirButtonsSay() {
        // The stored role decides which launch fragment HomeScreenActivity shows. With employed it
        // shows the wellness launch, whose start button swaps in SecondaryProfile. With Student it
        // shows the student launch, whose button starts StudentCategoryActivity.
        prefs().edit().putString(AppConstants.ROLE, "employed").commit();
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        assertTrue(fragment(home, R.id.fragment_layout) instanceof WellnessLaunchFragment);
        home.findViewById(R.id.start_btn).performClick();
        assertTrue(fragment(home, R.id.fragment_layout) instanceof SecondaryProfile);

        prefs().edit().putString(AppConstants.ROLE, "Student").commit();
        HomeScreenActivity student = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        assertTrue(fragment(student, R.id.fragment_layout) instanceof StudentLaunchFragment);
        student.findViewById(R.id.acedemic_success_button).performClick();
        assertEquals(StudentCategoryActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theReturningUserPromptNeedsOneTickedBox() {
        // Cleared preferences bring up the returning-user prompt. Each four-second idle advances
        // the looper clock past delayed posts, once before new_tv is tapped and once after.
        prefs().edit().clear().commit();
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        home.findViewById(R.id.new_tv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(fragment(home, R.id.new_screen_fragment_layout) instanceof CoachDummyFragment);
        home.findViewById(R.id.get_started).performClick();
        // Get started with no box ticked shows the toast and starts nothing.
        assertEquals("Select at least one!!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // The fourth checkbox is tapped twice, which leaves it unticked, so get started must still
        // start nothing. A third tap ticks it, and the next start carries FROM_SCREEN MY_COACH.
        View box = ((ViewGroup) home.findViewById(R.id.checkBoxLayout)).getChildAt(3);
        box.performClick();
        box.performClick();
        home.findViewById(R.id.get_started).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());

        box.performClick();
        home.findViewById(R.id.get_started).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RegisterGardenFragment.class.getName(), next.getComponent().getClassName());
        assertEquals("MY_COACH", next.getStringExtra("FROM_SCREEN"));
    }

    @Test
    public void personalInformationStartsTheGeneralInformationQuestionnaire() {
        Activity instructions = Robolectric.buildActivity(GeneralInstructionActivity.class).setup().get();
        // The start button opens the assessment screen with from_assessment set to General
        // Information.
        instructions.findViewById(R.id.start_button).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WellBeingAssessmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("General Information", next.getStringExtra("from_assessment"));
    }

    @Test
    public void theHealthSummaryShowsTheUserAndTheStoredRecords() throws Exception {
        // Weight 70 and height 172 are put into the health data store before the home screen
        // opens, so the summary has records to read.
        record("com.samsung.health.weight", "weight", "70");
        record("com.samsung.health.height", "height", "172");
        // FROM_SCREEN PROFILE opens the home screen on the profile view that holds health_btn. The
        // idle lets that view settle before the tap.
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class,
                new Intent(app, HomeScreenActivity.class).putExtra("FROM_SCREEN", "PROFILE")).setup().get();
        idle();
        home.findViewById(R.id.health_btn).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SHealthHomeActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<SHealthHomeActivity> health = Robolectric.buildActivity(SHealthHomeActivity.class, next).setup();
        // Android pauses the screen for the permission request and resumes it once granted.
        health.pause().resume();
        // The height field filling in is the last sign that the records were read. Values show as
        // the number, two spaces, a dash, two spaces and the label, for example 70  -  Weight.
        TestBackend.idleUntil(() -> ((TextView) health.get().findViewById(R.id.height_tv)).length() > 0);
        assertEquals("Asha", ((TextView) health.get().findViewById(R.id.user_name_tv)).getText().toString());
        assertEquals(email, ((TextView) health.get().findViewById(R.id.user_email_tv)).getText().toString());
        assertEquals("70  -  Weight", ((TextView) health.get().findViewById(R.id.weight_tv)).getText().toString());
        assertEquals("172  -  Height", ((TextView) health.get().findViewById(R.id.height_tv)).getText().toString());
    }

    /**
     * Same preferences file the app keeps user, role and profile choices in. The tests read and
     * write it directly.
     */
    private SharedPreferences prefs() {
        return app.getSharedPreferences("HAPPY_BEING", Context.MODE_PRIVATE);
    }

    /**
     * Runs every main-looper task that is due now without moving the clock. This applies pending
     * binds, posts from clicks and fragment commits.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first, so a transaction committed asynchronously by the last click is applied before
     * the container is read.
     */
    private static Fragment fragment(AppCompatActivity activity, int container) {
        idle();
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    /** The clickable card of the list row showing the text. */
    private static View row(Activity activity, int list, String text) {
        // Only attached children are scanned, so the row must be laid out on screen. The card is
        // the name view's grandparent, and a text that matches no row fails with an AssertionError
        // naming it.
        idle();
        RecyclerView recycler = activity.findViewById(list);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View item = recycler.getChildAt(i);
            TextView name = item.findViewById(R.id.profile_name_tv);
            if (text.contentEquals(name.getText())) {
                return (View) name.getParent().getParent();
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The questionnaire types stored for the assessment screens. */
    private long questionnaires() {
        // Opens the app's database by the same name and version the app uses and counts distinct
        // ASSESSMENT_TYPE values, so several rows of one type count once: rows of types A, A and B
        // give 2.
        SQLiteDatabase db = new MySql(app, "mydb", null, Splash_Activity.dbVersion).getReadableDatabase();
        return DatabaseUtils.longForQuery(db, "SELECT COUNT(DISTINCT ASSESSMENT_TYPE) FROM Assessments_Table", null);
    }

    private JSONObject serverUser() throws Exception {
        // Logs in again with the test account's password and returns success.user, the record as
        // the server holds it at that moment.
        return HomeTest.post("v2/user/login", new JSONObject().put("email", email).put("password", "secret-1"))
                .getJSONObject("success").getJSONObject("user");
    }

    /** The user as the server holds it once done holds, or after five seconds: the app's calls land a little later. */
    private JSONObject serverUser(Predicate<JSONObject> done) throws Exception {
        JSONObject user = serverUser();
        // Between fetches it idles the main looper so the app's callbacks can send their updates,
        // then sleeps 20 ms. If done never holds within 5000 ms, the last user is returned and the
        // caller's assertion reports the mismatch.
        for (long end = System.currentTimeMillis() + 5000; !done.test(user) && System.currentTimeMillis() < end; user = serverUser()) {
            idle();
            Thread.sleep(20);
        }
        return user;
    }

    private static void record(String type, String key, String value) {
        // Each record gets the current time as start_time and a zero time_offset, with the value
        // stored as a string under the given key.
        ContentValues values = new ContentValues();
        values.put("start_time", System.currentTimeMillis());
        values.put("time_offset", 0L);
        values.put(key, value);
        HealthDataStore.putRecord(type, values);
    }
}

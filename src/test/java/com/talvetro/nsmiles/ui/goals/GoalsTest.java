/*
 * Exercises the goals feature starting from the home screen. setUp registers and logs in a fresh
 * account through TestBackend.call, stores its session in the HAPPY_BEING preferences, builds
 * HomeScreenActivity and opens its my-goals tab. The helpers under the first divider act as a user
 * would: pick and addCategory add categories through the dashboard's last card, setGoal walks
 * every goal screen in order, and track fires the weekly alarm. Outcomes are checked in the local
 * mydb tables through rows, value and unsent, and, for sync, in what the server returns for the
 * account's address.
 */
package com.talvetro.nsmiles.ui.goals;

import static com.talvetro.nsmiles.TestBackend.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.AppHost;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.TestBackend;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.fragments.taskfragment.fragment.GoalsRecommendationActivity;
import com.talvetro.nsmiles.mvp.gardenhome.activityimplementation.GardenHomeActivity;
import com.talvetro.nsmiles.ui.HomeScreenActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Goals: categories, the self rating, the dashboard, a goal set through every step, weekly tracking,
 * the goals and progress tabs and goal sync, each from the home the app opens, against the
 * replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class GoalsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The dashboard screen the helpers click in and search. setGoal and track lead to new home
     * screens but do not replace this field; only a test assigns it.
     */
    private HomeScreenActivity home;

    @Before
    public void setUp() throws Exception {
        TestBackend.url();
        String email = UUID.randomUUID() + "@example.org";
        JSONObject account = new JSONObject().put("email", email).put("password", "secret-1").put("name", "Asha");
        // Cleared before the new session is written, so no key from an earlier account remains.
        prefs().edit().clear().commit();
        call("POST", "v2/user/register", account);
        JSONObject session = call("POST", "v2/user/login", account).getJSONObject("success");
        prefs().edit().putString(AppConstants.HB_USER_ID, session.getJSONObject("user").getString("id"))
                .putString(AppConstants.HB_USER_TOKEN, session.getString("token"))
                .putString(AppConstants.HB_USER_EMAIL, email).putString(AppConstants.ROLE, "Student")
                .putString(AppConstants.IS_SIGNED_IN, "true").putString(AppConstants.HB_USER_LOGIN_STATUS, "true")
                .putString("hb_gender", "female").putString("start_home_assessment", "start").commit();
        home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        home.findViewById(R.id.my_goals_tab).performClick();
        idle();
        // Clearing the queued intents means next() sees only the screens a test itself starts.
        shadowOf(app).clearNextStartedActivities();
    }

    @Test
    public void picksAtMostThreeCategories() {
        // The fourth pick is over the limit: it is refused with a toast, and only three category
        // rows remain.
        for (String category : new String[]{"Optimism", "Confidence", "Empathy", "Responsible"}) {
            pick(category);
        }
        assertEquals("Maximum 3 goals, swipe to remove the selected goal", ShadowToast.getTextOfLatestToast());
        assertEquals(3, rows("goal_category_table", null));
        assertNotNull(card("Empathy"));
    }

    @Test
    public void ratingsAreStoredLowestFirst() {
        // addCategory opens the category list on the home; its start link leads to the rating
        // questions.
        addCategory();
        home.findViewById(R.id.goals_start_tv).performClick();
        GoalsQuestionCommonActivity questions = next(GoalsQuestionCommonActivity.class);
        RecyclerView list = questions.findViewById(R.id.goal_recycler_view);
        // The expression boxes[i == 8 ? 1 : i == 9 ? 2 : 0] rates question 9 (index 8) with the 9
        // box and question 10 (index 9) with the 1 box. The other ten questions get 5.
        int[] boxes = {R.id.q1_tv_5, R.id.q1_tv_9, R.id.q1_tv_1};
        for (int i = 0; i < 12; i++) {
            // Idling before each click lets the list bind the row.
            // findViewHolderForAdapterPosition returns null for a row that is not laid out.
            idle();
            list.findViewHolderForAdapterPosition(i).itemView.findViewById(boxes[i == 8 ? 1 : i == 9 ? 2 : 0]).performClick();
        }
        GoalsCategoryActivity chart = next(GoalsCategoryActivity.class);
        chart.findViewById(R.id.chooseMyGoals).performClick();

        assertTrue(chart.isFinishing());
        // The category rated lowest must come first by auto_id, and the one rated highest must
        // come last.
        assertEquals("Empathy", value("goal_category_array_table", "category_array_value", "auto_id"));
        assertEquals("Optimism", value("goal_category_array_table", "category_array_value", "auto_id DESC"));
    }

    @Test
    public void setsAGoalThroughEveryStep() throws Exception {
        setGoal("Optimism", 4);

        assertEquals("Walk every day", value("goal_task_table", "task_value", null));
        // Choosing four weeks gives four week rows and one row in goal_alarm_table. Because the
        // daily alarm is ticked, there are also seven daily alarm rows for the category.
        assertEquals(4, rows("goal_week_table", "Optimism"));
        assertEquals(1, rows("goal_alarm_table", "Optimism"));
        assertEquals(7, rows("goal_daily_alarm_table", "Optimism"));
        // The people table holds the corrected address, not the first one typed.
        assertEquals("anna@example.org", value("goal_people_table", "name_of_the_person", null));
    }

    @Test
    public void dashboardRoutesEachCardByItsRows() throws Exception {
        setGoal("Optimism", 4);
        pick("Confidence");

        // A card with a goal shows a REPORTING: label and opens the popup with its task. A card
        // without a goal shows SET MY GOALS and opens the define screen.
        assertTrue(((TextView) card("Optimism").findViewById(R.id.set_goal_button)).getText().toString().startsWith("REPORTING:"));
        card("Optimism").findViewById(R.id.card_layout).performClick();
        assertEquals("Walk every day", next(GoalPopupActivity.class).getIntent().getStringExtra("TASK"));
        assertEquals("SET MY GOALS", ((TextView) card("Confidence").findViewById(R.id.set_goal_button)).getText());
        card("Confidence").findViewById(R.id.card_layout).performClick();
        next(DefineGoalsActivity.class);
    }

    @Test
    public void swipingACardLeftRemovesItsCategory() {
        pick("Optimism");
        pick("Confidence");

        AppHost.swipe(card("Confidence"), false);
        // One category row is left, and the list holds its card plus the ADD card, which is why
        // the count is 2.
        assertEquals(1, rows("goal_category_table", null));
        assertEquals(2, dashboard().getAdapter().getItemCount());
        assertNotNull(card("Optimism"));
    }

    @Test
    public void theAchieveScreensAddCategoryShowsTheRecommendations() {
        // Built on its own, not from the home. Its add-category link must show the recommendations
        // in place, as a fragment, without closing the screen.
        AchieveMyGoalsActivity achieve = Robolectric.buildActivity(AchieveMyGoalsActivity.class).setup().get();
        achieve.findViewById(R.id.add_category_tv).performClick();
        idle();

        assertFalse(achieve.isFinishing());
        assertTrue(achieve.getSupportFragmentManager().findFragmentById(R.id.new_screen_fragment_layout)
                instanceof GoalsRecommendationActivity);
    }

    @Test
    public void trackingAtTheReportingTimeMovesToTheNextWeek() throws Exception {
        setGoal("Optimism", 2);
        // With two weeks and a done answer, the sync row records status 2 and the week number
        // moves to 2. The week's task and alarm rows for the category are also removed.
        track(R.id.done_radio);

        assertEquals("2", value("goal_sync_table", "task_status", null));
        assertEquals("2", value("goal_week_table", "week_number", null));
        assertEquals(0, rows("goal_task_table", "Optimism"));
        assertEquals(0, rows("goal_alarm_table", "Optimism"));
        // track only peeks the home intent, so next() takes it here, and the new home replaces the
        // field for the card lookups.
        home = next(HomeScreenActivity.class);
        idle();
        card("Optimism").findViewById(R.id.dot_linear_layout).performClick();
        GoalsOverViewActivity history = next(GoalsOverViewActivity.class);
        RecyclerView weeks = history.findViewById(R.id.complete_recycler_view);
        // The week overview lists the one tracked week, and the card then opens the image,
        // obstacle and motivation step.
        assertEquals(1, weeks.getAdapter().getItemCount());
        card("Optimism").findViewById(R.id.card_layout).performClick();
        next(GoalImageObstacleMotivationActivity.class);
    }

    @Test
    public void trackingTheLastWeekClearsTheGoal() throws Exception {
        setGoal("Optimism", 1);
        // With one week and a not-done answer, status 3 is recorded and each listed goal table
        // loses its rows for the category.
        track(R.id.not_done_radio);

        assertEquals("3", value("goal_sync_table", "task_status", null));
        for (String table : new String[]{"goal_define_table", "goal_week_table", "goal_people_table",
                "goal_achieve_table", "goal_task_table", "goal_daily_alarm_table"}) {
            assertEquals(table, 0, rows(table, "Optimism"));
        }
    }

    @Test
    public void goalsAndProgressTabsShowTheServersData() throws Exception {
        // Posts two answers for this user directly to the assessment endpoint, so the goals and
        // progress tabs have server data to show.
        JSONObject answers = new JSONObject().put("userId", prefs().getString(AppConstants.HB_USER_ID, ""))
                .put("assessmentType", "CORPORATEWELLBEINGV5").put("answers", new JSONArray()
                        .put(new JSONObject("{\"qNo\":1,\"answer\":[{\"option\":\"Often\",\"value\":\"4\"}]}"))
                        .put(new JSONObject("{\"qNo\":2,\"answer\":[{\"option\":\"Often\",\"value\":\"4\"}]}")));
        call("POST", "v2/assessment", new JSONObject().put("assessmentData", answers));
        // SUBCATEGORY is stored as JSON array text with a single entry.
        prefs().edit().putString("SUBCATEGORY", "[\"family_wellbeing\"]").commit();

        home.findViewById(R.id.goals_tab).performClick();
        idle();
        RecyclerView practice = home.findViewById(R.id.goals_list);
        // Waits for all three conditions: the list has an adapter, the payment layout is shown,
        // and the survey link reads Continue. Six practice items must then be listed.
        TestBackend.idleUntil(() -> practice.getAdapter() != null
                && home.findViewById(R.id.payment_layout).getVisibility() == View.VISIBLE
                && ((TextView) home.findViewById(R.id.take_survey)).getText().toString().equals("Continue"));
        assertEquals(6, practice.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.payment_layout).getVisibility());

        home.findViewById(R.id.progress_tab).performClick();
        idle();
        // The wait ends once the radar chart is visible; one more idle lets the title and button
        // text settle before they are read.
        TestBackend.idleUntil(() -> home.findViewById(R.id.radar_chart).getVisibility() == View.VISIBLE);
        idle();
        assertEquals("My Progress", ((TextView) home.findViewById(R.id.progrss_title)).getText());
        assertEquals("Continue", ((TextView) home.findViewById(R.id.continue_button)).getText());
    }

    @Test
    public void goalsTravelToTheServerAndBack() throws Exception {
        setGoal("Optimism", 2);
        track(R.id.easy_radio);
        // The sync rows are expected to reach the server after the garden home is built. The wait
        // ends when the category has sync rows and unsent() finds none still flagged 0.
        Robolectric.buildActivity(GardenHomeActivity.class).setup();
        TestBackend.idleUntil(() -> rows("goal_sync_table", "Optimism") > 0 && unsent() == 0);
        // The server is queried by the account's encoded address, and exactly one tracking entry
        // must come back for the one tracked week.
        assertTrue(call("GET", "v2/goal?email=" + email(), null).getJSONArray("success").toString().contains("Optimism"));
        assertEquals(1, call("GET", "v2/goalTracking?email=" + email(), null).getJSONArray("success").length());

        // After mydb is deleted and both sync flags are reset to false, the next garden home is
        // expected to bring the goal and its tracking back from the server.
        app.deleteDatabase("mydb");
        prefs().edit().putBoolean("goal_api_sync", false).putBoolean("goal_tracking_api_sync", false).commit();
        Robolectric.buildActivity(GardenHomeActivity.class).setup();
        TestBackend.idleUntil(() -> rows("goal_week_table", "Optimism") > 0 && rows("goal_sync_table", "Optimism") > 0);
        assertEquals("Keep my hopes up", value("goal_define_table", "define_value", null));
        // After the restore, the define text is the one typed in setGoal and the sync row reads
        // status 1.
        assertEquals("1", value("goal_sync_table", "task_status", null));
    }

    // ---------------------------------------------------------------- the screens, as a user goes

    /** Chooses a category through the dashboard's ADD card. */
    private void pick(String category) {
        // Rows are matched by their exact label. A category not among the laid-out rows is simply
        // not clicked, and nothing fails here.
        addCategory();
        RecyclerView list = home.findViewById(R.id.recommend_card_recycler_view);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.recommend_tv_list)).getText().toString().equals(category)) {
                row.findViewById(R.id.recommendation_card_view).performClick();
            }
        }
        idle();
    }

    private void addCategory() {
        RecyclerView dashboard = dashboard();
        // The dashboard's last item is the ADD card. Scrolling there first makes its holder exist
        // before it is looked up.
        dashboard.scrollToPosition(dashboard.getAdapter().getItemCount() - 1);
        idle();
        dashboard.findViewHolderForAdapterPosition(dashboard.getAdapter().getItemCount() - 1)
                .itemView.findViewById(R.id.add_category).performClick();
        idle();
    }

    /** Picks the category and sets its goal through every step, with a malformed e-mail once. */
    private void setGoal(String category, int weeks) throws Exception {
        pick(category);
        card(category).findViewById(R.id.card_layout).performClick();
        DefineGoalsActivity define = next(DefineGoalsActivity.class);
        type(define, R.id.goal_define_tv, "Keep my hopes up");
        define.findViewById(R.id.define_next).performClick();
        GoalWeekSelectionActivity week = next(GoalWeekSelectionActivity.class);
        ((Spinner) week.findViewById(R.id.week_spinner)).setSelection(weeks - 1);
        // Spinner positions start at 0, so 4 weeks selects position 3.
        idle();
        week.findViewById(R.id.save_button).performClick();
        BurningDesireActivity burning = next(BurningDesireActivity.class);
        type(burning, R.id.burning_tv, "To enjoy each day");
        burning.findViewById(R.id.burning_button).performClick();
        KnowledgeAndSkillsActivity skills = next(KnowledgeAndSkillsActivity.class);
        type(skills, R.id.skill_et, "Noticing good things");
        skills.findViewById(R.id.skills_button).performClick();
        GoalPeopleActivity people = next(GoalPeopleActivity.class);
        type(people, R.id.name_the_person_et_one, "anna.example.org");
        type(people, R.id.emotional_support_et_two, "ben@example.org");
        type(people, R.id.take_action_et_three, "cara@example.org");
        people.findViewById(R.id.save_button).performClick();
        // The malformed first address keeps the user on the people screen with an error on that
        // field.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNotNull(((EditText) people.findViewById(R.id.name_the_person_et_one)).getError());
        type(people, R.id.name_the_person_et_one, "anna@example.org");
        people.findViewById(R.id.save_button).performClick();
        AchieveListActivity achieve = next(AchieveListActivity.class);
        type(achieve, R.id.achieve_one_et, "Smile more");
        type(achieve, R.id.achieve_two_et, "Thank someone");
        achieve.findViewById(R.id.achieve_button).performClick();

        // Granted up front so the image step proceeds without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GoalImageObstacleMotivationActivity image = next(GoalImageObstacleMotivationActivity.class);
        image.findViewById(R.id.image_button).performClick();
        idle();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks the second entry of the image-source dialog, at position 1.
        options.performItemClick(options.getChildAt(1), 1, 1);
        File picture = new File(app.getCacheDir(), "goal.png");
        // A 20 by 20 RGB PNG in the cache directory is returned as the result of the activity the
        // screen started for a result.
        ImageIO.write(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(image).receiveResult(shadowOf(image).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        // Removes the picker's intent from the queue, so next() below sees the screen that
        // follows.
        shadowOf(app).clearNextStartedActivities();
        type(image, R.id.motivation_et, "My family");
        type(image, R.id.obstacles_et, "I get tired");
        type(image, R.id.important_et, "Walk every evening");
        image.findViewById(R.id.common_button).performClick();

        WeekTaskActivity task = next(WeekTaskActivity.class);
        type(task, R.id.task_et, "Walk every day");
        // Ticking the daily alarm is what produces the seven daily alarm rows counted in the goal
        // tests.
        task.findViewById(R.id.daily_alarm_cb).performClick();
        task.findViewById(R.id.save_button).performClick();
        // The last step opens a home marked GO_GOAL. The helper carries on with the original home
        // and reopens its my-goals tab so the dashboard is shown again.
        assertTrue(next(HomeScreenActivity.class).getIntent().hasExtra("GO_GOAL"));
        home.findViewById(R.id.my_goals_tab).performClick();
        idle();
    }

    /** At the reporting time the alarm opens weekly tracking; the answer's OK leads home to the goals. */
    private void track(int answer) throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Sends every scheduled alarm whose pending intent targets GoalWeeklyTracking, instead of
        // waiting for its time.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(GoalWeeklyTracking.class.getName())) {
                alarm.operation.send();
            }
        }
        GoalWeeklyTracking tracking = next(GoalWeeklyTracking.class);
        tracking.findViewById(answer).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The answer's dialog is confirmed with its positive button, then the looper idles so the
        // next screen is queued.
        idle();
        // Peeked, not taken, so the caller can still build that home with next().
        Intent intent = shadowOf(app).peekNextStartedActivity();
        assertTrue(intent.getComponent().getClassName().equals(HomeScreenActivity.class.getName()) && intent.hasExtra("GO_GOAL"));
    }

    private RecyclerView dashboard() {
        // The new-screen container is tried first, then the main one; the dashboard list is looked
        // up in whichever fragment is found.
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.new_screen_fragment_layout);
        if (shown == null) {
            shown = home.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        }
        return shown.getView().findViewById(R.id.area_goal_recycler_view);
    }

    private View card(String category) {
        RecyclerView dashboard = dashboard();
        for (int i = 0; i < dashboard.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to and idled so its holder is bound. null is returned when
            // no card has that label.
            dashboard.scrollToPosition(i);
            idle();
            View row = dashboard.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.area_of_goal)).getText().toString().equals(category)) {
                return row;
            }
        }
        return null;
    }

    private <T extends Activity> T next(Class<T> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Idles after setup so work posted during creation finishes before the screen is used.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    private static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---------------------------------------------------------------- the device's rows, the server's data

    private SQLiteDatabase db() {
        // Opens a new helper at MySql.version on every call.
        return new MySql(app, "mydb", null, MySql.version).getReadableDatabase();
    }

    private int rows(String table, String category) {
        // A null category counts the whole table; otherwise only the rows whose category_name
        // equals it are counted.
        return (int) (category == null ? DatabaseUtils.queryNumEntries(db(), table)
                : DatabaseUtils.queryNumEntries(db(), table, "category_name=?", new String[]{category}));
    }

    private int unsent() {
        // Adds the rows flagged 0 in the sync and define tables; the goal sync test waits for this
        // sum to reach 0.
        return (int) (DatabaseUtils.queryNumEntries(db(), "goal_sync_table", "sync_flag=?", new String[]{"0"})
                + DatabaseUtils.queryNumEntries(db(), "goal_define_table", "sync_flag=?", new String[]{"0"}));
    }

    private String value(String table, String column, String order) {
        // Returns the column from the first row in the given order, where null leaves the order to
        // the query, or null when no row exists. The cursor is closed either way.
        try (Cursor cursor = db().query(table, new String[]{column}, null, null, null, null, order)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    private android.content.SharedPreferences prefs() {
        return app.getSharedPreferences("HAPPY_BEING", Context.MODE_PRIVATE);
    }

    private String email() {
        // Encoded because the address is placed in a query string.
        return Uri.encode(prefs().getString(AppConstants.HB_USER_EMAIL, ""));
    }

}

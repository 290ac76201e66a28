/*
 * Builds a DataManager on a plain Application from a real MySql helper, a PreferenceManager and a
 * HappyUtils, all on one context, and checks that the app's readers and writers agree. The first
 * test runs Sign_in_fragment's private storeToPreferences by reflection and reads the values back
 * through DataManager, CommonUtils, PreferenceManager and the raw "HAPPY_BEING" file. The second
 * writes through one of these and reads through another, across a boolean and string values. The
 * third inserts an activity row and a notification row through DataManager and reads each back
 * with plain SQL by the id it returned.
 */
package com.talvetro.nsmiles.dagger.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.model.ActivityDataModel;
import com.talvetro.nsmiles.model.UserInformation;
import com.talvetro.nsmiles.ui.authendication.Sign_in_fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Values written one way are read the other ways: the sign-in screen's direct writes, DataManager,
 * PreferenceManager, CommonUtils and the screens that open "HAPPY_BEING" themselves; and the rows
 * DataManager inserts can be read back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataManagerTest {

    /**
     * These fields are rebuilt by setUp before every test, so no test sees another's helper or
     * manager.
     */
    private Context context;
    private MySql mySql;
    private DataManager dataManager;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Same database name and version that MySqlTest checks, so both tests use one schema.
        mySql = new MySql(context, "mydb", null, MySql.version);
        dataManager = new DataManager(context, mySql, new PreferenceManager(context), new HappyUtils(context));
    }

    @Test
    public void signInWritesAreReadByEveryReader() throws Exception {
        UserInformation user = new UserInformation();
        user.setId("u1");
        user.setName("Asha");
        user.setEmailId("asha@example.org");
        user.setMobileNumber("5550100");
        user.setToken_string("tok");
        user.setRole("employed");
        user.setSecondary_Profile("Professional");
        // Sign_in_fragment.storeToPreferences, as its sign-in callback runs it
        Sign_in_fragment fragment = new Sign_in_fragment();
        // The fragment is made with new and never attached, so its editor field is set directly to
        // an editor on "HAPPY_BEING" for storeToPreferences to write through.
        Field editor = Sign_in_fragment.class.getDeclaredField("editor");
        editor.setAccessible(true);
        editor.set(fragment, context.getSharedPreferences("HAPPY_BEING", Context.MODE_PRIVATE).edit());
        Method store = Sign_in_fragment.class.getDeclaredMethod("storeToPreferences", UserInformation.class);
        store.setAccessible(true);
        // Any exception thrown inside storeToPreferences arrives wrapped in an
        // InvocationTargetException and fails the test.
        store.invoke(fragment, user);

        // The test expects the id to be stored under both HB_USER_ID and USER_ID, which are
        // checked here and below.
        assertEquals("u1", dataManager.get(AppConstants.HB_USER_ID, ""));
        assertEquals("asha@example.org", dataManager.get(AppConstants.HB_USER_EMAIL, ""));
        assertEquals("tok", dataManager.get(AppConstants.HB_USER_TOKEN, ""));
        assertEquals("employed", dataManager.get(AppConstants.ROLE, ""));
        assertEquals("Professional", dataManager.get(AppConstants.HB_SECONDARY_VALUE, ""));
        assertEquals("5550100", dataManager.get(AppConstants.MOBILE_NUMBER, ""));
        assertEquals("u1", dataManager.get(AppConstants.USER_ID, ""));
        CommonUtils commonUtils = new CommonUtils();
        assertEquals("u1", commonUtils.getUserId(context));
        assertEquals("Asha", commonUtils.getUserName(context));
        // The login status is compared as the String "true", not as a boolean.
        assertEquals("true", commonUtils.getUserLoginStatus(context));
        // getPrimaryProfile is expected to return the value stored under ROLE.
        assertEquals("employed", commonUtils.getPrimaryProfile(context));
        // Splash_Activity and the screens read the signed-in flag as the String "true"
        assertEquals("true", new PreferenceManager(context).get(AppConstants.IS_SIGNED_IN, ""));
        assertEquals("true", context.getSharedPreferences("HAPPY_BEING", Context.MODE_PRIVATE)
                .getString(AppConstants.IS_SIGNED_IN, ""));
    }

    @Test
    public void dataManagerSharesTheScreensPreferenceFile() {
        // The flag is read back with getBoolean, so save with a boolean must store a boolean
        // entry, not its text.
        dataManager.save("goal_api_sync", true);
        SharedPreferences direct = context.getSharedPreferences("HAPPY_BEING", Context.MODE_PRIVATE);
        assertTrue(direct.getBoolean("goal_api_sync", false));

        new PreferenceManager(context).add("SUBCATEGORY", "[\"a\"]");
        assertEquals("[\"a\"]", dataManager.get("SUBCATEGORY", ""));

        // setPrimaryProfile is expected to write under ROLE, the key DataManager reads here.
        new CommonUtils().setPrimaryProfile(context, "homemaker");
        assertEquals("homemaker", dataManager.get(AppConstants.ROLE, ""));
    }

    @Test
    public void insertedActivityAndNotificationRowsAreReadBack() {
        ActivityDataModel activity = new ActivityDataModel();
        activity.setUserId("u1");
        activity.setDateTime(dataManager.getStartDate());
        activity.setDeviceId("dev");
        activity.setDeviceOs(dataManager.getDeviceOs());
        activity.setFeatureName("SPLASH_SCREEN");
        activity.setActivityName("SPLASH_SCREEN");
        activity.setActivityDetails("SPLASH_SCREEN");
        activity.setStartDateTime("start");
        activity.setEndDateTime("end");
        activity.setSyncFlag("0");
        // The test counts a positive id as a stored row and then uses that id to look the row up.
        long activityId = dataManager.insertActivityData(activity);
        assertTrue(activityId > 0);

        UserInformation times = new UserInformation();
        times.setMind_gym_start_time("1000");
        times.setMind_gym_end_time("2000");
        times.setRelax_start_time("3000");
        times.setRelax_end_time("4000");
        times.setHappy_moment_time("5000");
        long notificationId = dataManager.insertNotificationData(times);
        assertTrue(notificationId > 0);

        // A readable database from the same helper, so it sees the rows DataManager just wrote.
        SQLiteDatabase db = mySql.getReadableDatabase();
        Cursor row = db.rawQuery("SELECT * FROM New_Activity_Table WHERE id=?", new String[]{String.valueOf(activityId)});
        assertTrue(row.moveToFirst());
        assertEquals("u1", row.getString(row.getColumnIndexOrThrow("user_id")));
        assertEquals("SPLASH_SCREEN", row.getString(row.getColumnIndexOrThrow("feature_name")));
        assertEquals("SPLASH_SCREEN", row.getString(row.getColumnIndexOrThrow("activity_detail")));
        assertEquals("end", row.getString(row.getColumnIndexOrThrow("end_date_time")));
        assertEquals("0", row.getString(row.getColumnIndexOrThrow("sync_flag")));
        row.close();
        // Same lookup for the notification row, by the id insertNotificationData returned.
        row = db.rawQuery("SELECT * FROM " + MySql.NOTIFICATION_TABLE + " WHERE id=?", new String[]{String.valueOf(notificationId)});
        assertTrue(row.moveToFirst());
        assertEquals("1000", row.getString(row.getColumnIndexOrThrow("mind_gym_start_time")));
        assertEquals("5000", row.getString(row.getColumnIndexOrThrow("happy_moment_time")));
        row.close();
    }
}

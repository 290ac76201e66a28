/*
 * Collects the services the screens get injected into one object. Each preference read and write
 * is passed to PreferenceManager. Database writes and the gratitude lookup go through the MySql
 * helper. The UI calls are forwarded to CommonUtils or HappyUtils. The four collaborators are set
 * once in the constructor and never replaced, so every holder of one instance shares the same
 * preference file, database helper and overlay animator. Each date method builds its own
 * SimpleDateFormat, so no formatting state is kept between calls.
 */
package com.talvetro.nsmiles.dagger.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.model.ActivityDataModel;
import com.talvetro.nsmiles.model.UserInformation;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * What the screens get injected: typed preferences ("HAPPY_BEING"), the local database, date
 * formats, device facts and the small UI helpers.
 */
public class DataManager {

    /** The date-time format the activity rows use. */
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS Z";

    /**
     * Handed to the system lookups, such as the content resolver for the device id and the device
     * details that CommonUtils builds.
     */
    private final Context context;
    /**
     * Opened for writing on each insert and for reading on each gratitude check; none of these
     * methods closes the database.
     */
    private final MySql mySql;
    private final PreferenceManager preferenceManager;
    private final HappyUtils happyUtils;

    /**
     * All four arguments are kept as given; each method below uses one of them and never replaces
     * it.
     */
    public DataManager(Context context, MySql mySql, PreferenceManager preferenceManager, HappyUtils happyUtils) {
        this.context = context;
        this.mySql = mySql;
        this.preferenceManager = preferenceManager;
        this.happyUtils = happyUtils;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Each save overload writes through PreferenceManager.add, which calls commit(), so the value
     * is on disk when this returns.
     */
    public void save(String key, String value) {
        preferenceManager.add(key, value);
    }

    public void save(String key, boolean value) {
        preferenceManager.add(key, value);
    }

    public void save(String key, int value) {
        preferenceManager.add(key, value);
    }

    /**
     * Gives defaultValue when the key is absent. A key saved with a different type makes
     * SharedPreferences throw ClassCastException, so read each key with the type it was saved
     * with.
     */
    public String get(String key, String defaultValue) {
        return preferenceManager.get(key, defaultValue);
    }

    public boolean get(String key, boolean defaultValue) {
        return preferenceManager.get(key, defaultValue);
    }

    public int get(String key, int defaultValue) {
        return preferenceManager.get(key, defaultValue);
    }

    /** Start of an activity: now, in the activity rows' format. */
    public String getStartDate() {
        // A new formatter on each call avoids sharing a SimpleDateFormat, which is not
        // thread-safe. Locale.ENGLISH keeps the digits ASCII on any device, and Z writes the zone
        // offset as sign and four digits, such as +0530.
        return new SimpleDateFormat(DATE_TIME_FORMAT, Locale.ENGLISH).format(new Date());
    }

    /** End of an activity: now, in the activity rows' format. */
    public String getEndDate() {
        return new SimpleDateFormat(DATE_TIME_FORMAT, Locale.ENGLISH).format(new Date());
    }

    public long getCurrentTimeMilliSeconds() {
        return System.currentTimeMillis();
    }

    /**
     * milliSeconds counts from the epoch and is written in the device's default time zone, in the
     * same form as the start and end dates.
     */
    public String convertMilliSecondToDateFormat(long milliSeconds) {
        return new SimpleDateFormat(DATE_TIME_FORMAT, Locale.ENGLISH).format(new Date(milliSeconds));
    }

    /** Now as day-month-year, 'T', time, for example 05-03-2024T14:30:00. */
    public String getDD_MM_YYYY_T_Format() {
        return new SimpleDateFormat("dd-MM-yyyy'T'HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    /**
     * Turns a date in Date.toString() form into dd-MM-yyyy. Text that does not parse is returned
     * as it came.
     */
    public String parseIOS_to_DDMMYYYY(String date) {
        try {
            // The pattern matches Date.toString() output. Locale.ENGLISH is required because that
            // output uses English day and month names, which a device in another locale would fail
            // to parse.
            Date parsed = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH).parse(date);
            return new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(parsed);
        } catch (ParseException e) {
            e.printStackTrace();
            // The caller gets back the input unchanged, so a failed parse cannot be told apart
            // from text that is already in another form.
            return date;
        }
    }

    public String getDeviceId() {
        // Android gives this value per device and user, and from Android 8 on also per app signing
        // key, so two apps on one phone get different ids.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getDeviceOs() {
        return CommonUtils.device_info(context);
    }

    public float roundNumber(double value, int decimalPlaces) {
        // Going through Double.toString keeps the decimal the user sees. For 2.345 with 2 places,
        // the string gives 2.345, HALF_UP makes 2.35, then the float is returned. new
        // BigDecimal(2.345) would hold the binary value 2.34499… and round down to 2.34.
        return new BigDecimal(Double.toString(value)).setScale(decimalPlaces, RoundingMode.HALF_UP).floatValue();
    }

    /** Stores the daily reminder times; returns the row id, or -1. */
    public long insertNotificationData(UserInformation notificationData) {
        // The keys must match the NOTIFICATION_TABLE column names. SQLiteDatabase.insert returns
        // -1 when the insert fails, and does not throw.
        ContentValues values = new ContentValues();
        values.put("mind_gym_start_time", notificationData.getMind_gym_start_time());
        values.put("mind_gym_end_time", notificationData.getMind_gym_end_time());
        values.put("relax_start_time", notificationData.getRelax_start_time());
        values.put("relax_end_time", notificationData.getRelax_end_time());
        values.put("happy_moment_time", notificationData.getHappy_moment_time());
        SQLiteDatabase db = mySql.getWritableDatabase();
        return db.insert(MySql.NOTIFICATION_TABLE, null, values);
    }

    /** Stores one usage row in New_Activity_Table; returns the row id, or -1. */
    public long insertActivityData(ActivityDataModel activityDataModel) {
        ContentValues values = new ContentValues();
        values.put("user_id", activityDataModel.getUserId());
        values.put("date_time", activityDataModel.getDateTime());
        values.put("device_id", activityDataModel.getDeviceId());
        values.put("device_os", activityDataModel.getDeviceOs());
        values.put("feature_name", activityDataModel.getFeatureName());
        values.put("activity_name", activityDataModel.getActivityName());
        values.put("activity_detail", activityDataModel.getActivityDetails());
        values.put("start_date_time", activityDataModel.getStartDateTime());
        values.put("end_date_time", activityDataModel.getEndDateTime());
        // The sync flag is stored as the model carries it.
        values.put("sync_flag", activityDataModel.getSyncFlag());
        SQLiteDatabase db = mySql.getWritableDatabase();
        // The model's getters are copied column by column; a null value is stored as SQL NULL.
        return db.insert("New_Activity_Table", null, values);
    }

    /** True when a gratitude or happy-moment entry is stored for this e-mail. */
    public boolean checkGratitudeDataAvailable(String email) {
        SQLiteDatabase db = mySql.getReadableDatabase();
        // The e-mail is bound as a ? argument, so its text is never parsed as SQL. Only the row
        // count is used.
        Cursor cursor = db.rawQuery("SELECT * FROM Gratitude_Image_table WHERE email_id=?", new String[]{email});
        boolean available = cursor.getCount() > 0;
        // The cursor is closed before returning so it is not left open on the readable database.
        cursor.close();
        return available;
    }

    public boolean isNetworkAvailable(Context context) {
        return CommonUtils.isNetworkAvailable(context);
    }

    public void toast(Context context, String message) {
        CommonUtils.showToast(context, message);
    }

    public void alert(Context context, String title, String message, String button) {
        CommonUtils.alertDialog(context, title, message, button);
    }

    public void showSnackBarError(View view, String message) {
        // Static call, so it works without the injected HappyUtils instance.
        HappyUtils.ShowSnackBar(view, message);
    }

    /** Shows or hides the progress overlay with a fade. */
    public void progress(View progressOverlay, int toVisibility, float toAlpha, long duration) {
        // toVisibility decides the direction. View.VISIBLE fades in from 0 to toAlpha, and any
        // other value fades out to 0 and then applies that visibility.
        happyUtils.animateView(progressOverlay, toVisibility, toAlpha, duration);
    }

    public void infoLog(String tag, String message) {
        // String.valueOf turns a null message into the text "null" before it is logged.
        Log.i(tag, String.valueOf(message));
    }
}

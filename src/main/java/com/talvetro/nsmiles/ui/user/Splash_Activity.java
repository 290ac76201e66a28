/*
 * Runs the launch screen. After injection it reads stored user values, counts launches, records a
 * SPLASH_SCREEN activity row, finds today's downloaded splash image or starts its download, and on
 * the first run stores notification windows and schedules reminders. It then picks a background by
 * the hour and plays a GIF once. When the GIF completes, it opens the home screen for a signed-in
 * user or the intro slider otherwise, passing filePath, which must be set by then. Work after
 * injection shares one try block, so a failure is logged and no navigation is scheduled.
 */
package com.talvetro.nsmiles.ui.user;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.Utils.CoachAudioUtils;
import com.talvetro.nsmiles.Utils.CommonUtils;
import com.talvetro.nsmiles.Utils.MySql;
import com.talvetro.nsmiles.Utils.RelaxUtils;
import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.dagger.data.PreferenceManager;
import com.talvetro.nsmiles.events.broadcast.AlarmForMindGymAffirmations;
import com.talvetro.nsmiles.events.broadcast.AlarmForMindGymAudio;
import com.talvetro.nsmiles.events.broadcastnotifications.ShowGratitudeNotification;
import com.talvetro.nsmiles.model.ActivityDataModel;
import com.talvetro.nsmiles.model.RelaxCoachAudioUtils;
import com.talvetro.nsmiles.model.UserInformation;
import com.talvetro.nsmiles.network.Service;
import com.talvetro.nsmiles.services.DownloadSplashImageService;
import com.talvetro.nsmiles.ui.HomeScreenActivity;
import com.talvetro.nsmiles.ui.IntroSliderActivity;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;

public class Splash_Activity extends Activity {

    public static final String MESSAGE_PROGRESS = "message_progress";
    static int SPLASH_TIME_OUT = 2500;
    @Inject
    Service service;

    @Inject
    DataManager mDataManager;

    private RelativeLayout splash_screen_layout;
    String selected_role = "";
    String second_profile = "";
    String gender = "";
    int app_launcher = 0;
    /**
     * Schema version handed to MySql when this activity opens "mydb". It is public and static, so
     * the value is available without an instance.
     */
    public static int dbVersion = 52;
    String first_time = "";
    String START_DATE = "";
    String END_DATE = "";
    String user_id = "";
    /**
     * Path of today's downloaded splash image. It stays empty when no downloaded row exists and is
     * forwarded as the File_path extra.
     */
    String filePath = "";
    CommonUtils commonUtils;
    RelaxUtils relaxUtils;
    CoachAudioUtils coachAudioUtils;
    RelaxCoachAudioUtils relaxCoachAudioUtils;
    Intent intent;
    GifDrawable gifDrawable;
    ImageView splash_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_activity);
        splash_screen_layout = (RelativeLayout) findViewById(R.id.splash_activity_layout);
        splash_img = (ImageView) findViewById(R.id.splash_img);
        AnimationUtils.loadAnimation(this, R.anim.center_in);

        // context must be set before checkForSplashScreenImageDBEntry and insertAllOthersAudio,
        // which both use it.
        context = this;
        commonUtils = new CommonUtils();
        createNotificationChannel();
        ((BaseApplication) getApplication()).getmApplicationApiComponent().inject(this);

        // mDataManager is usable here only because injection ran just above. Any exception in this
        // block is logged, and the rest of the block, including the GIF listener, is skipped.
        try {
            START_DATE = mDataManager.getStartDate();
            END_DATE = mDataManager.getEndDate();
            selected_role = mDataManager.get(AppConstants.ROLE, "");
            second_profile = mDataManager.get(AppConstants.HB_SECONDARY_VALUE, "");
            user_id = mDataManager.get(AppConstants.HB_USER_ID, "");
            gender = mDataManager.get("hb_gender", "");
            app_launcher = mDataManager.get("app_launcher", 0);
            first_time = mDataManager.get("app_first_launch", "");

            // The launch counter increments by one: a stored 3 becomes 4 and is saved back, and a
            // fresh install records 1.
            app_launcher++;
            mDataManager.save("app_launcher", app_launcher);
            AppConstants.DEVICE_ID = mDataManager.getDeviceId();
            // This runs after user_id and both dates are read, because the activity record is
            // built from them.
            activityCall();
            // Sets filePath to today's image before the GIF ends, or starts its download.
            checkForSplashScreenImageDBEntry();

            AlarmManager mgr = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);

            // The flag defaults to true, so only the first launch after install stores alarm data
            // and inserts the other audio entries. The flag is then saved as false.
            if (mDataManager.get("is_first_time", true)) {
                insertNotificationAlarmData();
                mDataManager.save("is_first_time", false);
                relaxUtils = new RelaxUtils();
                relaxCoachAudioUtils = new RelaxCoachAudioUtils();
                relaxCoachAudioUtils.insertAllOthersAudio(context);
            }

            // HOUR_OF_DAY runs from 0 to 23, so the four ranges cover every hour. For example, 17
            // falls in 16 to 18 and gets the afternoon image.
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

            if (hour>=0 && hour < 12){
                splash_screen_layout.setBackground(getResources().getDrawable(R.drawable.earlymorning));
            }else if (hour>=12 && hour < 16){
                splash_screen_layout.setBackground(getResources().getDrawable(R.drawable.normalmorning));
            }else if (hour>=16 && hour < 19){
                splash_screen_layout.setBackground(getResources().getDrawable(R.drawable.afternoon));
            }else if (hour>=19 && hour < 24){
                splash_screen_layout.setBackground(getResources().getDrawable(R.drawable.nightimage));
            }

            try {
                // If the GIF resource fails to load, gifDrawable stays null and the calls that
                // follow throw, which the outer catch logs without navigating.
                gifDrawable = new GifDrawable( getResources(), R.drawable.happy_gif );
            } catch (IOException e) {
                e.printStackTrace();
            }

            splash_img.setImageDrawable( gifDrawable);
            // One loop means onAnimationCompleted fires once, after a single play, and that
            // callback is the only place this screen starts another activity.
            gifDrawable.setLoopCount(1);

        gifDrawable.addAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationCompleted(int loopNumber) {
                Intent mainIntent = null;
                Log.i("SplashScreen", "File path is in ******* " + filePath);
                // Only the exact string "true" counts as signed in. The empty default sends a new
                // user to the intro slider.
                String isLoggedIn = new PreferenceManager(Splash_Activity.this).get(AppConstants.IS_SIGNED_IN, "");
                if(isLoggedIn.equals("true")){
                    mainIntent = new Intent(Splash_Activity.this, HomeScreenActivity.class);
                }else{
                    mainIntent = new Intent(Splash_Activity.this, IntroSliderActivity.class);
                }
                // filePath is empty if no downloaded image was found, including when the download
                // was only just started.
                mainIntent.putExtra("File_path",filePath);
                    startActivity(mainIntent);
                    // Finishing keeps Back on the next screen from returning to the splash.
                    finish();
            }
        });
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(getClass().getSimpleName(), "ON CREATE CATCH BLOCK   ", e);
        }

    }

    /**
     * Stores the default daily windows and schedules the two mind gym alarms and the happy-moment
     * reminder: mind gym 8:00 AM to 9:30 PM, relax 9:00 AM to 7:00 PM, happy moment 7:30 PM.
     */
    private void insertNotificationAlarmData() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // This instant is captured once as the comparison point for deciding whether each alarm
        // time is still ahead today.
        long milliSeconds = cal.getTimeInMillis();

        UserInformation notificationData = new UserInformation();

        Calendar calendar = Calendar.getInstance();
        // Each block below starts again from the data manager's current time, so only the hour,
        // minute and second change and the day comes from that time.
        calendar.setTimeInMillis(mDataManager.getCurrentTimeMilliSeconds());
        // HOUR is the 12-hour field, so each time is set as HOUR plus AM_PM. Here 8 with AM gives
        // 8:00, and 9 with PM gives 21:30.
        calendar.set(Calendar.HOUR, 8);
        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.SECOND, 00);
        calendar.set(Calendar.AM_PM, Calendar.AM);
        Log.d("coach start date", mDataManager.convertMilliSecondToDateFormat(calendar.getTimeInMillis()));
        // Times are stored as millisecond strings on the UserInformation record and parsed back
        // with Long.parseLong for scheduling.
        notificationData.setMind_gym_start_time(String.valueOf(calendar.getTimeInMillis()));

        calendar.setTimeInMillis(mDataManager.getCurrentTimeMilliSeconds());
        calendar.set(Calendar.HOUR, 9);
        calendar.set(Calendar.MINUTE, 30);
        calendar.set(Calendar.SECOND, 00);
        calendar.set(Calendar.AM_PM, Calendar.PM);
        notificationData.setMind_gym_end_time(String.valueOf(calendar.getTimeInMillis()));

        calendar.setTimeInMillis(mDataManager.getCurrentTimeMilliSeconds());
        calendar.set(Calendar.HOUR, 9);
        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.SECOND, 00);
        calendar.set(Calendar.AM_PM, Calendar.AM);
        // The relax window is stored with the record but is not scheduled in this method.
        notificationData.setRelax_start_time(String.valueOf(calendar.getTimeInMillis()));

        calendar.setTimeInMillis(mDataManager.getCurrentTimeMilliSeconds());
        calendar.set(Calendar.HOUR, 7);
        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.SECOND, 00);
        calendar.set(Calendar.AM_PM, Calendar.PM);
        notificationData.setRelax_end_time(String.valueOf(calendar.getTimeInMillis()));


        calendar.setTimeInMillis(mDataManager.getCurrentTimeMilliSeconds());
        calendar.set(Calendar.HOUR, 7);
        calendar.set(Calendar.MINUTE, 30);
        calendar.set(Calendar.SECOND, 00);
        calendar.set(Calendar.AM_PM, Calendar.PM);
        notificationData.setHappy_moment_time(String.valueOf(calendar.getTimeInMillis()));

        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(Long.parseLong(notificationData.getMind_gym_start_time()));
        Date alarmTime = calendar1.getTime();

        calendar1.setTimeInMillis(milliSeconds);
        Date currentTime = calendar1.getTime();

        // Alarm times already past today are moved to the next day
        if (alarmTime.after(currentTime)) {
            new AlarmForMindGymAudio().setAlarm(this, Long.parseLong(notificationData.getMind_gym_start_time()));
        } else {
            // Example: a first launch at 10:00 finds 8:00 already passed, so this alarm moves to
            // 8:00 the next day. The 21:30 end alarm below stays on today.
            calendar1.setTimeInMillis(Long.parseLong(notificationData.getMind_gym_start_time()));
            calendar1.add(Calendar.DATE, 1);
            new AlarmForMindGymAudio().setAlarm(this, calendar1.getTimeInMillis());
        }


        // A fresh Calendar keeps the day added above from carrying over into the end-time check.
        calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(Long.parseLong(notificationData.getMind_gym_end_time()));
        alarmTime = calendar1.getTime();

        if (alarmTime.after(currentTime)) {
            new AlarmForMindGymAffirmations().setAlarm(this, Long.parseLong(notificationData.getMind_gym_end_time()));
        } else {
            calendar1.setTimeInMillis(Long.parseLong(notificationData.getMind_gym_end_time()));
            calendar1.add(Calendar.DATE, 1);
            new AlarmForMindGymAffirmations().setAlarm(this, calendar1.getTimeInMillis());
        }

        // The happy-moment reminder follows the same rule and repeats daily.
        calendar1.setTimeInMillis(Long.parseLong(notificationData.getHappy_moment_time()));
        // An alarm time equal to the captured moment also counts as passed and moves a day ahead.
        if (!calendar1.getTime().after(currentTime)) {
            calendar1.add(Calendar.DATE, 1);
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching pending intent if one exists,
        // so scheduling again replaces the earlier repeating alarm rather than adding a second
        // one. A mutability flag such as FLAG_IMMUTABLE is required on newer API levels.
        PendingIntent gratitudeIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, ShowGratitudeNotification.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP, calendar1.getTimeInMillis(), AlarmManager.INTERVAL_DAY, gratitudeIntent);

        try {
            // A failed insert is only printed, and the alarms scheduled above stay in place.
            mDataManager.insertNotificationData(notificationData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mDataManager.save("is_first_time", false);

    }

    /**
     * Writes one local SPLASH_SCREEN activity row with sync flag "0", built from the launch's
     * start and end dates and the device details. Insert errors are printed so the splash
     * continues.
     */
    private void activityCall() {
        try {
            ActivityDataModel activityDataModel = new ActivityDataModel();
            activityDataModel.setUserId(user_id);
            activityDataModel.setDateTime(START_DATE);
            activityDataModel.setDeviceId(mDataManager.getDeviceId());
            activityDataModel.setDeviceOs(mDataManager.getDeviceOs());
            activityDataModel.setFeatureName("SPLASH_SCREEN");
            activityDataModel.setActivityName("SPLASH_SCREEN");
            activityDataModel.setActivityDetails("SPLASH_SCREEN");
            activityDataModel.setStartDateTime(START_DATE);
            activityDataModel.setEndDateTime(END_DATE);
            activityDataModel.setSyncFlag("0");
            long result_activity = mDataManager.insertActivityData(activityDataModel);
            Log.d("Activity Insert", String.valueOf(result_activity));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Set in onCreate to this activity and passed to helpers that need a Context.
     */
    Context context;

    /**
     * Registers channel HAPPY_BEING_1 with default importance. Notifications posted to that id
     * take its settings.
     */
    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.i("Spalsh", "In on create of student success");
            CharSequence name = "Happy being";
            String description = "Happy being notifications";
            NotificationChannel channel = new NotificationChannel("HAPPY_BEING_1", name, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Asks CommonUtils whether today's image, keyed by the day of the month (1 to 31), is marked
     * as downloaded. If so, it reads the first Splash_screen_images row with DOWNLOAD_STATUS "1"
     * and keeps its SD_CARD_PATH; otherwise it starts the download service.
     */
    private void checkForSplashScreenImageDBEntry() {
        int curDate = Calendar.getInstance().get(Calendar.DATE);
        if (commonUtils.getSplashScreenImageDownloadedStatus(this, curDate)) {
            MySql mySql = new MySql(context, "mydb", null, dbVersion);
            SQLiteDatabase db = mySql.getWritableDatabase();
            String query = "SELECT * FROM Splash_screen_images" +
                    " WHERE DOWNLOAD_STATUS=?";
            Cursor cursor = db.rawQuery(query, new String[]{"1"});
            Log.i("SplashImages", "Cursor count " + cursor.getCount());
            // With no matching row, filePath stays empty. With several rows, only the first row's
            // path is used.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                filePath = cursor.getString(cursor.getColumnIndexOrThrow("SD_CARD_PATH"));
            }
            // Closing the cursor and the database here releases them before the activity moves on.
            cursor.close();
            db.close();
        } else {
            callForSplashScreenImage();
        }
    }

    /**
     * Starts DownloadSplashImageService with no extras. On this path filePath is not set.
     */
    private void callForSplashScreenImage() {
        Intent splash_image_intent = new Intent(this, DownloadSplashImageService.class);
        // The splash is in the foreground, so the service may start on every API level.
        startService(splash_image_intent);
    }


}

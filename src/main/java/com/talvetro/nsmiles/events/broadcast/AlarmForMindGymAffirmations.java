/*
 * Schedules the daily affirmation reminder and posts it. setAlarm hands AlarmManager a repeating
 * broadcast aimed back at this receiver. Each time it fires, onReceive picks one of the 21
 * affirmation lists by day of year and puts that list into the intent that opens
 * AffirmationPracticeActivity. It then posts the notification. The same id serves as the request
 * code of the tap intent and as the notification id.
 */
package com.talvetro.nsmiles.events.broadcast;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.AffirmationDataClass;
import com.talvetro.nsmiles.mvp.dailypractice.affirmation.AffirmationPracticeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Daily mind gym affirmations reminder: when the alarm fires, a notification is posted whose tap
 * opens the affirmation practice with the day's list of the 21 in AffirmationDataClass.
 */
public class AlarmForMindGymAffirmations extends BroadcastReceiver {

    /**
     * The same number is the PendingIntent request code and the notification id. Each new post
     * replaces the previous affirmation reminder rather than stacking a second one.
     */
    static final int NOTIFICATION_ID = 2;

    /**
     * Fires first at timeInMillis, then every day; a later call replaces the alarm.
     */
    public void setAlarm(Context context, long timeInMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request code 2 plus FLAG_UPDATE_CURRENT yields the same PendingIntent on every call, and
        // AlarmManager replaces an alarm that has an equal PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 2,
                new Intent(context, AlarmForMindGymAffirmations.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // RTC_WAKEUP takes wall-clock time and wakes the device. INTERVAL_DAY repeats every 24
        // hours from timeInMillis.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, timeInMillis, AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The 21 lists take turns day by day.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % 21;
        // DAY_OF_YEAR runs from 1 to 366, so the index is in 0..20. For example, day 45 gives 3,
        // and day 21 wraps to 0.
        ArrayList<String> affirmations = new ArrayList<>(Arrays.asList(new AffirmationDataClass().getAffirmations(day)));
        // The list travels under the key "AFFRAMATION" with that spelling, and the practice screen
        // reads that key.
        Intent practiceIntent = new Intent(context, AffirmationPracticeActivity.class)
                .putExtra("AFFRAMATION", affirmations);
        // FLAG_UPDATE_CURRENT replaces the extras of any earlier pending intent with the same
        // request code, so a tap opens today's list, not an earlier day's.
        PendingIntent contentIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, practiceIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String message = context.getResources().getString(R.string.affirmation_reminder);
        // Posted on channel "HAPPY_BEING_1". setAutoCancel removes the notification once it is
        // tapped.
        Notification notification = new NotificationCompat.Builder(context, "HAPPY_BEING_1")
                .setSmallIcon(R.drawable.app_logo)
                .setContentTitle(context.getResources().getString(R.string.app_name))
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, notification);
    }
}

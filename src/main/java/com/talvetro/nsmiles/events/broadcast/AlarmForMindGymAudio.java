package com.talvetro.nsmiles.events.broadcast;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvetro.nsmiles.events.broadcastnotifications.ShowRelaxBigNotification;

/**
 * Daily mind gym audio reminder: when the alarm fires, the relax notification with a relax audio
 * is posted by ShowRelaxBigNotification.
 */
public class AlarmForMindGymAudio extends BroadcastReceiver {

    /**
     * Fires first at timeInMillis, then every day; a later call replaces the alarm.
     */
    public void setAlarm(Context context, long timeInMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1,
                new Intent(context, AlarmForMindGymAudio.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, timeInMillis, AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        context.sendBroadcast(new Intent(context, ShowRelaxBigNotification.class));
    }
}

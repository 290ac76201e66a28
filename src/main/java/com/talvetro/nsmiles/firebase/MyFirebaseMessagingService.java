/*
 * Receives Firebase Cloud Messaging pushes and turns those that carry a notification payload into
 * local notifications that open HomeScreenActivity. onMessageReceived routes each message by its
 * data key version. When that key is absent or empty, sendNotification shows the body as both
 * title and text. Otherwise handleMessage compares the version with a fixed threshold, stores a
 * newer one in the HAPPY_BEING preferences and posts an update notification whose intent carries
 * UPDATE_AVAILABLE. Both paths post on channel HAPPY_BEING_1 and catch any exception, so a failure
 * only prints a stack trace.
 */
package com.talvetro.nsmiles.firebase;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.ui.HomeScreenActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Reassigned on every message, so it only ever reflects the most recent message's version
     * value.
     */
    String normal = "";
    SharedPreferences.Editor editor;

    private static final String TAG = "FCM Service";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        // Data-only messages, which have no notification payload, stop here and are never shown or
        // stored.
        if (remoteMessage.getNotification() == null) {
            return;
        }
        Log.d(TAG, "Notification Message Body: " + remoteMessage.getNotification().getBody());
        Log.d(TAG, "version" + remoteMessage.getData().get("version"));
        normal = remoteMessage.getData().get("version");
        // An empty version value is treated the same as a missing one and takes the
        // plain-notification path.
        if (normal == null || normal.equalsIgnoreCase("")) {
            // A null body posts nothing on this path.
            if (remoteMessage.getNotification().getBody() != null) {
                Log.i(TAG, "RECEIVED MESSAGE: " + remoteMessage.getNotification().getBody());
                sendNotification(remoteMessage.getNotification().getBody());
            }
        } else {
            // handleMessage itself skips a null body, so a versioned message without body text is
            // dropped.
            handleMessage(remoteMessage.getNotification().getBody(), remoteMessage.getData().get("version"));
        }
        if (remoteMessage.getData() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getData().get("version"));
        }
    }

    /**
     * Tapping the notification launches HomeScreenActivity through a TaskStackBuilder pending
     * intent, and auto-cancel removes the notification on that tap.
     */
    private void sendNotification(String messageBody) {
        Bitmap icon = BitmapFactory.decodeResource(getResources(),
                R.drawable.app_logo);

        try {
             NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "HAPPY_BEING_1")
                    .setSmallIcon(R.drawable.app_logo)
                    .setLargeIcon(icon)
                    .setPriority(NotificationCompat.PRIORITY_MIN)
                    .setContentTitle(messageBody)
                    .setContentText(messageBody);

            // Creates an explicit intent for an Activity in your app
            Intent resultIntent = new Intent(getApplicationContext(), HomeScreenActivity.class);

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);

            stackBuilder.addNextIntent(resultIntent);
            // The value lies in 0 to 99 and serves as both the PendingIntent request code and the
            // notification id, so two messages that draw the same number replace one another and
            // FLAG_UPDATE_CURRENT refreshes the earlier intent.
            int random = (int) (Math.random() * 100.0);
            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(random, PendingIntent.FLAG_UPDATE_CURRENT);

            mBuilder.setContentIntent(resultPendingIntent);
            mBuilder.setAutoCancel(true);
            NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(this.NOTIFICATION_SERVICE);
            mNotificationManager.notify(random, mBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when both arguments are non-null. Integer.parseInt throws NumberFormatException
     * for a non-numeric version, and the catch absorbs it, so nothing is stored or shown.
     */
    private void handleMessage(String messageBody, String versionData) {
        if (messageBody != null && versionData != null){
            try {
               editor = getSharedPreferences("HAPPY_BEING", MODE_PRIVATE).edit();
                // 26 is the installed version code
                if(26 < Integer.parseInt(versionData)){
                    // A newer version is saved under update_version before the notification is
                    // built, e.g. version 27 is stored and notified while 26 or lower does nothing
                    // at all.
                    editor.putString("update_version", versionData);
                    editor.apply();
                    editor.commit();
                    Bitmap icon = BitmapFactory.decodeResource(getResources(),
                            R.drawable.app_logo);
                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "HAPPY_BEING_1")
                            .setSmallIcon(R.drawable.app_logo)
                            .setLargeIcon(icon)
                            .setPriority(NotificationCompat.PRIORITY_MIN)
                            .setContentTitle("Happy Being")
                            .setContentText(messageBody);
                    // Creates an explicit intent for an Activity in your app
                    Intent resultIntent = new Intent(getApplicationContext(), HomeScreenActivity.class).putExtra("UPDATE_AVAILABLE", versionData);
                    // The intent above passes the new version to HomeScreenActivity as
                    // UPDATE_AVAILABLE, and the stack wraps it in a single-entry task for the
                    // pending intent.
                    TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                    stackBuilder.addNextIntent(resultIntent);
                    int random = (int) (Math.random() * 100.0);
                    PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(random, PendingIntent.FLAG_UPDATE_CURRENT);

                    mBuilder.setContentIntent(resultPendingIntent);
                    mBuilder.setAutoCancel(true);
                    NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(this.NOTIFICATION_SERVICE);
                    mNotificationManager.notify(random, mBuilder.build());
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

}

/*
 * Cancels the reminder notification whose id the tapped intent carries.
 */
package com.talvetro.nsmiles.events.broadcast;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Close button of a reminder notification: cancels the notification under "notificationId".
 */
public class CloseNotification extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // If the "notificationId" extra is missing, id 0 is cancelled, which is the id the relax
        // reminder posts under.
        notificationManager.cancel(intent.getIntExtra("notificationId", 0));
    }
}

package com.talvetro.nsmiles.events.broadcast;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvetro.nsmiles.mvp.gardenhome.activityimplementation.GardenHomeActivity;

/**
 * START of a reminder notification: cancels the notification under "notificationId" and, for
 * FROM = GRATITUDE, opens the happy-moment journal in the garden home.
 */
public class StartNotificationEvent extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(intent.getIntExtra("notificationId", 0));
        if ("GRATITUDE".equals(intent.getStringExtra("FROM"))) {
            context.startActivity(new Intent(context, GardenHomeActivity.class)
                    .putExtra("GO_HAPPY_MOMENT", "GRATITUDE")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }
}

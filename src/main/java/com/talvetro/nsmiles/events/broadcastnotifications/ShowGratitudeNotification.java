/*
 * Whenever this receiver gets a broadcast, it posts notification id 0 asking how the user's day
 * was. The notification uses a custom layout whose visible START button and body tap both send a
 * broadcast to StartNotificationEvent, tagged with FROM set to GRATITUDE. A hidden first button is
 * wired to CloseNotification. Because the id is fixed, each new broadcast replaces the previous
 * notification instead of adding another.
 */
package com.talvetro.nsmiles.events.broadcastnotifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.events.broadcast.CloseNotification;
import com.talvetro.nsmiles.events.broadcast.StartNotificationEvent;

public class ShowGratitudeNotification extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        Intent startIntent = new Intent(context, StartNotificationEvent.class);
        startIntent.putExtra("notificationId",0);
        startIntent.putExtra("FROM","GRATITUDE");
        // FLAG_CANCEL_CURRENT drops any existing PendingIntent with request code 0 for this
        // component, so the new one always carries these extras.
        PendingIntent startPendingIntent = PendingIntent.getBroadcast(context,0,startIntent,PendingIntent.FLAG_CANCEL_CURRENT|PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);


        Intent closeIntent = new Intent(context, CloseNotification.class);
        closeIntent.putExtra("notificationId",0);
        // This shares request code 0 with the start intent but targets another class, so the two
        // PendingIntents stay separate.
        PendingIntent closePendingIntent = PendingIntent.getBroadcast(context,0,closeIntent,PendingIntent.FLAG_IMMUTABLE);

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.custom_notification);
        remoteViews.setTextViewText(R.id.tvNotificationMessage,context.getResources().getString(R.string.how_was_your_day)
        );
        remoteViews.setTextViewText(R.id.first_button,"");
        remoteViews.setTextViewText(R.id.second_button,"START");
        // The first button is blanked and hidden, so the close intent attached below can't be
        // tapped; only START is offered.
        remoteViews.setViewVisibility(R.id.first_button,View.INVISIBLE);
        remoteViews.setViewVisibility(R.id.second_button,View.VISIBLE);
        remoteViews.setOnClickPendingIntent(R.id.second_button,startPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.first_button,closePendingIntent);

        Bitmap largeImage = BitmapFactory.decodeResource(context.getResources(),R.drawable.app_logo);

        // Both content views use the same RemoteViews, so the collapsed and expanded notification
        // look alike. Auto-cancel dismisses the notification when its body is tapped.
        Notification notification = new NotificationCompat.Builder(context,"HAPPY_BEING_1")
                .setLargeIcon(largeImage)
                .setTicker(context.getResources().getString(R.string.app_name))
                .setSmallIcon(R.drawable.app_logo)
                .setAutoCancel(true)
                .setContentIntent(startPendingIntent)
                .setCustomBigContentView(remoteViews)
                .setContent(remoteViews)
                .build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 0 matches the notificationId extra passed to both receivers.
        notificationManager.notify(0,notification);
    }
}

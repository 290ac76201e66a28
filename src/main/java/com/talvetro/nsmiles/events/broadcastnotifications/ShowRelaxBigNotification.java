/*
 * Builds and posts the relax reminder when another receiver's broadcast reaches it. The receiver
 * first injects itself to get the DataManager for the user's name. When the audio list has
 * entries, it picks one at random, adds the audio's extras to the tap intent and appends the
 * audio's title to the message. Finally it posts the notification under id 0, with a content
 * intent and one action.
 */
package com.talvetro.nsmiles.events.broadcastnotifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.talvetro.nsmiles.R;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.dagger.application.BaseApplication;
import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.model.RelaxAudioModel;
import com.talvetro.nsmiles.model.RelaxCoachAudioUtils;
import com.talvetro.nsmiles.mvp.gardenhome.activityimplementation.GardenHomeActivity;
import com.talvetro.nsmiles.ui.relax.EmotionGoodActivity;

import java.util.List;
import java.util.Random;

import javax.inject.Inject;

/**
 * Posts the relax reminder (id 0) in big text style. Its tap opens the relax home, which then
 * plays a random relax audio; its action "I'm feeling good" records that through
 * EmotionGoodActivity, which also clears id 0.
 */
public class ShowRelaxBigNotification extends BroadcastReceiver {

    /**
     * Package-private so that ShowRelaxBigNotification_MembersInjector can assign it.
     */
    @Inject
    DataManager dataManager;

    /**
     * inject(this) must run first. The system creates receivers with the no-arg constructor, so
     * dataManager stays null until then, and the name lookup would fail.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        ((BaseApplication) context.getApplicationContext()).getmApplicationApiComponent().inject(this);

        Intent relaxIntent = new Intent(context, GardenHomeActivity.class).putExtra("GO_RELAX", "GO_RELAX");
        List<RelaxAudioModel> audios = RelaxCoachAudioUtils.getOthersAudio(context, null, null);
        String message = context.getResources().getString(R.string.relax_reminder);
        // With no audio, the tap still opens the relax home, but without AUDIO_ID, AUDIO_NUMBER or
        // FAVOURITE, and the message has no title appended.
        if (!audios.isEmpty()) {
            // nextInt(size) gives an index in 0..size-1. With 5 audios, each index 0..4 can be
            // drawn.
            RelaxAudioModel audio = audios.get(new Random().nextInt(audios.size()));
            relaxIntent.putExtra("AUDIO_ID", audio.getId())
                    .putExtra("AUDIO_NUMBER", audio.getAudio_number())
                    .putExtra("FAVOURITE", audio.getFavourite());
            message = message + " Listen to: " + audio.getAudio_title();
        }
        // An empty name falls through to the app name as the title; otherwise the title is "Hi "
        // plus the name.
        String name = dataManager.get(AppConstants.HB_USER_NAME, "");
        // Request codes 0 and 1 keep the tap intent and the action intent as separate
        // PendingIntents. FLAG_UPDATE_CURRENT refreshes the extras to this run's audio.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, relaxIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent goodIntent = PendingIntent.getActivity(context, 1, new Intent(context, EmotionGoodActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification notification = new NotificationCompat.Builder(context, "HAPPY_BEING_1")
                .setSmallIcon(R.drawable.app_logo)
                .setContentTitle(name.isEmpty() ? context.getResources().getString(R.string.app_name) : "Hi " + name)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .addAction(0, "I'm feeling good", goodIntent)
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(0, notification);
    }
}

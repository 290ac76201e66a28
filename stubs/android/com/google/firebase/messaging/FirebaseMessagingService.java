// Stand-in for Firebase Messaging's FirebaseMessagingService (not served here; the push service is
// not rebuilt): a plain Service base class. Nothing pushes; a message is delivered by building a
// RemoteMessage and passing it to onMessageReceived of the started service.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

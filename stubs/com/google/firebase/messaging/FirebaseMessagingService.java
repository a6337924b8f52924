// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): the service base; a started intent with action
// com.google.firebase.MESSAGING_EVENT becomes onMessageReceived, com.google.firebase.messaging.NEW_TOKEN becomes onNewToken.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            // A message queued by the service starter comes first; else the message travels in this intent.
            Intent queued;
            synchronized (x_2.f()) {
                queued = x_2.f().d.poll();
            }
            Bundle extras = (queued != null ? queued : intent).getExtras();
            if (extras != null) extras.remove(h0_2.EXTRA_WAKEFUL);
            onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
            h0_2.b(intent);
        } else if (intent != null && ACTION_NEW_TOKEN.equals(intent.getAction())) {
            onNewToken(intent.getStringExtra("token"));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}

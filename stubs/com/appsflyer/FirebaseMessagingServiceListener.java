// Stand-in for AppsFlyer's messaging service base (com.appsflyer:af-android-sdk): a new token is recorded in the log.
package com.appsflyer;

import android.util.Log;
import com.google.firebase.messaging.FirebaseMessagingService;

public class FirebaseMessagingServiceListener extends FirebaseMessagingService {
    @Override
    public void onNewToken(String token) {
        Log.i("AppsFlyer", "uninstall token " + token);
    }
}

// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid): the older token API, answering with Firebase Messaging's token.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String id = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return FirebaseMessaging.getInstance().getToken().continueWith(t -> new InstanceIdResult() {
            private final String token = t.getResult();
            @Override public String getId() { return id; }
            @Override public String getToken() { return token; }
        });
    }

    /**
     * Only the messaging token is dropped; Firebase's deleteInstanceId also deletes the id.
     */
    public void deleteInstanceId() {
        FirebaseMessaging.getInstance().deleteToken();
    }
}

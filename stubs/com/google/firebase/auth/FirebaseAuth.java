// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth): anonymous sign-in made on the device
// (b and c are the minified listener lists).
package com.google.firebase.auth;

import android.util.Log;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public final CopyOnWriteArrayList b = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList c = new CopyOnWriteArrayList();
    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> signInAnonymously() {
        // The uid is a random id made on the device, unlike Firebase, whose server creates the
        // anonymous account.
        if (currentUser == null) currentUser = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""), true);
        FirebaseUser user = currentUser;
        Log.i("FirebaseAuth", "signInAnonymously: " + user.getUid());
        return Tasks.forResult(() -> user);
    }
}

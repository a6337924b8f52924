// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): the service starter (minified name): f() is the
// shared instance, d the queue of message intents the service takes, a the cached service class, j() whether a wake lock may be held.
// The callers also use this name as a plain holder (a..d set one by one) and with three arguments it keeps none of.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import java.util.ArrayDeque;

public class x_2 {
    private static final x_2 INSTANCE = new x_2();

    public String a;
    public Object b;
    public Object c;
    public ArrayDeque<Intent> d = new ArrayDeque<>();

    public x_2() {
    }

    public x_2(Object first, Object second, Object third) {
    }

    public static x_2 f() {
        return INSTANCE;
    }

    public boolean j(Context context) {
        return context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED;
    }
}

// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): the wake lock helper under another build's minified name.
package com.google.firebase.messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public final class k0_2 {
    private k0_2() {
    }

    public static ComponentName c(Context context, Intent intent) {
        return h0_2.c(context, intent);
    }

    public static void b(Intent intent) {
        h0_2.b(intent);
    }
}

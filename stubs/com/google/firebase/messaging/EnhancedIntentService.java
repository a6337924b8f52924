// Stand-in for Firebase Messaging's EnhancedIntentService: a service whose intent work ends through a(intent), which releases the wakeful hold and stops the service.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;

public abstract class EnhancedIntentService extends Service {
    /** The work for intent is done: its wakeful hold is released and the service stops. */
    public void a(Intent intent) {
        if (intent != null) h0_2.b(intent);
        stopSelf();
    }
}

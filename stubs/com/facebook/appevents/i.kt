// Stand-in for the Facebook SDK's AppEventsLoggerImpl (com.facebook.android:facebook-core, minified name):
// activating the app records it in the log.
package com.facebook.appevents

import android.app.Application
import android.util.Log

class i {
    companion object a_2 {
        @JvmStatic
        fun b(application: Application, applicationId: String?) {
            com.facebook.FacebookSdk.activate(application)
            Log.i("FacebookAppEvents", "activateApp")
        }
    }
}

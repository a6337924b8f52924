// Stand-in for the Facebook SDK (com.facebook.android:facebook-core): app events are written to the log.
package com.facebook.appevents

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log

class AppEventsLogger private constructor() {
    /** The SDK's own (context, application id, access token, marker) constructor. */
    constructor(context: Context, applicationId: String?, accessToken: Any?, marker: Any?) : this()

    fun logEvent(eventName: String, parameters: Bundle?) {
        Log.i("FacebookAppEvents", "event $eventName ${parameters?.keySet()?.associateWith { parameters.get(it) }}")
    }

    companion object {
        @JvmStatic
        fun activateApp(application: Application) = i.b(application, null)

        @JvmStatic
        fun newLogger(context: Context) = AppEventsLogger()
    }
}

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

    /** The logger's implementation under its minified name: this logger. */
    val a: AppEventsLogger get() = this

    /** logEventImplicitly(parameters, eventName) of the implementation: written to the log like logEvent. */
    fun d(parameters: Bundle?, eventName: String) = logEvent(eventName, parameters)
}

// Stand-in for Flurry (com.flurry.android:analytics): events are written to the log.
package com.flurry.android

import android.content.Context
import android.util.Log
import java.util.UUID

/**
 * Events and the user id only reach logcat in this stub, unlike Flurry, which reports them to its
 * service; build ignores context and apiKey.
 */
object FlurryAgent {
    private val sessionId = UUID.randomUUID().toString()

    /** Set once the Builder has started the SDK. */
    @JvmStatic
    var initialized = false
        private set

    @JvmStatic
    fun setUserId(userId: String?) { Log.i("Flurry", "user id $userId") }

    @JvmStatic
    fun logEvent(event: String) { Log.i("Flurry", "event $event") }

    @JvmStatic
    fun logEvent(event: String, parameters: Map<String, String>) { Log.i("Flurry", "event $event $parameters") }

    @JvmStatic
    fun getSessionId(): String = sessionId

    class Builder {
        private var logEnabled = false

        fun withLogEnabled(enabled: Boolean) = apply { logEnabled = enabled }

        fun build(context: Context, apiKey: String) {
            initialized = true
            Log.i("Flurry", "init, log enabled $logEnabled")
        }
    }
}

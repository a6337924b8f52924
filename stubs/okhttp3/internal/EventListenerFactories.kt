// Minified OkHttp helpers that the served okhttp 4.12 jar does not hold, written from their callers:
// EventListener.asFactory's lambda, which hands the same listener to every call.
@file:JvmName("EventListenerFactories")

package okhttp3.internal

import okhttp3.Call
import okhttp3.EventListener

fun b(listener: EventListener, call: Call): EventListener = listener

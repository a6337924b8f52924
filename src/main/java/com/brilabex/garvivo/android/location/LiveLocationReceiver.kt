package com.brilabex.garvivo.android.location

/** Listens to one member's live location while real-time tracking runs (LiveLocationListener). */
abstract class LiveLocationReceiver {
    abstract fun startListening(userId: Long)

    abstract fun stopListening(userId: Long)
}

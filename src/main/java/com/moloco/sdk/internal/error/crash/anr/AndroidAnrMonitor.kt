/*
 * Declares an Android AnrListener that holds a Context and an empty companion object.
 */
package com.moloco.sdk.internal.error.crash.anr

import android.content.Context

/**
 * Android implementation of [AnrListener].
 */
internal class AndroidAnrMonitor(
    private val context: Context,
) : AnrListener {

    companion object
}

/*
 * Turns any broadcast it receives into background work. Each onReceive, whatever the intent's
 * action, enqueues a fresh one-time SignificantChangeWorker with no constraints, so repeated
 * broadcasts queue repeated runs.
 */
package com.brilabex.garvivo.android.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.OneTimeWorkRequest
import logging.logLocation
import androidx.work.WorkManager

class SignificantChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        logLocation("SignificantChangeReceiver: On significant change received, enqueuing worker")
        val request: OneTimeWorkRequest =
            OneTimeWorkRequest.Builder(SignificantChangeWorker::class.java).build()
        WorkManager.getInstance(context).enqueue(request)
    }

    companion object
}

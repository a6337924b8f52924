package com.brilabex.garvivo.android.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.OneTimeWorkRequest
import logging.logLocation
import x9.l0

class SignificantChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        logLocation("SignificantChangeReceiver: On significant change received, enqueuing worker")
        val request: OneTimeWorkRequest =
            OneTimeWorkRequest.Builder(SignificantChangeWorker::class.java).build()
        // The work is handed to WorkManager so onReceive returns quickly. Each broadcast enqueues
        // a new request.
        l0.f(context).a(request)
    }

    companion object
}

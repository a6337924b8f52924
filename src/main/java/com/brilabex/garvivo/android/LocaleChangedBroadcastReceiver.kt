/*
 * On any broadcast it logs the receipt and has the App instance create its notification channels
 * again; the context and intent are not read.
 */
package com.brilabex.garvivo.android

import android.content.Context
import android.content.Intent
import androidx.legacy.content.WakefulBroadcastReceiver
import logging.logLocation

class LocaleChangedBroadcastReceiver : WakefulBroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        logLocation("LocaleChangedBroadcastReceiver onReceive ")
        App.instance.createNotificationChannels()
    }
}

package com.facebook.soloader

import android.content.Context
import android.content.Intent
import com.brilabex.garvivo.android.workers.RegistrationComebackReceiver

/** The registration comeback reminder: what RegistrationComebackReceiver shows. */
class RegistrationComebackReminder {
    fun show(context: Context) = RegistrationComebackReceiver().onReceive(context, Intent())
}

package com.facebook.soloader

import android.content.Context
import android.content.Intent
import com.brilabex.garvivo.android.workers.RegistrationComebackReceiver

/** The registration comeback reminder under its short name: what RegistrationComebackReceiver shows. */
class gr2 {
    fun a(context: Context) = RegistrationComebackReceiver().onReceive(context, Intent())
}

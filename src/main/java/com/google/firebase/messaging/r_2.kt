/*
 * A single callback object that acts as an RxJava Action, Consumer and Function and as a
 * consent-update failure listener. The integer passed at construction picks which branch each
 * callback runs. Consumer and Function branches cast their argument, so an argument of the wrong
 * type for a kind throws ClassCastException.
 */
package com.google.firebase.messaging

import app.ads2.AdGate
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.brilabex.garvivo.android.zone.ZoneAllActivity
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import logging.Logger
import analytics.events.InviteState as Status

class r_2 : Action, ConsentInformation.OnConsentInfoUpdateFailureListener, Function<Any, Any?>, Consumer<Any> {

    @JvmField
    val a: Int

    constructor(kind: Int) {
        this.a = kind
    }

    override fun accept(t: Any) {
        // Kind 27 logs the whole throwable, kind 28 casts to Boolean and ignores it, and any other
        // kind logs only the throwable's message.
        when (a) {
            27 -> {
                val throwable = t as Throwable
                Logger.logThrowable(throwable)
            }
            28 -> {
                val param = t as kotlin.Boolean
            }
            else -> {
                val throwable = t as Throwable
                Logger.logDebug("ZoneAllActivity getGroupSingle error " + throwable.message)
            }
        }
    }

    override fun apply(x: Any): Any? {
        // Kind 19 turns the throwable into Status.NONE; other kinds cast the input to a List and
        // return null.
        return when (a) {
            19 -> {
                val throwable = x as Throwable
                Status.NONE
            }
            else -> {
                val list = x as List<*>
                null
            }
        }
    }

    override fun onConsentInfoUpdateFailure(error: FormError) {
        Logger.logAds("Consent request failed")
        // Ad SDK initialisation still runs when the consent request fails, so ads are not blocked
        // by a failed consent update.
        AdGate.initAppLovinSdk()
        Logger.logAds("Consent request error: ${error.errorCode}: ${error.message}")
    }

    override fun run() {
        Logger.logPush("Sync5Response updateGroup successful")
    }

}

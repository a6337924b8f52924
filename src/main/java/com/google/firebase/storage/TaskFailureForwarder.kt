package com.google.firebase.storage

import com.google.android.gms.tasks.OnFailureListener
import io.reactivex.SingleEmitter

/**
 * Failure listener that hands the task's exception on to [a]: an Rx emitter (kind 2) gets it as its
 * error, a futures completer (kinds 1 and 3) as its exception. The completer stands under several
 * names in the code, so its setException is found by name.
 */
class TaskFailureForwarder(@JvmField val a: Any?, @JvmField val b: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        if (b == 2) {
            (a as SingleEmitter<*>).onError(e)
        } else {
            a!!.javaClass.getMethod("setException", Throwable::class.java).invoke(a, e)
        }
    }
}

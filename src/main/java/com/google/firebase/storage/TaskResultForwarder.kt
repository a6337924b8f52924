package com.google.firebase.storage

import com.google.android.gms.tasks.OnSuccessListener

/** Success listener made from an app function: the task's result is handed to [a]. [b] tells the call sites apart. */
class TaskResultForwarder<T>(@JvmField val a: Any?, @JvmField val b: Int) : OnSuccessListener<T> {
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: T) {
        (a as (Any?) -> Any?).invoke(result)
    }
}

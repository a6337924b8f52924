package com.google.firebase.storage

import com.google.android.gms.tasks.OnSuccessListener

/** Success listener made from an app function, as [TaskResultForwarder]: the task's result is handed to [a]. [b] tells the call sites apart. */
class m_2(@JvmField val a: Any?, @JvmField val b: Int) : OnSuccessListener<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        (a as (Any?) -> Any?).invoke(result)
    }
}

package com.moloco.sdk.internal.error.crash.data.network

import logging.logDebug

/**
 * A one-argument callback shared by several call sites; [kind] picks the body and [a] holds its
 * input. Kind 12 is the support upload's success: it logs the user info that was uploaded.
 */
class c_2(@JvmField val a: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        12 -> logDebug("saveUserInfo uploaded: $a")
        else -> throw IllegalStateException("c_2: no body for kind $kind")
    }
}

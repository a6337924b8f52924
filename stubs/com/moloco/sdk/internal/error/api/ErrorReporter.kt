// Stand-in for the Moloco SDK's error-reporting contract (error.api.ErrorReporter): where a crash the SDK caused is handed.
package com.moloco.sdk.internal.error.api

internal interface ErrorReporter {
    fun onCrash(error: Throwable)
}

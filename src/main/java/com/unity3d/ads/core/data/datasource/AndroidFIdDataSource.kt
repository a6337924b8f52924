/*
 * Fetches an app instance id through a bridge object, blocking the caller until the asynchronous
 * result arrives, and returns null when nothing is available or anything throws.
 */
package com.unity3d.ads.core.data.datasource

import android.content.Context
import com.unity3d.services.core.fid.FIdStaticBridge
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.runBlocking

class AndroidFIdDataSource(
    private val context: Context,
) : FIdDataSource {

    private var bridge: FIdStaticBridge = FIdStaticBridge()

    override fun invoke(): String? {
        return try {
            // A null instance or null appInstanceId returns null without blocking.
            bridge.getInstance(context)?.let { firebaseInstanceId ->
                firebaseInstanceId.appInstanceId?.let { appInstanceId ->
                    runBlocking {
                        // On success the id is returned; on failure the exception is rethrown out
                        // of runBlocking, and the catch below turns it into null.
                        suspendCoroutine { continuation ->
                            appInstanceId.addOnSuccessListener { instanceId ->
                                continuation.resume(instanceId)
                            }
                            appInstanceId.addOnFailureListener { exception ->
                                continuation.resumeWithException(exception)
                            }
                        }
                    }
                }
            }
        } catch (ex: Throwable) {
            // Any failure while fetching the id yields no id
            null
        }
    }
}

/*
 * Obtains the Firebase instance token, registers it with the backend and caches it in Storage, and
 * can later delete the instance ID and clear that cache. loadPushId fetches the token
 * asynchronously, and on success storePushId sends a PushRegisterRequest carrying the user hash,
 * then saves the token locally. getPushId only reads the cached value. unregister deletes the
 * instance ID on an IO thread and clears the cached ID once deletion completes.
 */
package com.brilabex.garvivo.android.pushMessages

import android.content.Context
import android.util.Log

import com.google.firebase.iid.FirebaseInstanceId
import com.brilabex.garvivo.android.utils.Api
import com.brilabex.garvivo.android.utils.Storage
import com.brilabex.garvivo.common.api.PushRegisterRequest
import com.brilabex.garvivo.common.api.RequestBase
import com.brilabex.garvivo.common.api.ResponseBase

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import java.util.Locale

object FcmRegistration {
    private val LOG_TAG = FcmRegistration::class.java.simpleName

    @JvmStatic
    fun loadPushId(context: Context) {
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w(LOG_TAG, "getInstanceId failed", task.exception)
                return@addOnCompleteListener
            }
            val token = task.result?.token
            // A missing token is skipped, so nothing is sent or stored.
            if (token != null) {
                storePushId(context, token)
            }
        }
    }

    @JvmStatic
    fun getPushId(context: Context): String {
        val storage = Storage(context)
        return storage.fcmId
    }

    private fun storePushId(context: Context, pushId: String) {
        // The ID is cached whatever the server replies; onApiResponse only logs errors.
        ApiPushRegistration().send(context, pushId)
        val storage = Storage(context)
        storage.fcmId = pushId
    }

    @JvmStatic
    fun unregister(context: Context) {
        // The application context is captured because the callback runs after this method returns.
        val applicationContext = context.applicationContext
        Completable.fromAction {
            // deleteInstanceId blocks, so it runs on Schedulers.io(); a thrown error reaches the
            // second subscriber and leaves the cached ID in place.
            FirebaseInstanceId.getInstance().deleteInstanceId()
        }.subscribeOn(Schedulers.io())
                .subscribe({ deleteFcm(applicationContext) },
                        { t -> Log.w(LOG_TAG, "unregister failed", t) })
    }

    private fun deleteFcm(context: Context) {
        val storage = Storage.get(context)
        storage.fcmId = null
    }

    private class ApiPushRegistration : Api.Listener {
        fun send(context: Context, regId: String) {
            val api = Api(context, false)
            val storage = Storage.get(context)
            val request = PushRegisterRequest(storage.userHash, regId)
            api.send(this, request)
        }

        override fun onApiResponse(request: RequestBase, response: ResponseBase) {
            // Only ERROR responses are logged, and nothing is retried.
            if (response.Status == ResponseBase.ResponseStatus.ERROR) {
                com.brilabex.garvivo.android.utils.Log.e(String.format(Locale.US, "Push register API error (%s): %s",
                        response.ErrorCode, response.Error))
            }
        }

        override fun onApiFinished() {}
    }
}

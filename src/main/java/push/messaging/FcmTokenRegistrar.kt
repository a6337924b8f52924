package push.messaging

import android.content.Context
import android.content.ContextWrapper
import app.dispatch3.DispatchingCallback
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.h_2

/**
 * Keeps the server's push token current: fetchToken sends the FCM token of a logged-in user
 * (h_2 kind 2); registerInBackground drops it at logout (DispatchingCallback kind 17 clears FcmId).
 */
object FcmTokenRegistrar {
    @JvmStatic
    fun fetchToken(context: ContextWrapper) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(h_2<String>(2, this, context))
    }

    @JvmStatic
    fun registerInBackground(context: Context) {
        FirebaseMessaging.getInstance().deleteToken()
        val appContext = context.applicationContext
        Thread { DispatchingCallback(17, this, appContext).run() }.start()
    }
}

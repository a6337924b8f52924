/*
 * Dispatches a callback to one of several handlers or login screens, chosen by an integer kind
 * fixed at construction. As an RxJava Consumer, accept casts target and forwards the emitted value
 * to its invoke method. As an Action, run moves a login fragment's screen on to MainActivity and
 * then finishes the hosting activity.
 */
package app.scan

import android.content.Intent
import app.dashboard.DashboardFragmentCallback
import app.dashboard.DashboardUpdateHandler
import app.handlers.ResultHandler
import com.brilabex.garvivo.android.login.LoginFragmentFinish
import com.brilabex.garvivo.android.login.LoginFragmentWelcome
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/** Shared callback that runs one of several actions, chosen by [kind], on [target]. */
class CallbackAdapter(val target: Any?, val kind: Int) :
    Consumer<Any?>, Action {

    /**
     * kind decides how target is cast, so a kind that does not match target's type throws
     * ClassCastException. Kinds 25, 28 and every unlisted kind behave the same.
     */
    override fun accept(arg: Any?) {
        when (kind) {
            0 -> {
                val x = target as ResultHandler
                x.invoke(arg)
            }
            24 -> {
                val x = target as DashboardFragmentCallback
                x.invoke(arg)
            }
            25 -> {
                val x = target as DashboardUpdateHandler
                x.invoke(arg)
            }
            28 -> {
                val x = target as DashboardUpdateHandler
                x.invoke(arg)
            }
            else -> {
                val x = target as DashboardUpdateHandler
                x.invoke(arg)
            }
        }
    }

    /**
     * Kind 19 expects a LoginFragmentFinish and marks the new MainActivity as just registered.
     * Every other kind expects a LoginFragmentWelcome and starts MainActivity without that extra.
     */
    override fun run() {
        when (kind) {
            19 -> {
                val n = target as LoginFragmentFinish
                ac.k_2.E("insertGroups processSuccessfulLoginData success!")
                n.startActivity(
                    Intent(n.activity, MainActivity::class.java)
                        .putExtra("com.brilabex.garvivo.android.EXTRA_JUSTREGISTERED", true)
                )
                // Finishing after startActivity removes the login screen from the back stack. The
                // !! throws if the fragment is no longer attached to an activity.
                n.activity!!.finish()
            }
            else -> {
                val n = target as LoginFragmentWelcome
                n.startActivity(Intent(n.activity, MainActivity::class.java))
                n.activity!!.finish()
            }
        }
    }
}

/*
 * Wraps one target object with a kind number, so a single instance can act as an RxJava consumer,
 * an insets listener, an RxJava action or an OkHttp event listener factory. Only accept branches
 * on kind: it casts target to a callable type and passes the value through. The insets callback
 * pads views on the QR scan screen. The action refreshes groups and closes the join screen. The
 * factory hands target to Util.a. Every path casts target without a check, so the caller must pair
 * each kind with a target of the matching type, or the call throws ClassCastException.
 */
package app.invites

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.applovin.shadow.okhttp3.Call
import com.applovin.shadow.okhttp3.EventListener
import com.applovin.shadow.okhttp3.internal.Util
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.invites.invitations.PseudoInvitationsFragment
import com.brilabex.garvivo.android.invites.invite.JoinGroupActivity
import com.brilabex.garvivo.android.invites.qr.scan.ScanQrInviteActivity
import com.brilabex.garvivo.android.utils.UserPreferences
import app.dispatch5.DispatchFunction
import app.dispatch5.GroupManager
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import o6.t1_2 as WindowInsetsCompat
import o6.z_2 as InsetsListener
import paywall2.ClientPluginBlock

class CallbackAdapter : Consumer<Any?>, InsetsListener, Action, EventListener.Factory {
    val kind: Int
    val target: Any

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * The value is passed through unchanged, and the callable's result is discarded.
     */
    override fun accept(value: Any?) {
        // Kinds not listed here, including 0 to 4, cast target to a one-argument function.
        when (kind) {
            5 -> {
                (target as DispatchFunction).invoke(value)
            }
            6 -> {
                val callback = target as androidx.room.y_2
                val companion = PseudoInvitationsFragment.Companion
                callback.invoke(value)
            }
            8 -> {
                val callback = target as DispatchFunction
                val companion = PseudoInvitationsFragment.Companion
                callback.invoke(value)
            }
            9 -> {
                val callback = target as ClientPluginBlock
                val companion = PseudoInvitationsFragment.Companion
                callback.invoke(value)
            }
            13 -> {
                (target as DispatchFunction).invoke(value)
            }
            else -> {
                (target as Function1<Any?, Any?>).invoke(value)
            }
        }
    }

    /**
     * Ignores kind, so any instance used as a factory must hold an EventListener.
     */
    override fun create(call: Call): EventListener {
        return Util.a(target as EventListener, call)
    }

    /**
     * The when has only an else branch, so every kind treats target as a ScanQrInviteActivity.
     */
    override fun h(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            else -> {
                val activity = target as ScanQrInviteActivity
                val companion = ScanQrInviteActivity.Companion
                val barInsets = insets.a.g(519)
                val closeView = activity.findViewById<View>(R.id.close)
                val closeTop = barInsets.b
                val fallbackBottom = 0
                // Left, right and bottom padding of the close and flash views are reset to zero,
                // so only the inset-derived value remains.
                closeView.setPadding(0, closeTop, 0, 0)
                val flashView = activity.findViewById<View>(R.id.flash)
                val flashTop = barInsets.b
                flashView.setPadding(0, flashTop, 0, 0)
                val notificationView: View? = activity.textViewNotification
                // The notification view keeps its own left, right and bottom padding and only
                // takes the new top value; if it is null, it is skipped.
                if (notificationView != null) {
                    val paddingLeft = notificationView.paddingLeft
                    val rightSource: View? = activity.textViewNotification
                    val paddingRight = if (rightSource != null) rightSource.paddingRight else 0
                    val bottomSource: View? = activity.textViewNotification
                    notificationView.setPadding(paddingLeft, flashTop, paddingRight, if (bottomSource != null) bottomSource.paddingBottom else fallbackBottom)
                }
                val myCodeView = activity.findViewById<View>(R.id.my_code)
                val params = myCodeView.layoutParams as ViewGroup.MarginLayoutParams
                // The margin is the inset value plus 32dp turned into pixels; for example, an
                // inset of 48 at density 2.0 gives 48 + 64 = 112.
                params.bottomMargin = barInsets.d + (32 * activity.resources.displayMetrics.density).toInt()
                myCodeView.layoutParams = params
            }
        }
        // The same insets are returned, so they are not consumed and further listeners still see
        // them.
        return insets
    }

    /**
     * The result of getGroups is not used; the activity is finished right after the call returns.
     */
    override fun run() {
        val activity: Activity = target as JoinGroupActivity
        GroupManager.getGroups()
        activity.finish()
    }
}

/*
 * Adapts a bound reference to a one-argument function that shows a text notification on an
 * activity. The constructor passes its reference details to FunctionReferenceImpl, which keeps the
 * bound receiver. Each invoke call takes that receiver as a BaseActivity, takes the argument as
 * the text, and calls showNotificationText with it.
 */
package androidx.room

import android.view.KeyCharacterMap
import android.view.KeyEvent
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.main.dashboard.starttracking.LanmeRenView
import com.brilabex.garvivo.android.trackybyphone.data.Country
import com.brilabex.garvivo.android.trackybyphone.login.LoginByPhoneActivity
import com.brilabex.garvivo.android.trackybyphone.login.invite.InviteByPhoneFragment
import com.brilabex.garvivo.android.trackybyphone.login.name.DralaRelNameFragment
import com.brilabex.garvivo.android.trackybyphone.login.phone.DralaRelPhoneFragment
import com.brilabex.garvivo.android.trackybyphone.pseudo_locating.PseudoUserLocateActivity
import invite.InviteFlowController
import app.logger.FilterAction
import app.logger.LogLevel
import app.logger.Logger
import br.LoginMethod
import app.events.CameraUpdateRequest
import app.events.LatLng2
import app.events.MapController
import paywall.BlackFridayPaywallViewModel
import paywall.PaywallEvent
import java.util.Locale
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference whose target is chosen by [a] and called on the bound receiver.
 */
class y_2(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val a: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? {
        // With only an else branch, every value of a, whatever was passed to the constructor,
        // reaches the same call.
        return when (a) {
            else -> {
                // A non-String argument, or a receiver that is not a BaseActivity, fails here with
                // ClassCastException.
                val text = p0 as String
                (this.receiver as BaseActivity).showNotificationText(text)
                // Unit is returned to satisfy Function1<Any?, Any?>, so callers always get Unit
                // and never the text.
                kotlin.Unit
            }
        }
    }
}

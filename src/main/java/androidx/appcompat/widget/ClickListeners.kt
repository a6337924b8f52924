package androidx.appcompat.widget

import android.view.View
import com.brilabex.garvivo.android.WelcomeActivity
import com.brilabex.garvivo.android.login.LoginFragmentInvite
import com.brilabex.garvivo.android.views.FlightDetailView

/**
 * Click listeners of the older screens under a minified name: kind 9 skips the registration's
 * invite step to the zone step (as a finished invite does), kind 10 tells the flight card's
 * listener that the user checked out.
 */
class c_2(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            9 -> ((target as LoginFragmentInvite).activity as WelcomeActivity).showCreateZoneFragment()
            10 -> (target as FlightDetailView).checkOutListener?.onCheckOut()
        }
    }
}

package app.dispatch

import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.ui.premium.PremiumActivity
import com.brilabex.garvivo.android.zone.ZoneActivity
import com.brilabex.garvivo.android.zone.ZoneAllActivity

import api.ApiResponseListener

import app.analytics.events.AccessLevel
import app.billing.BillingManager
import app.camera2.ZoneClickAction
import app.camera2.ZoneListAdapter
import app.login.invite.InviteByPhoneViewModel

// One object serves several callback roles; `kind` tells which role the constructor set up.
open class TaggedDelegate(@JvmField val target: Any?, @JvmField val kind: Int) : ZoneClickAction, ApiResponseListener {

    override fun onItemClick() {
        val zoneListAdapter = target as ZoneListAdapter
        val zoneAllActivity: ZoneAllActivity = zoneListAdapter.activity
        val group: MemberGroup = zoneListAdapter.group
        // The loading state and menu are reset before the branch, so both the premium path and the
        // zone path leave the list refreshed.
        zoneAllActivity.loading = false
        zoneAllActivity.supportInvalidateOptionsMenu()
        zoneAllActivity.adapter.notifyDataSetChanged()
        // Without premium, reaching the free limit opens the premium screen instead of the zone
        // editor. With a limit of 2 and 2 zones already present, the premium screen opens.
        if (!BillingManager.hasPremium() && zoneAllActivity.session().limits().freeZonesLimit <= group.zones.size) {
            val lock = AccessLevel.LOCK
            zoneAllActivity.startActivityForResult(PremiumActivity.createIntent(zoneAllActivity, lock), 19501)
            return
        }

        zoneAllActivity.startActivity(
            Intent(zoneAllActivity, ZoneActivity::class.java)
                .putExtra(
                    "com.brilabex.garvivo.android.EXTRA_GROUP",
                    group.getID()
                )
        )
    }

    override fun onResponse(request: RequestBase, response: ResponseBase) {
        val inviteByPhoneViewModel = target as InviteByPhoneViewModel
        // Listeners see the true result before the model runs its completion handling.
        inviteByPhoneViewModel.resultSubject.onNext(true)
        inviteByPhoneViewModel.onRequestCompleted()
    }

    fun hideKeyboard() {
        val view = target as View?
        if (view != null) {
            (view.getContext().getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.getWindowToken(), 0)
        }
    }

    override fun onFinished() {}
}

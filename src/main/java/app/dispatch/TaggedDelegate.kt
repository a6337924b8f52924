package app.dispatch

import android.view.View
import android.view.inputmethod.InputMethodManager

import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase

import api.ApiResponseListener

import invite2.InviteByPhoneViewModel

// One object serves several callback roles; `kind` tells which role the constructor set up.
open class TaggedDelegate(@JvmField val target: Any?, @JvmField val kind: Int) : ApiResponseListener, app.camera2.ZoneClickAction {

    override fun onResponse(request: RequestBase, response: ResponseBase) {
        val inviteByPhoneViewModel = target as InviteByPhoneViewModel
        // Listeners see the true result before the model runs its completion handling.
        inviteByPhoneViewModel.secondStepDone.onNext(true)
        inviteByPhoneViewModel.onReadyToNavigate()
    }

    fun hideKeyboard() {
        val view = target as View?
        if (view != null) {
            (view.getContext().getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.getWindowToken(), 0)
        }
    }

    override fun onFinished() {}

    /** The object this delegate acts for (target). */
    val source: Any?
        get() = target

    /** Kind 23: the create tile of the all-zones grid opens the zone editor. */
    override fun onItemClick() {
        if (kind == 23) {
            val activity = (target as app.camera2.ZoneListAdapter).activity
            activity.startActivity(android.content.Intent(activity, com.brilabex.garvivo.android.zone.ZoneActivity::class.java))
        }
    }
}

/*
 * Supplies the title, description and action texts for an ActionDialogFragment that asks a group
 * member to share precise location. When the action is clicked, it sends an
 * AskPreciseLocationRequest through ApiClient. onCreate builds a ResourceHolder from the context
 * strings and the "user_id" argument; later steps use its ttl as the user id and take the context
 * from its resources. onCreate also subscribes to the holder's client stream, and onDestroy clears
 * that subscription.
 */
package com.brilabex.garvivo.android.ui.precise

import analytics.events.Analytics
import analytics.events.PreciseLocationPopupClickedEvent
import android.os.Bundle
import api.ApiClient
import app.dispatch5.DelegatingAdapter
import app.dispatch5.DispatchFunction
import app.dispatch5.GroupManager
import app.imaging.TaggedDelegate
import app.resources.ResourceHolder
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.AskPreciseLocationRequest
import com.brilabex.garvivo.android.ui.ActionDialogFragment
import com.brilabex.garvivo.android.utils.ContextStrings
import com.brilabex.garvivo.android.utils.UserPreferences
import io.reactivex.disposables.CompositeDisposable
import pt.b_2

class AskPreciseLocationDialog : ActionDialogFragment() {

    companion object {}

    internal lateinit var model: ResourceHolder

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contextStrings = ContextStrings(requireContext())
        // requireArguments throws if no bundle was set, and getLong returns 0 when the "user_id"
        // key is absent.
        val userId = requireArguments().getLong("user_id")
        model = ResourceHolder(contextStrings, userId)
        val observable = model.client.observeOn(b_2.a())
        val handler = DelegatingAdapter(this, 4)
        val disposable = observable.subscribe(DispatchFunction(handler, 16))
        // The subscription is kept here so that onDestroy can drop it; otherwise the handler would
        // keep getting events after the fragment is destroyed.
        disposables.add(disposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes every added subscription and leaves the container reusable.
        disposables.clear()
    }

    override fun getTitleText(): String {
        // Null when no group is selected or the user is not a member of it; an empty name is
        // used in the format string then.
        val memberName = GroupManager.getSelectedGroup()?.getMember(model.ttl)?.nameFixed ?: ""
        return getString(R.string.precise_location_dialog_title, memberName)
    }

    override fun getDescriptionText(): String {
        return getString(R.string.precise_location_dialog_description)
    }

    override fun getActionText(): String {
        return getString(R.string.ask_for_precise_location)
    }

    override fun onActionClicked() {
        val userId = model.ttl
        Analytics.track(PreciseLocationPopupClickedEvent)
        val contextStrings = model.resources
        val context = contextStrings.getContext()
        // The !! throws if the holder's strings carry no context.
        val apiClient = ApiClient(context!!, false)
        val callback = TaggedDelegate(model, 6)
        val userHash = UserPreferences.getInstance(context).loginResponse.UserHash
        // This is null when no group is selected or the user is not a member; unlike the title, it
        // is passed to the request as null rather than replaced by an empty name.
        val memberName = GroupManager.getSelectedGroup()?.getMember(userId)?.nameFixed
        // The response goes to the TaggedDelegate built around the same ResourceHolder.
        apiClient.send(callback, AskPreciseLocationRequest(userHash, userId, memberName))
    }

}

/*
 * Shows pending family invites in a RecyclerView and sends a confirm request when one is tapped.
 * onViewCreated builds the list from the stored account's Invites. If the account has none, it
 * uses invites saved as JSON in preferences instead. It then pushes the list through the view
 * model's updateInviteSubject to the adapter. The error, progress and update subscriptions made in
 * onViewCreated are cleared in onDestroyView together with the invite list, so a recreated view
 * starts empty.
 */
package com.brilabex.garvivo.android.trackybyphone.invitations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.shared.core.main.analytics.AnalyticsTracker
import app.shared.core.main.data.FamilyRequestSender
import app.shared.core.main.data.PendingInvitesTypeToken
import app.shared.core.main.invitations.PseudoInviteClickListener
import app.shared.core.main.invitations.model.PseudoInviteItem
import app.shared.core.main.invitations.screen.InvitationNavigator
import app.shared.core.main.invitations.screen.InviteCallback
import app.shared.core.main.invitations.screen.InviteErrorHandler
import app.shared.core.main.invitations.screen.InviteListUtils
import app.shared.core.main.invitations.screen.InviteProgressHandler
import app.shared.core.main.invitations.screen.InviteUpdateHandler
import app.shared.core.main.invitations.screen.PseudoInvitationsAdapter
import app.shared.core.main.invitations.screen.PseudoInvitationsViewModel
import app.shared.core.main.invitations.screen.ResultConsumer
import com.google.gson.Gson
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.common.api.FamilyConfirmPseudoRequest
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable

class PseudoInvitationsFragment : Fragment(), PseudoInviteClickListener {

    lateinit var viewModel: PseudoInvitationsViewModel
    lateinit var adapter: PseudoInvitationsAdapter
    /**
     * Holds the three view-model subscriptions. onDestroyView uses clear() rather than dispose(),
     * which keeps this container usable for the next view.
     */
    val subscriptions = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // context!! throws if the fragment is not attached. The view model keeps this context, and
        // the next button later casts it to BaseActivity.
        viewModel = PseudoInvitationsViewModel(context!!, InvitationNavigator())
        AnalyticsTracker.trackEvent("Accept Invite Shown")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_phone_invitation, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscriptions.clear()
        // Emptying invites stops a recreated view from appending the same entries a second time in
        // onViewCreated.
        viewModel.invites.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val nextButton = view.findViewById<View>(R.id.next)
        nextButton.setOnClickListener {
            (viewModel.context as BaseActivity).finish()
        }

        val recyclerView = view.findViewById<RecyclerView>(R.id.invitations)
        recyclerView.layoutManager = LinearLayoutManager(context!!, RecyclerView.VERTICAL, false)

        // The adapter must exist before the update subscription below, which wraps it in
        // InviteUpdateHandler. All subscriptions are made before the onNext at the end of this
        // method, so that emission has subscribers.
        adapter = PseudoInvitationsAdapter(context!!, this)
        recyclerView.adapter = adapter

        // Forward error, progress and update events to the UI
        subscriptions.addAll(
            viewModel.showErrorSubject
                .toFlowable(BackpressureStrategy.LATEST)
                .toObservable()
                .subscribe(ResultConsumer(InviteErrorHandler(context as BaseActivity))),
            viewModel.showProgressSubject
                .toFlowable(BackpressureStrategy.LATEST)
                .toObservable()
                .subscribe(ResultConsumer(InviteProgressHandler(context as BaseActivity))),
            viewModel.updateInviteSubject
                .toFlowable(BackpressureStrategy.LATEST)
                .toObservable()
                .subscribe(ResultConsumer(InviteUpdateHandler(adapter)))
        )

        val currentContext = context!!
        val storage = (currentContext.applicationContext as App).storage
        val storedInvites = storage.getAccount().Invites
        // Only the converted list's size is used; the loop then indexes storedInvites directly, so
        // the conversion must not yield more entries than storedInvites holds. Each item gets its
        // position as its index and starts as not accepted.
        val size = InviteListUtils.toInviteList(storedInvites).size
        for (index in 0 until size) {
            val invite = storedInvites[index]
            val item = PseudoInviteItem(
                index,
                invite.GroupCode,
                invite.GroupID,
                invite.GroupName,
                invite.InvitedByUserName,
                invite.InvitedByUserImageUrl,
                false
            )
            viewModel.invites.add(item)
        }
        if (viewModel.invites.isEmpty()) {
            // No invites in the account, fall back to the ones kept from an earlier session
            val json = storage.preferences.getString("PSEUDO_PENDING_INVITES", null)
            // A missing key gives null, which orEmpty turns into no items. Otherwise the JSON is
            // parsed with the type from PendingInvitesTypeToken.
            val pendingInvites: ArrayList<PseudoInviteItem>? = if (json != null) {
                Gson().fromJson(json, PendingInvitesTypeToken(storage).type)
            } else {
                null
            }
            viewModel.invites.addAll(pendingInvites.orEmpty())
        } else {
            // Every item built above starts with accepted false, so this saves the whole account
            // list. A later view that finds no account invites reads it back from this store.
            storage.setPendingInvites(viewModel.invites.filter { !it.accepted })
        }
        // This emits even an empty list, so the update handler receives a list once per created
        // view.
        viewModel.updateInviteSubject.onNext(viewModel.invites)
    }

    override fun onItemClick(item: Any) {
        // Anything other than a PseudoInviteItem throws a ClassCastException here. After the cast,
        // item is smart-cast for the rest of the method.
        item as PseudoInviteItem
        val context = context!!
        // Progress is shown before the request is sent. The request carries the auth token, the
        // tapped group's id and the account's phone, and InviteCallback is given the view model,
        // the item and the context.
        viewModel.showProgressSubject.onNext(true)
        val storage = (context.applicationContext as App).storage
        FamilyRequestSender(context, false).send(
            InviteCallback(viewModel, item, context),
            FamilyConfirmPseudoRequest(storage.getAuthToken(), item.groupId, storage.getAccount().Phone)
        )
    }

    /**
     * This only calls the superclass.
     */
    override fun onDetach() {
        super.onDetach()
    }
}

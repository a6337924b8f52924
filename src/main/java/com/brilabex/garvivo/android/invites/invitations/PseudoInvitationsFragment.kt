/*
 * Lists the user's group invitations taken from the login response and hands the unresolved ones
 * to the preferences. onCreate builds the view model. onViewCreated binds the views and subscribes
 * to three view-model subjects (notifications, progress, invitations) on the main thread. It then
 * rebuilds viewModel.items and pushes that list into invitationsSubject, which drives
 * showInvitations. The subscriptions live in disposables until onDestroy, which also empties the
 * shared item list.
 */
package com.brilabex.garvivo.android.invites.invitations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.n_2
import com.google.gson.Gson
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import inviteitems.GroupItem
import invitelist.InvitationItemListener
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.ui.callbacks.InvitationsHost
import app.invites.phone.FinishClickListener
import pseudoinvites.PseudoInvitationsService
import app.invites.phone.PseudoInvitationsViewModel

class PseudoInvitationsFragment : Fragment(), InvitationItemListener {

    /**
     * Created in onCreate, so it exists before onViewCreated subscribes to its subjects and fills
     * its items.
     */
    lateinit var viewModel: PseudoInvitationsViewModel

    /**
     * The RecyclerView adapter; showInvitations replaces its items whenever invitationsSubject
     * emits a non-empty list.
     */
    private lateinit var adapter: InvitationsHost

    private lateinit var invitationsGroup: Group
    private lateinit var noInvitationsGroup: Group
    private lateinit var next: View
    private lateinit var back: View

    /**
     * Holds the three subscriptions made in onViewCreated; they end only in onDestroy, not when
     * the view is destroyed.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = PseudoInvitationsViewModel(requireContext(), PseudoInvitationsService())
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_phone_invitation, parent, false)
    }

    override fun onDestroy() {
        disposables.dispose()
        // Empties the view model's list that onViewCreated filled, so it holds no invites once the
        // fragment is gone.
        viewModel.items.clear()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments() throws if the fragment was created without arguments; a missing
        // FROM_SETTINGS key reads as false.
        val fromSettings = requireArguments().getBoolean(FROM_SETTINGS)

        invitationsGroup = view.findViewById(R.id.group_invitations)
        noInvitationsGroup = view.findViewById(R.id.group_no_invitations)

        next = view.findViewById(R.id.next)
        next.setOnClickListener(FinishClickListener(this, 0))
        // Exactly one of next and back starts visible: back when opened from settings, next
        // otherwise. showInvitations can later also reveal next.
        next.visibility = if (fromSettings) View.GONE else View.VISIBLE

        back = view.findViewById(R.id.back)
        back.setOnClickListener(FinishClickListener(this, 1))
        back.visibility = if (fromSettings) View.VISIBLE else View.GONE

        val invitationList = view.findViewById<RecyclerView>(R.id.invitations)
        val manager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        invitationList.layoutManager = manager

        adapter = InvitationsHost(requireContext(), this)
        invitationList.adapter = adapter

        // LATEST keeps only the newest value when the main thread falls behind, so stale progress
        // or list states are dropped.
        val strategy = BackpressureStrategy.LATEST
        val pseudoInvitationsDisposable = viewModel.pseudoInvitationsHandlerSubject
            .toFlowable(strategy)
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((context as BaseActivity)::showNotification)

        val progressDisposable = viewModel.progressSubject
            .toFlowable(strategy)
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((context as BaseActivity)::showProgress)

        val invitationsDisposable = viewModel.invitationsSubject
            .toFlowable(strategy)
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showInvitations(it) }, { it.printStackTrace() })

        disposables.addAll(
                pseudoInvitationsDisposable,
                progressDisposable,
                invitationsDisposable
        )

        val items = viewModel.items
        // Rebuilt from scratch on every view creation, so recreating the view does not duplicate
        // entries.
        items.clear()
        val userPreferences = viewModel.userPreferences
        val invites = userPreferences.loginResponse.Invites
        // The loop index becomes the item's first value, e.g. three invites give items 0, 1 and 2
        // in login-response order.
        for (i in invites.indices) {
            val invite = invites[i]
            // The !! calls throw if GroupID, GroupName, InvitedByUserName or InvitedByUserImageUrl
            // is null, while GroupCode is passed through as is.
            items.add(GroupItem(i, invite.GroupCode, invite.GroupID!!, invite.GroupName!!,
                    invite.InvitedByUserName!!, invite.InvitedByUserImageUrl!!, false))
        }
        // Stores the unresolved invites, or restores the stored ones when there are none
        if (!items.isNullOrEmpty()) {
            // The filter keeps only items whose resolved flag is false. The result is serialised
            // with Gson and passed, together with the preferences and the PSEUDO_PENDING_INVITES
            // key, to n_2.w.
            val pendingInvites = items.filter { !it.resolved }
            val json = Gson().toJson(pendingInvites)
            n_2.w(userPreferences.preferences, "PSEUDO_PENDING_INVITES", json)
        } else {
            // Reached only when the login response held no invites; a null stored list leaves
            // items empty.
            val storedInvites = userPreferences.pendingInvites
            if (storedInvites != null) {
                items.addAll(storedInvites)
            }
        }
        // Emitted after the subscriptions above were made, so the invitations subscriber gets this
        // list and calls showInvitations on the main thread.
        viewModel.invitationsSubject.onNext(items)
    }

    /**
     * An empty list swaps to the no-invitations group and forces next visible, even in the
     * settings form. A non-empty list shows the list group, hands the items to the adapter and
     * leaves next as it was.
     */
    private fun showInvitations(invitations: List<GroupItem>) {
        if (invitations.isEmpty()) {
            invitationsGroup.visibility = View.GONE
            noInvitationsGroup.visibility = View.VISIBLE
            next.visibility = View.VISIBLE
        } else {
            noInvitationsGroup.visibility = View.GONE
            invitationsGroup.visibility = View.VISIBLE
            adapter.items = invitations
        }
    }

    companion object {
        /**
         * Argument key written by IncomingInvitationsActivity and read in onViewCreated.
         */
        const val FROM_SETTINGS = "FROM_SETTINGS"

        fun newInstance() = PseudoInvitationsFragment()
    }
}

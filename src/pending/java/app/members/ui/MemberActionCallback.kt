/*
 * Runs one member-card action, picked by an integer id fixed at construction, when invoked. Each
 * branch reaches the map view model through the presenter's action listener, and most emit
 * MemberCardState.HIDDEN first to close the card. Ids match those MemberStatusPresenter assigns: 0
 * sends a location request, 1 asks for precise location, 2 opens flights, 3 navigates, 4 helps
 * reconnect, 5 stops tracking, and any other id (6) toggles real-time tracking.
 */
package app.members.ui

import android.content.Intent
import android.net.Uri
import app.analytics.events.AccessLevel
import com.brilabex.garvivo.android.data.api.SigLocRequestRequest
import com.brilabex.garvivo.android.data.model.Member
import com.brilabex.garvivo.android.utils.RealTimeTracking
import features.AccessChecker
import kotlin.Unit
import kotlin.jvm.functions.Function0
import debuglog.DebugLogger
import logging.LoggerType
import app.dashboard.MapViewModel
import requests.RequestTask
import app.background.GroupManager
import app.background.MemberRepository

class MemberActionCallback(
    val presenter: MemberStatusPresenter,
    val member: Member,
    val actionId: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (this.actionId) {
            0 -> {
                val groupId = GroupManager.currentGroupId
                val id = member.id
                // The cast throws ClassCastException if the presenter's listener is any other
                // MemberActionListener.
                val viewModel = (presenter.actionListener as MapViewModel.MemberActionHandler).viewModel
                viewModel.getCardState().emit(MemberCardState.HIDDEN)
                // The !! throws NullPointerException when no context is available, after the card
                // has already been hidden.
                val context = viewModel.contextProvider.getContext()!!
                val requestTask = RequestTask(context, false)
                val preferences = viewModel.preferences
                val userHash = preferences.getCurrentUser().UserHash
                requestTask.send(viewModel, SigLocRequestRequest(userHash, groupId, id))
                // The member is marked as location-requested as soon as send returns, without
                // waiting for any response.
                preferences.markLocationRequested(id, true)
            }

            1 -> {
                val id = member.id
                val viewModel = (presenter.actionListener as MapViewModel.MemberActionHandler).viewModel
                viewModel.getCardState().emit(MemberCardState.HIDDEN)
                viewModel.askPreciseLocationEvent.value.emit(id)
            }

            2 -> {
                val id = member.id
                val viewModel = (presenter.actionListener as MapViewModel.MemberActionHandler).viewModel
                // Without access the card stays open and only the LOCK access event is emitted.
                if (AccessChecker.hasAccess()) {
                    viewModel.getCardState().emit(MemberCardState.HIDDEN)
                    viewModel.flightsEvent.value.emit(id)
                } else {
                    viewModel.getAccessEvent().emit(AccessLevel.LOCK)
                }
            }

            3 -> {
                val memberName = member.nameFixed ?: ""
                val lat = member.getLat(false)
                val lng = member.getLng(false)
                val viewModel = (presenter.actionListener as MapViewModel.MemberActionHandler).viewModel
                viewModel.getCardState().emit(MemberCardState.HIDDEN)
                val context = viewModel.contextProvider.getContext()
                try {
                    val currentLat = MemberRepository.getCurrentUser()!!.getLat(false)
                    val currentLng = MemberRepository.getCurrentUser()!!.getLng(false)
                    // The current user's position goes before the ? and the member's goes after
                    // q=; for example, current 1.5,2.5 and member 3.0,4.0 give
                    // geo:1.5,2.5?q=3.0,4.0.
                    context!!.startActivity(
                        Intent("android.intent.action.VIEW")
                            .setData(Uri.parse("geo:" + currentLat + "," + currentLng + "?q=" + lat + "," + lng))
                            .addFlags(268435456)
                    )
                } catch (e: Exception) {
                    // Any exception is logged rather than rethrown, including one from a null
                    // current user or context in the !! calls, or from no activity handling the
                    // intent.
                    LoggerType.FL_DEBUG_LOGGER
                    DebugLogger.log("navigateTo Exception: " + e.message)
                }
            }

            4 -> {
                val id = member.id
                val viewModel = (presenter.actionListener as MapViewModel.MemberActionHandler).viewModel
                viewModel.getCardState().emit(MemberCardState.HIDDEN)
                viewModel.helpReconnectEvent.value.emit(id)
            }

            5 -> {
                val id = member.id
                (presenter.actionListener as MapViewModel.MemberActionHandler).viewModel.getCardState()
                    .emit(MemberCardState.HIDDEN)
                // Stopping has no access check; only the start path requires access.
                RealTimeTracking.stop(id)
            }

            else -> {
                val id = member.id
                val viewModel = (presenter.actionListener as MapViewModel.MemberActionHandler).viewModel
                // Unlike id 2, the card is hidden here even when access is denied.
                viewModel.getCardState().emit(MemberCardState.HIDDEN)
                if (AccessChecker.hasAccess()) {
                    // Status 2 counts as running, matching the presenter's stop button for
                    // rttStatus 2, so this same action stops it; any other status asks the view
                    // model to start tracking.
                    if (RealTimeTracking.getStatus(id) == 2) {
                        RealTimeTracking.stop(id)
                    } else {
                        viewModel.startTrackingEvent.value.emit(id)
                    }
                } else {
                    viewModel.getAccessEvent().emit(AccessLevel.LOCK)
                }
            }
        }
    }
}

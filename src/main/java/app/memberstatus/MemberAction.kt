/*
 * Runs one member-card action for a given member when it is invoked as a no-argument function,
 * with the action chosen by actionId. Every branch reaches the map view model through the
 * presenter's listener. Most branches hide the card first and then do one of four things: emit an
 * event on the view model, send an API request, open a map app, or stop real-time tracking. Ids 0
 * to 5 each have their own branch. Any other id, including the 6 that the presenter uses, falls
 * through to the real-time tracking toggle.
 */
package app.memberstatus

import android.content.Intent
import android.net.Uri
import api.ApiClient
import app.dispatch5.GroupManager
import app.dispatch5.MemberManager
import app.dashboard.MapViewModel
import app.ui.logError
import analytics.events.InviteSource
import com.brilabex.garvivo.android.data.api.SigLocRequestRequest
import com.brilabex.garvivo.android.data.model.Member
import com.brilabex.garvivo.android.utils.RealTimeTracking
import billing2.BillingManager

// The presenter's action listener belongs to the map view model, which carries out the actions.
class MemberAction(
	val presenter: MemberStatusPresenter,
	val member: Member,
	val actionId: Int
) : Function0<Unit> {
	override fun invoke() {
		when (actionId) {
			// Id 0 sends the server a location request for this member in the currently selected
			// group. It then records in storage that a location was requested for the member.
			0 -> {
				val groupId: Long = GroupManager.selectedGroupId
				val memberId: Long = member.id
				val viewModel = (presenter.actionListener as MapViewModel.MemberActionListener).viewModel
				viewModel.cardState.post(CardState.HIDDEN)
				// This throws if the view model has no context. By then the card has already been
				// hidden.
				val context = viewModel.resourceProvider.getContext()!!
				val apiClient = ApiClient(context, false)
				val preferences = viewModel.storage
				val userHash = preferences.getUser().UserHash
				apiClient.send(viewModel, SigLocRequestRequest(userHash, groupId, memberId))
				preferences.setLocationRequested(memberId, true)
			}
			1 -> {
				val memberId: Long = member.id
				val viewModel = (presenter.actionListener as MapViewModel.MemberActionListener).viewModel
				viewModel.cardState.post(CardState.HIDDEN)
				viewModel.askPreciseLocationEvent.emit(memberId)
			}
			2 -> {
				val memberId: Long = member.id
				val viewModel = (presenter.actionListener as MapViewModel.MemberActionListener).viewModel
				// Flights are for premium users only. Users without premium get the upsell event,
				// and the card stays open.
				if (BillingManager.isPremium()) {
					viewModel.cardState.post(CardState.HIDDEN)
					viewModel.flightsEvent.emit(memberId)
				} else {
					viewModel.upsellEvent.emit(InviteSource.LOCK)
				}
			}
			3 -> {
				val lat = member.getLat(false)
				val lng = member.getLng(false)
				val viewModel = (presenter.actionListener as MapViewModel.MemberActionListener).viewModel
				viewModel.cardState.post(CardState.HIDDEN)
				val context = viewModel.resourceProvider.getContext()
				// Any failure here is caught and logged instead of thrown. That includes a missing
				// own member, a missing context, or no app that handles the geo URI. For example,
				// an own position of 52.5,13.4 and a member at 48.1,11.6 give the URI
				// geo:52.5,13.4?q=48.1,11.6.
				try {
					val ownLat = MemberManager.getOwnMember()!!.getLat(false)
					val ownLng = MemberManager.getOwnMember()!!.getLng(false)
					context!!.startActivity(
						Intent(Intent.ACTION_VIEW)
							.setData(Uri.parse("geo:$ownLat,$ownLng?q=$lat,$lng"))
							.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					)
				} catch (e: Exception) {
					logError("navigateTo Exception: " + e.message)
				}
			}
			4 -> {
				val memberId: Long = member.id
				val viewModel = (presenter.actionListener as MapViewModel.MemberActionListener).viewModel
				viewModel.cardState.post(CardState.HIDDEN)
				viewModel.helpToReconnectEvent.emit(memberId)
			}
			5 -> {
				val memberId: Long = member.id
				val viewModel = (presenter.actionListener as MapViewModel.MemberActionListener).viewModel
				viewModel.cardState.post(CardState.HIDDEN)
				RealTimeTracking.instance!!.stopTracking(memberId)
			}
			else -> {
				val memberId: Long = member.id
				val viewModel = (presenter.actionListener as MapViewModel.MemberActionListener).viewModel
				viewModel.cardState.post(CardState.HIDDEN)
				if (BillingManager.isPremium()) {
					if (RealTimeTracking.instance!!.getTrackingStatus(memberId) == 2) {
						RealTimeTracking.instance!!.stopTracking(memberId)
					} else {
						viewModel.realTimeTrackingEvent.emit(memberId)
					}
				} else {
					viewModel.upsellEvent.emit(InviteSource.LOCK)
				}
			}
		}
	}
}

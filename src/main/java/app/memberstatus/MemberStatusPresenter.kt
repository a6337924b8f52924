/*
 * Builds the display model for one member's status card and publishes it on a live event that is
 * created lazily. updateStatus looks up the member and builds the list of actions. That list
 * differs between the user's own member and other members, and it also depends on group role,
 * offline state and tracking status. The method then works out a color, a status line and an
 * optional tracking sub-line. If a location problem is found, it emits a model with the error text
 * and a fix button in place of the normal status model. Each action holds this presenter, so
 * invoking the action reaches actionListener.
 */
package app.memberstatus

import android.os.Build
import android.text.Html
import app.mapitems.LiveEvent
import app.mapitems.MappableImage
import clock.ServerClock
import app.dispatch5.GroupManager
import app.dispatch5.LocationUtils
import app.dispatch5.MemberManager
import app.dashboard.BadgeResolver as BadgeManager
import app.ui.logDebug
import app.memberstatus.MemberStatusListener as ActionListener
import app.util.AppHelpers
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.data.model.MemberRole
import com.brilabex.garvivo.android.data.model.MemberState
import com.brilabex.garvivo.android.utils.AppInfo
import com.brilabex.garvivo.android.utils.ContextStrings
import com.brilabex.garvivo.android.utils.UserPreferences

class MemberStatusPresenter(
	val resources: ContextStrings, val actionListener: ActionListener,
	val badgeManager: BadgeManager
) {
	/**
	 * The event is only created when value is first read, which updateStatus does when it emits.
	 */
	val lazyStatus: Lazy<LiveEvent<StatusModel>> = lazy { LiveEvent<StatusModel>() }

	fun updateStatus(memberId: Long) {
		// An unknown id returns quietly without emitting anything.
		val member = MemberManager.findMember(memberId) ?: return
		val session = App.instance.userSession
		val actions = ArrayList<ActionItem>()
		// Flights is always the first action, for the own member and for others.
		actions.add(ActionItem(ActionKind.FLIGHTS, MemberAction(this, member, 2)))
		if (MemberManager.isOwnMember(member)) {
			val group: MemberGroup? = GroupManager.getSelectedGroup()
			// Only admins of the selected group get the visibility toggle. If no group is
			// selected, the role is null and no toggle is added.
			if (group?.role == MemberRole.ADMIN) {
				if (session.isBackgroundGps) {
					actions.add(
						ActionItem(ActionKind.VISIBLE, VisibilityAction(this, session, 0))
					)
				} else {
					actions.add(
						ActionItem(ActionKind.INVISIBLE, VisibilityAction(this, session, 1))
					)
				}
			}
			actions.add(ActionItem(ActionKind.LOCATION_HISTORY, PresenterAction(this, 5)))
			actions.add(ActionItem(ActionKind.CHECKIN, PresenterAction(this, 6)))
		} else {
			if (member.isOffline(ServerClock.offset)) {
				actions.add(ActionItem(ActionKind.HELP_TO_RECONNECT, MemberAction(this, member, 4)))
			}
			// A status of 2 offers the stop action. Any other status offers start, built with id
			// 6, which MemberAction handles in its else branch.
			if (member.rttStatus == 2) {
				actions.add(ActionItem(ActionKind.REAL_TIME_TRACKING_STOP, MemberAction(this, member, 5)))
			} else {
				actions.add(ActionItem(ActionKind.REAL_TIME_TRACKING, MemberAction(this, member, 6)))
			}
			val group: MemberGroup? = GroupManager.getSelectedGroup()
			// If no group is selected, role is null and passes this check. A confirmed member then
			// still gets history and movement.
			if (group?.role !== MemberRole.CHILD && member.state === MemberState.CONFIRMED
			) {
				actions.add(
					ActionItem(ActionKind.LOCATION_HISTORY, PresenterAction(this, 0))
				)
				actions.add(ActionItem(ActionKind.MOVEMENT, MemberAction(this, member, 0)))
			}
			actions.add(ActionItem(ActionKind.NAVIGATE, MemberAction(this, member, 3)))
		}
		logDebug("updateStatus memberId=%d, rttStatus=%d, isOffline=%b", member.id, member.rttStatus, member.isOffline(ServerClock.offset))
		// The action list is always built, but nothing is emitted when there is no context.
		if (resources.getContext() == null) return
		// Offline takes priority. An offline member whose rttStatus is 2 still gets the first
		// color.
		val color: Int = when {
			member.isOffline(ServerClock.offset) -> 0xFFF24927.toInt()
			member.rttStatus == 2 -> 0xFF7DB34C.toInt()
			member.rttStatus == 1 -> 0xFFFFA319.toInt()
			else -> 0xFF0EAEF3.toInt()
		}
		val rawString = resources.getString(R.string.map_member_location).replace("<br/>", "")
		val relativeTime: String = AppInfo.formatDeltaTime(resources.getContext(), member.received)
		// The placeholder is filled by plain text replacement, not by format arguments. For
		// example, "Updated %1$@" becomes "Updated 5 min ago".
		var statusText: String = rawString.replace("%1\$@", relativeTime)
		// A level of 0.15 adds the low-battery text, while 0.2 does not.
		if (member.batteryLevel < 0.2) {
			statusText = statusText + " " + resources.getString(R.string.general_batteryLow)
		}
		// Parsing as HTML after the text is appended turns tags and entities in the resource
		// strings into plain text.
		statusText = Html.fromHtml(statusText, 0).toString()
		logDebug(
			"updateLocationPermissionInfo memberId=" + member.id + ", isBackgroundRefreshDisabled=" + member.isBackgroundRefreshDisabled + ", isPreciseLocationDisabled=" + member.isPreciseLocationDisabled + ", accuracy=" + member.accuracy
		)
		val isOwnMember = MemberManager.isOwnMember(member)
		// For other members, an accuracy above 1000 (say 1500) counts as precise location disabled
		// even when the flag is off.
		val isPreciseLocationDisabled = !isOwnMember && (member.accuracy > 1000 || member.isPreciseLocationDisabled)
		val isApproximateLocation =
			isOwnMember && AppHelpers.hasApproximateLocationOnly(resources.getContext()!!)
		val statusTextLocationError: String?
		var buttonTextLocation: StatusModel.ActionButton? = null
		// Only the first matching case sets the error. For other members, a disabled background
		// refresh outranks the precise-location case.
		when {
			isOwnMember -> {
				when {
					!LocationUtils.isLocationEnabled() -> {
						statusTextLocationError = resources.getString(R.string.status_offline_no_geolocation)
						buttonTextLocation =
							StatusModel.ActionButton(resources.getString(R.string.enable), PresenterAction(this, 1))
					}
					!AppHelpers.hasBackgroundLocation(resources.getContext()) -> {
						buttonTextLocation = when {
							// The settings button appears if the user chose never ask again, or on
							// Android 11 and later, where background location can't be granted
							// from the in-app prompt. Otherwise the user is asked directly.
							UserPreferences.getInstance(resources.getContext()!!).prefs.getBoolean("IS_NEVER_ASK_AGAIN_LOCATION", false)
									|| Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
								StatusModel.ActionButton(
									resources.getString(R.string.go_to_settings),
									PresenterAction(this, 2)
								)
							}
							else -> {
								StatusModel.ActionButton(
									resources.getString(R.string.allow_all_the_time),
									PresenterAction(this, 3)
								)
							}
						}
						statusTextLocationError = resources.getString(R.string.allow_all_the_time_title)
					}
					isApproximateLocation -> {
						buttonTextLocation =
							StatusModel.ActionButton(resources.getString(R.string.set_precise_location), PresenterAction(this, 4))
						statusTextLocationError = resources.getString(R.string.precise_location_disabled)
					}
					else -> {
						statusTextLocationError = null
					}
				}
			}
			member.isBackgroundRefreshDisabled -> {
				statusTextLocationError = resources.getString(
					R.string.status_offline_no_geolocation_new, member.nameFixed
				)
			}
			isPreciseLocationDisabled -> {
				buttonTextLocation = StatusModel.ActionButton(
					resources.getString(R.string.ask_for_precise_location),
					MemberAction(this, member, 1)
				)
				statusTextLocationError = resources.getString(R.string.user_precise_location_disabled, member.nameFixed)
			}
			else -> {
				statusTextLocationError = null
			}
		}
		var rttServiceError: StatusModel.MemberWithActions? = null
		// The error model reuses the same actions and avatar with a fixed error color. The color
		// falls back to 0 when there is no context.
		if (statusTextLocationError != null) {
			rttServiceError = StatusModel.MemberWithActions(
				member.id,
				member.nameFixed,
				StatusModel.StatusText(
					statusTextLocationError,
					resources.getContext()
						?.resources?.getColor(R.color.burnt_sienna) ?: 0,
					badgeManager.getBadgeDrawable(member, true)
				),
				null,
				buttonTextLocation,
				actions,
				MappableImage(
					member.initials,
					member.imageURL,
					member.imageUpdated,
					member.hasCustomAvatar()
				)
			)
		}
		var subView: StatusModel.StatusText? = null
		// A status of 1 shows "searching" with no icon, and 2 shows "tracking" with a checkmark. A
		// status of 0 leaves the sub-line out.
		if (member.rttStatus != 0) {
			val rttString = resources.getString(R.string.map_member_rtt).replace('\n', ' ')
			val rttStatusString = resources.getString(
				if (member.rttStatus == 2) R.string.map_member_status_tracking
					else R.string.map_member_status_searching
			)
			val subViewText: String = Html.fromHtml(rttString + ": " + rttStatusString, 0).toString()
			val icon = if (member.rttStatus == 2) R.drawable.ic_checkmark_circle else 0
			subView = StatusModel.StatusText(
				subViewText,
				color,
				icon
			)
		}
		val memberLocationStatus = StatusModel.MemberStatus(
			member.id,
			member.nameFixed,
			StatusModel.StatusText(
				statusText,
				color,
				badgeManager.getBadgeDrawable(member, true)
			),
			subView,
			actions,
			MappableImage(
				member.initials,
				member.imageURL,
				member.imageUpdated,
				member.hasCustomAvatar()
			)
		)
		// If an error model was built, it replaces the normal status for this emit.
		lazyStatus.value
			.emit(rttServiceError ?: memberLocationStatus)
	}
}

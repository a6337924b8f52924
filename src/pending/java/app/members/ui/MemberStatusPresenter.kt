/*
 * Builds the card model for one member and emits it through a lazily created state holder.
 * updateMemberStatus looks the member up and assembles the action buttons, which differ for the
 * current user and for others. Then, only while a context is available, it derives a status
 * colour, a location-age line, an optional real-time-tracking line and an optional warning with a
 * fix-it button. When a warning exists, the card with actions is emitted in place of the basic
 * card. Callbacks receive this presenter so they can reach its action listener.
 */
package app.members.ui

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.text.Html
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.model.Member
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.data.model.MemberRole
import com.brilabex.garvivo.android.data.model.MemberState
import com.brilabex.garvivo.android.utils.AppPreferences
import com.brilabex.garvivo.android.utils.ImageUtils
import com.brilabex.garvivo.android.utils.WeakContextWrapper
import config.ContentRenderer
import location.LocationUtils
import logtree.AppLog
import app.dashboard.BadgeResolver
import app.background.BackgroundTask
import app.background.GroupManager
import app.background.MemberRepository
import app.model.AvatarUiModel
import app.model.DashboardStateHolder

class MemberStatusPresenter(
    val resourceProvider: WeakContextWrapper,
    val actionListener: MemberActionListener,
    val badgeManager: BadgeResolver
) {

    /**
     * The holder is created on the first access to value.
     */
    val lazyStateFlow = lazy {
        DashboardStateHolder<MemberCardModel>()
    }

    fun updateMemberStatus(memberId: Long) {
        val member: Member? = MemberRepository.findMember(memberId)
        // An unknown id returns without emitting anything.
        if (member == null) {
            return
        }
        val prefs = App.instance.preferences
        var infoButton: MemberCardModel.ActionButtonModel? = null
        var warningText: String? = null
        val memberActions = ArrayList<MemberAction>()
        // FLIGHTS is the first button for the current user and for others alike.
        memberActions.add(MemberAction(ActionType.FLIGHTS, MemberActionCallback(this, member, 2)))
        if (MemberRepository.isCurrentUser(member)) {
            val group: MemberGroup? = GroupManager.getCurrentGroup()
            if (group != null) {
                // Only an admin of the current group gets the visibility toggle, and the button
                // offered is the opposite of the current invisible mode.
                if (group.role === MemberRole.ADMIN) {
                    if (prefs.isInvisibleMode()) {
                        memberActions.add(
                            MemberAction(ActionType.VISIBLE, VisibilityAction(this, prefs, 0))
                        )
                    } else {
                        memberActions.add(
                            MemberAction(ActionType.INVISIBLE, VisibilityAction(this, prefs, 1))
                        )
                    }
                }
            }
            memberActions.add(
                MemberAction(ActionType.LOCATION_HISTORY, PresenterAction(this, 5))
            )
            memberActions.add(MemberAction(ActionType.CHECKIN, PresenterAction(this, 6)))
        } else {
            // Offline is judged against ContentRenderer.offlineTimeout; the same check sets the
            // status colour below.
            if (member.isOffline(ContentRenderer.offlineTimeout)) {
                memberActions.add(
                    MemberAction(
                        ActionType.HELP_TO_RECONNECT, MemberActionCallback(this, member, 4)
                    )
                )
            }
            // rttStatus 2 offers stop (callback id 5); any other value offers start (id 6).
            if (member.rttStatus == 2) {
                memberActions.add(
                    MemberAction(ActionType.REAL_TIME_TRACKING_STOP, MemberActionCallback(this, member, 5))
                )
            } else {
                memberActions.add(
                    MemberAction(ActionType.REAL_TIME_TRACKING, MemberActionCallback(this, member, 6))
                )
            }
            val group2: MemberGroup? = GroupManager.getCurrentGroup()
            // A null group makes the role null, which is not CHILD, so history and the location
            // request are still offered when no group is current.
            if (group2?.role !== MemberRole.CHILD) {
                if (member.state === MemberState.CONFIRMED) {
                    memberActions.add(
                        MemberAction(ActionType.LOCATION_HISTORY, PresenterAction(this, 0))
                    )
                    memberActions.add(
                        MemberAction(ActionType.MOVEMENT, MemberActionCallback(this, member, 0))
                    )
                }
            }
            memberActions.add(MemberAction(ActionType.NAVIGATE, MemberActionCallback(this, member, 3)))
        }
        AppLog.tree.debug(
            "[FL] updateStatus memberId=%d, rttStatus=%d, isOffline=%b", member.id, member.rttStatus, member.isOffline(
                ContentRenderer.offlineTimeout
            ))
        val context = resourceProvider.getContext()
        // Without a context nothing is emitted, even though the action list was built.
        if (context != null) {
            val rttStatus2: Int = member.rttStatus
            val color: Int
            // Offline wins over tracking: an offline member with rttStatus 2 still gets the
            // offline colour.
            if (member.isOffline(ContentRenderer.offlineTimeout)) {
                color = -898777
            } else if (rttStatus2 == 1) {
                color = -23783
            } else {
                color = if (rttStatus2 == 2) -8539316 else -15814925
            }
            // The location text has its <br/> tags removed and its %1$@ placeholder replaced by
            // the formatted age of member.received.
            val stringBuilder = resourceProvider.getString(R.string.map_member_location)
                .replace(
                    "<br/>", ""
                )
            val m = ImageUtils.formatDeltaTime(resourceProvider.getContext(), member.received)
            var u: String = stringBuilder.replace("%1\$@", m)
            // For example, a level of 0.15 appends the low-battery text, but 0.2 does not.
            if (member.batteryLevel < 0.2) {
                u = u + " " + resourceProvider.getString(R.string.general_batteryLow)
            }
            val toString = Html.fromHtml(u, 0).toString()
            AppLog.tree.debug(
                "[FL] updateLocationPermissionInfo memberId=" + member.id + ", isBackgroundRefreshDisabled=" + member.isBackgroundRefreshDisabled + ", isPreciseLocationDisabled=" + member.isPreciseLocationDisabled + ", accuracy=" + member.accuracy
            )
            val isCurrentUser = MemberRepository.isCurrentUser(member)
            // For other members, an accuracy above 1000 (for example 1500) or precise location
            // turned off counts as reduced; the current user is instead checked on the device.
            val isReducedAccuracy = !isCurrentUser && (member.accuracy > 1000 || member.isPreciseLocationDisabled)
            val isCurrentUserLocationReducedPrecision =
                isCurrentUser && LocationUtils.isPreciseLocationOff(resourceProvider.getContext())
            // For the current user the checks run in order and the first one that fails wins:
            // location off, then no background permission, then reduced precision.
            if (isCurrentUser) {
                if (!BackgroundTask.isLocationEnabled()) {
                    warningText = resourceProvider.getString(
                        R.string.status_offline_no_geolocation
                    )
                    infoButton = MemberCardModel.ActionButtonModel(
                        resourceProvider.getString(R.string.enable), PresenterAction(this, 1)
                    )
                } else if (!LocationUtils.hasBackgroundLocationPermission(resourceProvider.getContext())) {
                    // The direct allow-all-the-time button (PresenterAction 3) is offered only
                    // when the never-ask-again flag is false and SDK is below 30; otherwise the
                    // button opens settings (PresenterAction 2). Both cases show the same warning.
                    if (!AppPreferences.getInstance(resourceProvider.getContext()).preferences.getBoolean(
                            "IS_NEVER_ASK_AGAIN_LOCATION", false
                        ) && Build.VERSION.SDK_INT < 30
                    ) {
                        infoButton = MemberCardModel.ActionButtonModel(
                            resourceProvider.getString(R.string.allow_all_the_time), PresenterAction(this, 3)
                        )
                    } else {
                        infoButton = MemberCardModel.ActionButtonModel(
                            resourceProvider.getString(R.string.go_to_settings), PresenterAction(this, 2)
                        )
                    }
                    warningText = resourceProvider.getString(
                        R.string.allow_all_the_time_title
                    )
                } else if (isCurrentUserLocationReducedPrecision) {
                    warningText = resourceProvider.getString(
                        R.string.precise_location_disabled
                    )
                    infoButton = MemberCardModel.ActionButtonModel(
                        resourceProvider.getString(R.string.set_precise_location), PresenterAction(this, 4)
                    )
                }
            } else if (member.isBackgroundRefreshDisabled) {
                // A member with background refresh disabled gets a warning that names them but no
                // button, and the accuracy check is skipped.
                warningText = resourceProvider.formatString(
                    R.string.status_offline_no_geolocation_new, member.nameFixed
                )
            } else {
                if (isReducedAccuracy) {
                    warningText = resourceProvider.formatString(
                        R.string.user_precise_location_disabled, member.nameFixed
                    )
                    // This button is callback id 1, which hides the card and asks the view model
                    // to request precise location.
                    infoButton = MemberCardModel.ActionButtonModel(
                        resourceProvider.getString(R.string.ask_for_precise_location),
                        MemberActionCallback(
                            this, member, 1
                        )
                    )
                }
            }
            val badgeResolver = this.badgeManager
            val locationErrorModel: MemberCardModel?
            if (warningText != null) {
                // The context is read again from the weak reference, and if it has been cleared
                // the warning colour falls back to 0.
                val colorContext = resourceProvider.contextRef.get() as Context?
                val resources: Resources? = colorContext?.resources
                val warningColor = if (resources != null) resources.getColor(R.color.burnt_sienna) else 0
                // The warning card puts the warning in the status line, leaves the second line
                // null and carries the fix-it button, which may itself be null.
                val memberCardWithActions = MemberCardModel.MemberCardWithActions(
                    member.id,
                    member.nameFixed,
                    MemberCardModel.StatusLineModel(warningText, warningColor,
                    badgeResolver.getBadge(member, true)),
                    null, infoButton, memberActions, AvatarUiModel(
                        member.initials, member.imageURL, member.imageUpdated, member.hasCustomAvatar()
                    )
                )
                locationErrorModel = memberCardWithActions
            } else {
                locationErrorModel = null
            }
            val locationStatusModel: MemberCardModel.StatusLineModel?
            if (rttStatus2 != 0) {
                // Only status 2 gets the checkmark drawable; any other non-zero status passes 0.
                val str: Int =
                    if (rttStatus2 == 2) R.drawable.ic_checkmark_circle else 0
                // Newlines in the title become spaces before the state is appended; status 2 reads
                // as tracking, and every other non-zero value reads as searching.
                val rttText = resourceProvider.getString(
                    R.string.map_member_rtt
                ).replace('\n', ' ') + ": " + (if (rttStatus2 == 2) resourceProvider.getString(
                    R.string.map_member_status_tracking
                ) else resourceProvider.getString(R.string.map_member_status_searching))
                locationStatusModel = MemberCardModel.StatusLineModel(
                    Html.fromHtml(rttText, 0).toString(), color, str
                )
            } else {
                locationStatusModel = null
            }
            // The basic card is always built but is emitted only when there is no warning.
            val memberCardModelBasic = MemberCardModel.MemberCardModelBasic(
                member.id,
                member.nameFixed,
                MemberCardModel.StatusLineModel(
                    toString, color, badgeResolver.getBadge(member, true)
                ),
                locationStatusModel, memberActions, AvatarUiModel(
                    member.initials, member.imageURL, member.imageUpdated, member.hasCustomAvatar()
                )
            )
            // For example, a current user with location services off gets the card with actions
            // and the enable button.
            lazyStateFlow.value.emit(locationErrorModel ?: memberCardModelBasic)
        }
    }
}

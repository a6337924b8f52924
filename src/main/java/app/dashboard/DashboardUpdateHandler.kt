/*
 * Handles view model callbacks, with the branch chosen by kind. The branches cover countdown
 * ticks, request results, location updates, turning a group into avatar items, choosing an avatar
 * and applying the choice. Each branch casts res to the type it expects, so a res of the wrong
 * type throws ClassCastException. Kinds 7, 8 and 9 form a chain: 7 builds and returns the avatar
 * list, 8 picks one item from it, and 9 either applies that item or asks GroupManager to select a
 * preselected member. Branches that only post events return Unit.
 */
package app.dashboard

import android.location.Location
import androidx.lifecycle.viewModelScope
import app.dispatch5.GroupManager
import app.dispatch5.MemberManager
import app.events.LatLng2
import app.ui.logAds
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.data.model.MemberRole
import com.brilabex.garvivo.android.data.model.MemberState
import com.brilabex.garvivo.android.location.MemberLocation
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.mapitems.MappableImage as AvatarImage
import app.mapitems.Pickable as AvatarItem
import app.mapitems.GroupPickable as DefaultAvatar
import app.mapitems.InvitePickable as InviteAvatar
import mapstate.MapEvent
import reporting.CrashReporter

// kind selects which of the view model callbacks this instance handles
class DashboardUpdateHandler(
    val viewModel: MapViewModel,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(res: Any?): Any? = when (kind) {
        0 -> {
            val seconds = res as Long
            viewModel.countdown.post(seconds)
            Unit
        }

        1 -> {
            // Posts -1 in place of a remaining-seconds value, so observers can tell this callback
            // apart from a kind 0 tick.
            viewModel.countdown.post(-1L)
            Unit
        }

        2 -> {
            // A false result is reported on failureEvent, just as a thrown error is in kind 3.
            if (res as Boolean) viewModel.successEvent.post(true)
            else viewModel.failureEvent.post(false)
            Unit
        }

        3 -> {
            CrashReporter.getInstance().recordException(res as Throwable)
            viewModel.failureEvent.post(false)
            Unit
        }

        4 -> {
            val locationUpdate = res as MemberLocation
            val userId = locationUpdate.userId
            val updatedTime = locationUpdate.time
            val latitude = locationUpdate.latitude
            val longitude = locationUpdate.longitude
            // Accuracy is truncated toward zero, so 7.9 becomes 7.
            val accuracy = locationUpdate.accuracy.toInt()

            // Updates both the companion-level member location store and this view model's own
            // listener.
            MapViewModel.updateMemberLocation(latitude, longitude, accuracy, userId, updatedTime)
            viewModel.onMemberLocationChanged(locationUpdate.userId, LatLng2(locationUpdate.latitude, locationUpdate.longitude))
            Unit
        }

        5 -> {
            val location = res as Location
            viewModel.mapEvents.post(MapEvent.OwnLocation())
            val id = MemberManager.ownMemberId
            viewModel.onMemberLocationChanged(id, LatLng2(location.latitude, location.longitude))
            Unit
        }

        6 -> {
            logAds("updateBannerAds")

            // Startup task kind 3 runs on IO without being awaited, so the countdown starts right
            // away.
            viewModel.viewModelScope.launch(Dispatchers.IO) { DashboardStartupTask(3, viewModel).run() }

            viewModel.startCountdown()
            Unit
        }

        7 -> {
            val group = res as MemberGroup
            val avatarList: MutableList<AvatarItem> = mutableListOf()
            val mapMembers: MutableList<Any?> = mutableListOf()
            // Only CONFIRMED members are shown. Members in any other state get neither a map entry
            // nor an avatar.
            group.getMembers().filter { it.state == MemberState.CONFIRMED }.forEach { member ->
                val time = viewModel.storage.isOwnUserOrPremium(member.id)
                val location = LatLng2(member.getLat(time), member.getLng(time))

                mapMembers.add(viewModel.toMemberMappable(member, location))
                avatarList.add(
                    AvatarItem.PickableMember(
                        member.id,
                        viewModel.badgeManager.getBadgeDrawable(member, true),
                        member.nameFixed,
                        AvatarImage(
                            member.initials,
                            member.imageURL,
                            member.imageUpdated,
                            member.hasCustomAvatar()
                        ),
                    )
                )
            }

            // Add invite avatar for admin at the end so invites always stay last
            if (group.role == MemberRole.ADMIN) {
                avatarList.add(InviteAvatar)
            }
            // toList posts snapshots. The mutable avatarList itself is returned so that kind 8 can
            // choose from it.
            viewModel.mapMembers.post(mapMembers.toList())
            viewModel.pickables.post(avatarList.toList())

            avatarList
        }

        8 -> {
            val avatarList = res as List<AvatarItem>

            // move a pending member id into the preselection
            if (viewModel.newMemberId > 0) {
                viewModel.pendingMemberId = viewModel.newMemberId
                viewModel.newMemberId = 0
            }

            val avatar = if ((viewModel.pendingMemberId
                    ?: 0L) > 0 // if preselect member_id, try that
            ) {
                // Ids have the form member_<id>, so a pending id of 42 matches member_42. If no
                // item has that id, the result is null and falls to the default item, not to the
                // first item.
                avatarList.firstOrNull { it.id == "member_${viewModel.pendingMemberId!!}" }
            } else {
                // Without a preselection keep the current selection, else take the first item
                val firstMember = avatarList.firstOrNull()
                // If the current selection is no longer in the list, the first item is used. An
                // empty list gives null here.
                avatarList.firstOrNull { viewModel.currentSelection.id == it.id } ?: firstMember
            }

            // If nothing found, fall back to the default item
            avatar ?: DefaultAvatar
        }

        9 -> {
            val avatar = res as AvatarItem?
            val list = viewModel.pickables.current() as List<*>?
            val count = list?.size ?: 0

            // When selected member from preselect member_id
            if ((viewModel.pendingMemberId ?: 0L) > 0 && count > 1) {
                // Selection runs on the io scheduler and its result goes to ViewModelAction kind
                // 1. The subscription is kept in disposables so it can be disposed together with
                // the others.
                viewModel.disposables.add(GroupManager.selectMember(GroupManager.getSelectedGroup(), MemberManager.findMember(viewModel.pendingMemberId!!), true).subscribeOn(Schedulers.io()).subscribe(ViewModelAction(viewModel, 1)))
            } else {
                // Kind 8 never returns null, but a null res reaching this branch makes the !!
                // throw.
                viewModel.currentSelection = avatar!!

                viewModel.selectedItem.post(avatar)
                viewModel.pickedItem.post(avatar)
            }
            Unit
        }

        else -> {
            // Any kind not matched above, including negative values, refreshes the groups.
            viewModel.updateGroups()
            Unit
        }
    }
}

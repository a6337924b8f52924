/*
 * Routes dashboard events into DashboardViewModel state, with the kind fixed at construction
 * choosing which branch every invoke runs. The branches write values into the view model's state
 * holders (countdown, pin, zoom, alert, map routes, members and selected pick) and call its
 * refresh and location hooks. Kind 7 builds the picks, kind 8 chooses one of them and kind 9
 * applies it. getInviteState, onResponse and onRefresh carry the pending and previous selection
 * between those calls, and unknown kinds fall through to onError.
 */
package app.dashboard

import android.location.Location
import com.brilabex.garvivo.android.data.model.Member
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.data.model.MemberRole
import com.brilabex.garvivo.android.data.model.MemberState
import com.brilabex.garvivo.android.location.MemberLocation
import crash.CrashReporter
import app.background.GroupManager
import app.background.MemberRepository
import geo.Coordinates
import io.reactivex.schedulers.Schedulers
import picker.AddMemberPick
import picker.Avatar
import picker.DashboardAlert
import picker.EmptyPick
import picker.Pickable
import rx.CompletionObserver
import kotlin.jvm.functions.Function1

/** Dispatches the dashboard view model's callbacks by [kind]. */
class DashboardCallbacks(val viewModel: DashboardViewModel, val kind: Int) : Function1<Any?, Any?> {
    /**
     * The argument's type depends on kind, and a wrong type fails at the cast with
     * ClassCastException. Every branch returns Unit except 7, which returns the pick list, and 8,
     * which returns the chosen pick.
     */
    override fun invoke(p1: Any?): Any? {
        val vm = viewModel
        return when (kind) {
            0 -> {
                vm.checkInCountdownState.value.setValue(p1 as Long?)
                Unit
            }
            1 -> {
                vm.checkInCountdownState.value.setValue(-1L)
                Unit
            }
            2 -> {
                // True sets pinState to true. False leaves pinState alone and sets zoomState to
                // false instead.
                if (p1 as Boolean) vm.pinState.value.setValue(true) else vm.zoomState.value.setValue(false)
                Unit
            }
            3 -> {
                CrashReporter.getInstance().recordException(p1 as Throwable)
                vm.zoomState.value.setValue(false)
                Unit
            }
            4 -> {
                val location = p1 as MemberLocation
                val userId = location.userId
                val time = location.time
                // toInt truncates the accuracy toward zero, so an accuracy of 12.8 is reported as
                // 12.
                DashboardViewModel.reportMemberLocation(location.latitude, location.longitude, location.accuracy.toInt(), userId, time)
                vm.onMemberLocationChanged(location.userId, Coordinates(location.latitude, location.longitude))
                Unit
            }
            5 -> {
                val location = p1 as Location
                vm.alertState.value.setValue(DashboardAlert.LocationUpdated())
                val userId = MemberRepository.getCurrentUserId()
                // A device location carries no member id, so it is attributed to the current user
                // id from MemberRepository.
                vm.onMemberLocationChanged(userId, Coordinates(location.latitude, location.longitude))
                Unit
            }
            6 -> {
                vm.refreshMap()
                vm.refreshMembers()
                Unit
            }
            7 -> {
                val group = p1 as MemberGroup
                val arrayList = ArrayList<Pickable>()
                val list = ArrayList<Any?>()
                val confirmed = ArrayList<Member>()
                // Only CONFIRMED members get a map pin and a pick, and both lists are filled in
                // the same member order.
                for (m in group.getMembers() as Iterable<Member>) {
                    if (m.state == MemberState.CONFIRMED) {
                        confirmed.add(m)
                    }
                }
                for (m in confirmed) {
                    val location = vm.storage.contains(m.id)
                    list.add(vm.buildMemberPin(m, Coordinates(m.getLat(location), m.getLng(location))))
                    arrayList.add(Pickable.MemberPick(m.id, vm.badgeManager.getBadge(m, true), m.getNameFixed(),
                            Avatar(m.initials, m.getImageURL(), m.imageUpdated, m.hasCustomAvatar())))
                }
                // Admins get AddMemberPick appended after all member picks, so an admin with 3
                // confirmed members ends up with 4 picks.
                if (group.role === MemberRole.ADMIN) {
                    arrayList.add(AddMemberPick)
                }
                // The states receive copies made by toList, while the mutable arrayList itself is
                // returned to the caller.
                vm.mapRoutesState.value.setValue(list.toList())
                vm.membersState.value.setValue(arrayList.toList())
                arrayList
            }
            8 -> {
                val list = p1 as List<*>
                val pending = vm.onResponse
                // A positive onResponse is moved into getInviteState and reset, so it is used
                // once. For example, onResponse 42 makes getInviteState 42 and onResponse 0.
                if (pending > 0L) {
                    vm.getInviteState = pending
                    vm.onResponse = 0L
                }
                val j = vm.getInviteState
                val selected = if ((j ?: 0L) > 0L) {
                    // With getInviteState 42, the pick whose id is "member_42" is chosen, and if
                    // none matches the result is EmptyPick.
                    list.firstOrNull { (it as Pickable).id == "member_" + vm.getInviteState!! } as Pickable?
                } else {
                    // a single pick is taken as is, otherwise the previous selection is kept
                    list.singleOrNull() as Pickable?
                            ?: list.firstOrNull { vm.onRefresh.id == (it as Pickable).id } as Pickable?
                }
                selected ?: EmptyPick
            }
            9 -> {
                val pick = p1 as Pickable?
                val size = (vm.membersState.value.getValue() as List<*>?)?.size ?: 0
                val j = vm.getInviteState
                // The size includes AddMemberPick, so an admin with one confirmed member has size
                // 2 and still takes the invite path. On this path the pick is not stored.
                if (j != null && j > 0L && size > 1) {
                    val disposables = vm.disposables
                    val completable = GroupManager.selectMember(GroupManager.getCurrentGroup(),
                            MemberRepository.findMember(vm.getInviteState), true).subscribeOn(Schedulers.io())
                    // The observer is added to disposables alongside the view model's other
                    // subscriptions, and it hands completion to DashboardActions with kind 1.
                    val observer = CompletionObserver(DashboardActions(vm, 1))
                    completable.subscribe(observer)
                    disposables.add(observer)
                } else {
                    // pick must be non-null here. It is remembered in onRefresh, which kind 8 uses
                    // to keep the previous selection.
                    vm.onRefresh = pick!!
                    vm.pickableState.value.setValue(pick)
                    vm.selectedPickableState.value.setValue(pick)
                }
                Unit
            }
            else -> {
                vm.onError()
                Unit
            }
        }
    }
}

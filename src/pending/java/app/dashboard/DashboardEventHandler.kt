/*
 * Turns one untyped callback argument into a dashboard reaction, picked by the integer kind fixed
 * when each handler is built. Each instance is a function of one nullable argument, and what that
 * argument must be depends on kind: a filter, a list position, a map item, a pair, a string, an id
 * or nothing. The branches read and change state held by the fragment: its view model, its map
 * controller, its zone menu and its views. Activities, settings screens and dialogs are opened
 * through the fragment's host activity. Many map branches do nothing while the fragment has no map
 * controller.
 */
package app.dashboard

import android.app.AlertDialog
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.room.i1_2
import com.moloco.sdk.adcache.http.f_2
import com.brilabex.garvivo.android.HelpToReconnectActivity
import com.brilabex.garvivo.android.MessagesActivity
import com.brilabex.garvivo.android.NewTermsActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.data.model.MemberRole
import com.brilabex.garvivo.android.invites.InvitationActivity
import com.brilabex.garvivo.android.main.dashboard.DashboardFragment
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import com.brilabex.garvivo.android.ui.precise.AskPreciseLocationDialog
import com.brilabex.garvivo.android.utils.AppPreferences
import com.brilabex.garvivo.android.utils.Logger2
import com.brilabex.garvivo.android.views.ProblemFirmwaresDialog
import com.brilabex.garvivo.android.views.WebToAppPremiumCongratsDialog
import com.brilabex.garvivo.android.views.WebToAppTransitionDialog
import app.analytics.events.AccessLevel
import app.analytics.events.Analytics
import app.analytics.events.LocationTrackingPopupShownEvent
import app.analytics.events.OnboardingEvent
import app.background.DeleteGroupAction
import app.background.GroupManager
import app.background.MemberRepository
import app.background.PhoneLoginCheck
import app.billing.BillingManager
import app.common.ConsumerAdapter
import app.common.IndexedAction
import app.db.member.MemberGroupDaoImpl
import app.device.DeviceInfo
import app.functional.FunctionConsumer
import app.location.LocationUtils
import app.map.GeoPoint
import app.map.MapOptions
import app.model.FilterItem
import app.model.Mappable
import app.model.MemberFilter
import app.model.NewIntentData
import app.model.ZoneData
import app.ui2.DispatchingCallback
import app.reactive.tasks.ActionTask
import app.reactive.tasks.ChainedTask
import app.ui.compose2.SwitchLambda
import app.ui.FragmentRunnable
import debuglog.DebugLogger
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import zone.ui.ZoneAnimationListener

/**
 * Handles the dashboard's observed events; [kind] selects which event this instance reacts to.
 */
class DashboardEventHandler(
    val fragment: DashboardFragment,
    val kind: Int
) : (Any?) -> Unit {

    /**
     * Runs only the branch for kind. A wrong argument type makes the cast throw, and a null
     * argument makes the following !! throw. Any kind outside 0 to 28, negative ones included,
     * falls to the final branch.
     */
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                
                    // Hands the chosen filter item straight to the view model. The view model
                    // decides what selecting it changes.
                    val item = arg as FilterItem
                    fragment.viewModel.selectFilter(item)
                
            }
            1 -> {
                
                    // The runnable is posted to the list view rather than run at once, so it runs
                    // on a later pass of the main thread's message queue.
                    val pos = arg as Int
                    fragment.pickableList.post(FragmentRunnable(fragment, pos, 10))
                
            }
            2 -> {
                
                    // The cast allows null, but the !! below throws on null once a map controller
                    // exists. With no map controller, a null argument is ignored.
                    val mappable = arg as Mappable?
                    val mapController = fragment.mapController
                    if (mapController != null) {
                        mapController.updateMappable(mappable!!)
                    }
                
            }
            3 -> {
                
                    // Expects a pair of a permission name and a request code. The result of the
                    // request reaches the fragment's permission callback with that same code.
                    val (permission, code) = arg as Pair<String, Int>
                    fragment.requestPermissions(arrayOf(permission), code)
                
            }
            4 -> {
                
                    // The popup-shown event is tracked before the prompt is asked for. It is
                    // tracked even if the prompt never appears.
                    Analytics.track(LocationTrackingPopupShownEvent)
                    val activity = fragment.requireActivity()
                    LocationUtils.showLocationPrompt(activity)
                
            }
            5 -> {
                
                    val activity = fragment.requireActivity()
                    // The result of the settings screen comes back to the activity's result
                    // callback under this request code, not to the fragment.
                    activity.startActivityForResult(DeviceInfo.createSettingsIntent(activity), 19506)
                
            }
            6 -> {
                
                    val shown = arg as Boolean?
                    val lanmeRenView = fragment.lanmeRenView
                    // A null flag throws here, before the view is touched.
                    shown!!
                    Logger2.setVisible(lanmeRenView, shown)
                    fragment.lanmeRenView.fitsSystemWindows = shown
                    // The fragment's onboardingShown flag makes sure the enter-phone event is
                    // tracked at most once while the flag stays set. A later false does not clear
                    // the flag.
                    if (!fragment.onboardingShown && shown) {
                        fragment.onboardingShown = true
                        val onboardingFlow = AppPreferences.getInstance(fragment.requireContext()).onboardingFlow
                        Analytics.track(OnboardingEvent.EnterPhoneShownEvent(onboardingFlow, true))
                    }
                
            }
            7 -> {
                
                    val activity = fragment.requireActivity()
                    // A plain dialog with only an OK button and no listener, so tapping OK just
                    // dismisses it.
                    AlertDialog.Builder(activity).setTitle(R.string.app_name)
                        .setMessage(R.string.map_nolocation)
                        .setPositiveButton(android.R.string.ok, null).show()
                
            }
            8 -> {
                
                    (fragment.activity as MainActivity).handleDashboardAction()
                
            }
            9 -> {
                
                    // Updates the map when the member filter changes. First the pins of the
                    // selected filter and the current filter are set back to their normal icon,
                    // then the map moves to the selection, and last the new filter is stored.
                    val selected = arg as MemberFilter?
                    fragment.pseudoTutorManager.viewModel.hideTutorial()
                    val mapController = fragment.mapController
                    if (mapController != null) {
                        val pinController = mapController.pins
                        selected!!
                        val spriteBuilder = mapController.pinIconProvider
                        // Pins are looked up by filter id. The members found on these pins feed
                        // the icon choice and the camera target below.
                        val oldMapPins = pinController[selected.id]
                        val currentFilter = mapController.selectedFilter
                        val currentMapPins = pinController[currentFilter?.id]
                        val oldMember = MemberRepository.findMember(oldMapPins?.mapPinView?.memberId)
                        val currentSelected = MemberRepository.findMember(currentMapPins?.mapPinView?.memberId)
                        // When the same filter is chosen again, the icon reset is skipped, but the
                        // camera still moves. The !! needs a filter to already be selected.
                        if (selected.id != mapController.selectedFilter!!.id) {
                            val currentPin = currentMapPins?.mapPinView
                            if (currentPin != null) {
                                val res = spriteBuilder.getPinIcon(currentSelected, false)
                                currentPin.pinImage?.setImageResource(res)
                            }
                            currentMapPins?.mapPinView?.refresh()
                            val oldPin = oldMapPins?.mapPinView
                            if (oldPin != null) {
                                val res = spriteBuilder.getPinIcon(oldMember, false)
                                oldPin.pinImage?.setImageResource(res)
                            }
                            oldMapPins?.mapPinView?.refresh()
                        }
                        // "all" is the id of the filter that shows every member
                        if (selected.id == "all") {
                            // For the every-member filter, the map zooms to fit all pins and
                            // highlights id 0, which no member is assumed to use.
                            mapController.zoomToAll()
                            mapController.highlightMember(0L)
                        } else {
                            // For a single member, the map centres at zoom 17.5 on the member of
                            // the selected filter's pin and highlights that member.
                            mapController.centerOnMember(oldMember, 17.5f)
                            mapController.highlightMember(oldMember?.id)
                        }
                        // Stored last, because the lines above compare against and read the
                        // previous selection.
                        mapController.selectedFilter = selected
                    }
                
            }
            10 -> {
                
                    val activity = fragment.requireActivity()
                    DebugLogger.log("[FL] showProblemFirmwaresDialog ")
                    // Stays empty when no manufacturer check matches, and the dialog then gets an
                    // empty manufacturer argument.
                    var manufacturer = ""
                    // The checks run in order and the first match wins. First two system feature
                    // flags are checked, then a helper on DeviceInfo, then a system property whose
                    // value must start with an upper-case "V".
                    if (activity.packageManager.hasSystemFeature("com.samsung.feature.samsung_experience_mobile")
                        || activity.packageManager.hasSystemFeature("com.samsung.feature.samsung_experience_mobile_lite")
                    ) {
                        manufacturer = "Samsung"
                    } else if (DeviceInfo.isHuawei()) {
                        manufacturer = "Huawei"
                    } else {
                        val miuiVersion = DeviceInfo.getSystemProperty("ro.miui.ui.version.name")
                        if (miuiVersion != null && miuiVersion.startsWith("V", false)) {
                            manufacturer = "Xiaomi"
                        }
                    }
                    // The manufacturer goes into the arguments bundle rather than a constructor,
                    // so it survives when the dialog is recreated by the fragment manager.
                    val dialog = ProblemFirmwaresDialog()
                    val bundle = Bundle()
                    bundle.putString("manufacturer", manufacturer)
                    dialog.arguments = bundle
                    dialog.show(activity.supportFragmentManager, "problem_firmwares_dialog")
                
            }
            11 -> {
                
                    val activity = fragment.requireActivity()
                    // Shown under a fixed tag, so the fragment manager can find the dialog by that
                    // tag.
                    WebToAppPremiumCongratsDialog()
                        .show(activity.supportFragmentManager, "webtoapp_transition_congrats_dialog")
                
            }
            12 -> {
                
                    val activity = fragment.requireActivity()
                    WebToAppTransitionDialog().show(activity.supportFragmentManager, "webtoapp_transition_dialog")
                
            }
            13 -> {
                
                    // Updates every item in the list in order. A null list throws only when a map
                    // controller exists.
                    val mappables = arg as List<Mappable>?
                    val mapController = fragment.mapController
                    if (mapController != null) {
                        mappables!!.forEach { mapController.updateMappable(it) }
                    }
                
            }
            14 -> {
                
                    // Expects a pair of an e-mail hint and a terms address. Both are passed as
                    // extras to the terms screen.
                    val (email, termsUrl) = arg as Pair<String, String>
                    val activity = fragment.requireActivity()
                    activity.startActivity(
                        Intent(activity, NewTermsActivity::class.java)
                            .putExtra("com.brilabex.garvivo.android.EXTRA_EMAIL_HINT", email)
                            .putExtra("com.brilabex.garvivo.android.EXTRA_TERMS_URL", termsUrl)
                    )
                
            }
            15 -> {
                
                    // Handles data delivered with a new intent. It sets the map point, title and
                    // premium request first, then either switches group for a normal open or
                    // reacts to a push by its type. When isPush is null and the group id is
                    // missing or not positive, only the first part runs.
                    val nidt = arg as NewIntentData?
                    val vm = fragment.viewModel
                    val messageListState = vm.messageListState
                    nidt!!
                    val latitude = nidt.latitude
                    val storage = vm.storage
                    val disposables = vm.disposables
                    val link = nidt.link
                    val isPush = nidt.isPush
                    val groupId = nidt.groupId
                    val message = nidt.message
                    val pushGroupId = nidt.pushGroupId
                    if (latitude != null) {
                        // A latitude without a longitude throws here.
                        vm.messageState.value.set(GeoPoint(latitude, nidt.longitude!!))
                    }
                    val title = nidt.title
                    if (title != null) {
                        vm.getTitleState().set(title)
                    }
                    if (nidt.openPremium == true) {
                        vm.openPremium()
                    }
                    val memberId = nidt.memberId
                    val showGroups = nidt.showGroups
                    // The group id must be positive and isPush exactly false, not null.
                    if (groupId != null && groupId > 0L && isPush == false) {
                        // Switching group refreshes it on the server with the stored login
                        // response. The observer is added to the view model's disposables so the
                        // subscription can be disposed together with that container.
                        if (groupId != GroupManager.currentGroupId) {
                            val response = storage.apiLoginResponse
                            val task = GroupManager.refreshGroup(groupId, response)
                            val observer = DispatchingCallback(FunctionConsumer(22, SwitchLambda(26)), IndexedAction(24))
                            task.subscribe(observer)
                            disposables.add(observer)
                        } else {
                            // When the group is already current, no refresh is needed, and a
                            // positive member id is selected at once.
                            if (memberId != null && memberId > 0L) {
                                vm.selectMember(memberId)
                            }
                            // Groups open only when asked for and when the phone login is not
                            // verified.
                            if (showGroups == true && !PhoneLoginCheck.isVerified()) {
                                vm.openGroups()
                            }
                        }
                    } else if (isPush == true) {
                        val type = nidt.pushType
                        val pushMemberId = nidt.pushMemberId
                        val timestamp = nidt.timestamp
                        // These push types all carry a member position. Each of them needs a push
                        // group id, a member id, a timestamp and a member latitude, longitude and
                        // accuracy. A missing value throws at its !!.
                        if (type == 1 || type == 2 || type == 4 || type == 9 || type == 26 || type == 27
                            || type == 28 || type == 29 || type == 30 || type == 31 || type == 10
                        ) {
                            val groupIdValue = pushGroupId!!
                            val response = storage.apiLoginResponse
                            val task = GroupManager.refreshGroup(groupIdValue, response)
                            val observer = DispatchingCallback(FunctionConsumer(23, SwitchLambda(27)), IndexedAction(24))
                            task.subscribe(observer)
                            disposables.add(observer)
                            pushMemberId!!
                            // A member id of 0 updates the location but selects no member.
                            if (pushMemberId != 0L) {
                                vm.selectMember(pushMemberId)
                            }
                            // The timestamp is converted to a Long before it is passed on. For
                            // example, 1700000000 stays the same number as a Long.
                            val time = timestamp!!.toLong()
                            MapViewModel.updateMemberLocation(
                                nidt.memberLatitude!!, nidt.memberLongitude!!, nidt.accuracy!!,
                                pushMemberId, time
                            )
                            // Type 9 posts no message. Type 31 posts no message either: it sets
                            // the locked member for premium users, and otherwise sets the access
                            // level to locked.
                            if (type != 31) {
                                if (type != 9) {
                                    messageListState.value.set(message)
                                }
                            } else if (BillingManager.isPremium()) {
                                vm.lockedMemberState.value.set(pushMemberId)
                            } else {
                                vm.getAccessState().set(AccessLevel.LOCK)
                            }
                        } else if (type == 3) {
                            // Type 3 refreshes the push group and then raises the paywall flag. It
                            // does not wait for the refresh to finish.
                            val groupIdValue = pushGroupId!!
                            val response = storage.apiLoginResponse
                            val task = GroupManager.refreshGroup(groupIdValue, response)
                            val observer = DispatchingCallback(FunctionConsumer(24, SwitchLambda(28)), IndexedAction(24))
                            task.subscribe(observer)
                            disposables.add(observer)
                            vm.paywallState.value.set(true)
                        } else if (type == 100) {
                            // The member id is stored on the view model before the refresh starts,
                            // so the callbacks built on the view model below can read it.
                            vm.onResponse = pushMemberId!!
                            val groupIdValue = pushGroupId!!
                            val response = storage.apiLoginResponse
                            val task = GroupManager.refreshGroup(groupIdValue, response)
                            val observer = DispatchingCallback(FunctionConsumer(25, DashboardCallback(5)), ViewModelAction(vm, 0))
                            task.subscribe(observer)
                            disposables.add(observer)
                        } else if (type == 7) {
                            // An invite push needs both the group id and the inviter. The pair is
                            // stored in that order.
                            vm.memberSelectionState.value.set(Pair(pushGroupId!!, nidt.invitedBy!!))
                        } else if (type == 8) {
                            val groupIdValue = pushGroupId!!
                            // Type 8 builds a database task for the group and chains the
                            // group-deletion action after it. The chain runs on the IO scheduler,
                            // off the main thread.
                            val deleteGroup = i1_2.a(
                                (GroupManager.groupDao() as MemberGroupDaoImpl).database,
                                f_2(groupIdValue, 2)
                            )
                            val task = ChainedTask(deleteGroup, ActionTask(DeleteGroupAction(groupIdValue)))
                                .subscribeOn(Schedulers.io())
                            val observer = DispatchingCallback(ConsumerAdapter(ViewModelCallback(vm, 10), 19), ViewModelAction(vm, 4))
                            task.subscribe(observer)
                            disposables.add(observer)
                            // The template comes from the app's string resources. For example, a
                            // template "Removed from %1$@" with the name "A$1" becomes "Removed
                            // from A$1".
                            val template = vm.strings.getString(R.string.map_removedFromFamily)
                            // Replaces the literal placeholder "%1$@" in the template with the
                            // group name. The name is escaped, so a '$' or '\' in it is
                            // inserted as it is.
                            val removedMessage = Regex("%1\\\$@").replace(template, Regex.escapeReplacement(nidt.groupName!!))
                            vm.removedFromFamilyState.value.set(removedMessage)
                        } else if (type == 25) {
                            vm.memberCountState.value.set(MemberRepository.currentUserId())
                        } else if (type == 999) {
                            // Only a link that is present and empty counts as plain text. A null
                            // link goes to the unread branch, where link!! throws.
                            if (link != null && link.length == 0) {
                                messageListState.value.set(message)
                            } else {
                                vm.unreadState.value.set(Pair(message!!, link!!))
                            }
                        } else {
                            // Locale.US keeps the number in ASCII digits whatever the device
                            // language. For example, type 42 logs "type=42".
                            val format = String.format(Locale.US, "Dashboard - Unhandled push: type=%d", type)
                            Log.w("Family", format)
                        }
                    }
                
            }
            16 -> {
                
                    // Moves the map to a point. The point at 0, 0 is treated as no point: then the
                    // map centres on the current member if there is one.
                    val geoPoint = arg as GeoPoint?
                    val mapController = fragment.mapController
                    if (mapController != null) {
                        geoPoint!!
                        val currentMember = MemberRepository.currentMember()
                        val map = mapController.map
                        // With no current member, even the point at 0, 0 is moved to. With no map
                        // object, the map only centres on the current member.
                        if (map != null && (geoPoint != GeoPoint(0.0, 0.0) || currentMember == null)) {
                            // The Location is only used to carry the coordinates, so it is given
                            // an empty provider name.
                            val location = Location("")
                            location.latitude = geoPoint.latitude
                            location.longitude = geoPoint.longitude
                            map.moveTo(MapOptions(location, null))
                        } else if (currentMember != null) {
                            // A zoom of -1 is passed instead of a level. What it means is up to
                            // centerOnMember.
                            mapController.centerOnMember(currentMember, -1.0f)
                        }
                    }
                
            }
            17 -> {
                
                    val message = arg as String?
                    val activity = fragment.requireActivity()
                    // The message is shown as given. A null message throws before the dialog is
                    // built.
                    AlertDialog.Builder(activity).setMessage(message!!)
                        .setTitle(R.string.app_name)
                        .setPositiveButton(android.R.string.ok, null).show()
                
            }
            18 -> {
                
                    val message = arg as String?
                    val activity = fragment.requireActivity()
                    // The dialog cannot be cancelled, so it closes only through the OK button.
                    AlertDialog.Builder(activity).setMessage(message!!).setCancelable(false)
                        .setTitle(R.string.app_name).setMessage(message)
                        .setPositiveButton(android.R.string.ok, null).show()
                
            }
            19 -> {
                
                    val activity = fragment.requireActivity()
                    activity.startActivity(Intent(activity, MessagesActivity::class.java))
                
            }
            20 -> {
                
                    // A null member id throws when the extra is added, before the activity starts.
                    val memberId = arg as Long?
                    val activity = fragment.requireActivity()
                    activity.startActivity(
                        Intent(activity, HelpToReconnectActivity::class.java)
                            .putExtra("com.brilabex.garvivo.android.EXTRA_MEMBER_ID", memberId!!)
                    )
                
            }
            21 -> {
                
                    // The first value of the pair is read as any Number, so an Int or a Long group
                    // id both work. The second value must be a String.
                    val pair = arg as Pair<*, *>
                    val activity = fragment.requireActivity()
                    val groupId = (pair.first as Number).toLong()
                    val clientName = pair.second as String
                    activity.startActivity(
                        Intent(activity, InvitationActivity::class.java)
                            .putExtra("com.brilabex.garvivo.android.EXTRA_GROUPID", groupId)
                            .putExtra("com.brilabex.garvivo.android.EXTRA_FROM_NAME", clientName)
                    )
                
            }
            22 -> {
                
                    val memberId = arg as Long?
                    val activity = fragment.requireActivity()
                    activity.startActivity(
                        Intent(activity, HelpToReconnectActivity::class.java)
                            .putExtra("com.brilabex.garvivo.android.EXTRA_MEMBER_ID", memberId!!)
                    )
                
            }
            23 -> {
                
                    val activity = fragment.requireActivity()
                    // Opens the system location settings through an action string. No result is
                    // expected back.
                    activity.startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
                
            }
            24 -> {
                
                    val mapController = fragment.mapController
                    if (mapController != null) {
                        // Recentres on the current selection. The !! needs a filter to be
                        // selected.
                        if (mapController.selectedFilter!!.id == "all") {
                            mapController.zoomToAll()
                        } else {
                            val filter = mapController.selectedFilter
                            val mapPin = mapController.pins[filter?.id]
                            val marker = mapPin?.mapPinView?.marker
                            // A single-member filter centres on its pin's marker. When there is no
                            // pin, marker or position, the map zooms out to all pins instead.
                            if (marker?.position != null) {
                                mapController.centerOn(marker!!.position!!, -1.0f)
                            } else {
                                mapController.zoomToAll()
                            }
                        }
                    }
                
            }
            25 -> {
                
                    val userId = arg as Long?
                    val activity = fragment.requireActivity()
                    val dialog = AskPreciseLocationDialog()
                    val bundle = Bundle()
                    // A null user id throws before the dialog is created.
                    bundle.putLong("user_id", userId!!)
                    dialog.arguments = bundle
                    dialog.show(activity.supportFragmentManager, "AskPreciseLocationDialog")
                
            }
            26 -> {
                
                    // A refresh is asked for only while a map controller exists. Otherwise nothing
                    // happens.
                    val mpc = fragment.mapController
                    if (mpc != null) {
                        mpc.refresh()
                    }
                
            }
            27 -> {
                
                    // Opens the zone menu at a map point, but only for an admin of the current
                    // group, and only while the menu is hidden and not animating. This stops a
                    // second tap from restarting the fade.
                    val zoneMenu = fragment.zoneMenu
                    val root = zoneMenu.root
                    val position = arg as GeoPoint?
                    val centerIcon = zoneMenu.centerIcon
                    position!!
                    // The current group is stored on the menu before the check, even when the menu
                    // ends up not opening.
                    zoneMenu.group = GroupManager.currentGroup()
                    if (root.visibility != View.VISIBLE && root.animation == null) {
                        val group = zoneMenu.group
                        if (group != null && group.role == MemberRole.ADMIN) {
                            zoneMenu.center = position
                            zoneMenu.selectedZone = null
                            // The first zone whose radius contains the point is selected. For
                            // example, a point 80 m from a zone centre with Radius 100 matches,
                            // because 80 <= 100.
                            for (selectedZone in zoneMenu.group!!.zones) {
                                // distanceBetween writes the distance in metres into the first
                                // slot of the array, so one slot is enough here.
                                val results = FloatArray(1)
                                Location.distanceBetween(
                                    position.latitude, position.longitude,
                                    selectedZone.Lat, selectedZone.Lng, results
                                )
                                if (results[0] <= selectedZone.Radius) {
                                    zoneMenu.selectedZone = selectedZone
                                    break
                                }
                            }

                            // With no zone hit, the menu offers to add a new zone. With a zone
                            // hit, it offers edit and delete instead.
                            if (zoneMenu.selectedZone == null) {
                                centerIcon.setImageResource(R.drawable.map_newzone)
                            } else {
                                centerIcon.setImageDrawable(null)
                            }
                            zoneMenu.addButton.visibility = if (zoneMenu.selectedZone == null) View.VISIBLE else View.GONE
                            zoneMenu.editButton.visibility = if (zoneMenu.selectedZone == null) View.GONE else View.VISIBLE
                            zoneMenu.deleteButton.visibility = if (zoneMenu.selectedZone == null) View.GONE else View.VISIBLE

                            // Fades the menu in from fully transparent over 300 ms, starting
                            // slowly and speeding up.
                            val animation: Animation = AlphaAnimation(0.0f, 1.0f)
                            animation.duration = 300
                            animation.interpolator = AccelerateInterpolator()
                            // The listener gets the menu and the point, so it can act when the
                            // fade starts or ends.
                            animation.setAnimationListener(ZoneAnimationListener(zoneMenu, position))
                            // Set visible before the animation starts, so the view is drawn while
                            // it fades in.
                            root.visibility = View.VISIBLE
                            root.startAnimation(animation)
                        }
                    }
                
            }
            28 -> {
                
                    // Draws a zone circle. A null data object throws only when a map controller
                    // exists.
                    val data = arg as ZoneData?
                    val mapController = fragment.mapController
                    if (mapController != null) {
                        data!!
                        val map = mapController.map
                        if (map != null) {
                            val zone = data.zone
                            // A new zone without a saved one gets a radius of half the visible
                            // radius. For example, 2000 visible gives 1000.
                            if (zone == null) {
                                val center = data.center
                                map.showCircle(
                                    center.latitude, center.longitude,
                                    map.getVisibleRadius(true) / 2, true, data.style, true
                                )
                            } else {
                                map.showCircle(
                                    zone.Lat, zone.Lng, zone.Radius, true, data.style, true
                                )
                            }
                        }
                    }
                
            }
            else -> {
                
                    // The group is passed on even when null. What a null group does is up to
                    // showGroup.
                    val selectedGroup = arg as MemberGroup?
                    val mapController = fragment.mapController
                    mapController?.showGroup(selectedGroup)
                
            }
        }
    }
}

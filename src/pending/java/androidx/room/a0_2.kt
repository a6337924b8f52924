package androidx.room

import analytics.events.Analytics
import analytics.events.BannerClosedEvent
import android.os.Build
import android.view.View
import androidx.compose.ui.focus.FocusOwnerImpl
import billing2.BillingManager
import com.brilabex.garvivo.android.App
import compat.ContentCaptureApi30
import countdown.CountdownTicker
import app.countdown.CountdownViewModel
import custom.dev.logger.viewer.LogViewerActivity
import debug.Debug
import app.logger.LogFilter
import k3.t_2
import k4.LayoutNodes
import k4.h0_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.o_2
import app.logger.ui.LogsViewModel
import p3.FocusAwareNode
import p3.FocusEventState
import p3.FocusUtils
import p3.r_2
import platform.CompatHolder
import app.dispatch5.BlackFridayRepository
import reports.ReportBuilder
import resources.ResourceHolder
import session.ContentCaptureWrapper
import tasks.ResultCallback
import tasks.Task
import values.ValueHolder

/**
 * One Function0 shared by many call sites; `a` picks the body, and each body casts `receiver` to
 * its own type, so a mismatched pair throws ClassCastException.
 */
class a0_2(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val a: Int
) : o_2(arity, boundReceiver, owner, name, signature, flags), Function0<Any?> {

    override fun invoke(): Any? {
        return when (a) {
            0 -> {
            val invalidationTracker2 = this.receiver as x_2
            // The whole step runs under `k`, so it cannot interleave with other code that also
            // takes that monitor.
            synchronized(invalidationTracker2.k) {
                val connection = invalidationTracker2.j
                if (connection != null) {
                    val lock = invalidationTracker2.e
                    lock.lock()
                    // Keys are copied while `e` is held and the lock is released before the filter
                    // loop, so the loop never runs with it held.
                    val observers2 = try {
                        invalidationTracker2.d.keys.toList()
                    } finally {
                        lock.unlock()
                    }
                    val list = ArrayList<Any?>()
                    for (o in observers2) {
                        if (o !is c0_2) {
                            list.add(o)
                        }
                    }
                    // `connection.b()` runs only when every key is a `c0_2` or there are no keys
                    // at all.
                    if (list.isEmpty()) {
                        connection.b()
                    }
                }
                val syncState = invalidationTracker2.c.h
                val lock = syncState.a
                lock.lock()
                try {
                    // Every flag is cleared and `e` is set inside the lock, so readers using the
                    // same lock see both changes or neither.
                    syncState.c.fill(false, 0, syncState.c.size)
                    syncState.e = true
                } finally {
                    lock.unlock()
                }
            }
            Unit
            }
            1 -> {
            q0_2.`_access$onClosed`(this.receiver as q0_2)
            Unit
            }
            2 -> {
            (this.receiver as Task).execute()
            Unit
            }
            3 -> {
            (this.receiver as Task).execute()
            Unit
            }
            4 -> {
            CountdownTicker.tick(this.receiver as CountdownTicker)
            Unit
            }
            5 -> {
            val vm = this.receiver as CountdownViewModel
            Analytics.track(BannerClosedEvent.instance)
            BlackFridayRepository.setBannerCollapsed(true)
            Unit
            }
            6 -> {
            CountdownTicker.tick(this.receiver as CountdownTicker)
            Unit
            }
            7 -> {
            (this.receiver as ResultCallback).dismiss()
            Unit
            }
            8 -> {
            (this.receiver as LogViewerActivity).finish()
            Unit
            }
            9 -> {
            val vm = this.receiver as LogsViewModel
            val pageSize = vm.pageSizeState
            // Grows by 500 only once the loaded tags reach the current page size; the
            // compareAndSet retry keeps a concurrent update from being lost.
            if (vm.tagsState.value.size >= pageSize.value) {
                do {
                    val current = pageSize.value
                } while (!pageSize.compareAndSet(current, current + 500))
            }
            Unit
            }
            10 -> {
            (this.receiver as LogsViewModel).logger.storage.trim(0L, null)
            Unit
            }
            11 -> {
            (this.receiver as LogsViewModel).applyLevelFilter(null)
            Unit
            }
            12 -> {
            val vm = this.receiver as LogsViewModel
            // The page size is reset to 500 before the filter changes.
            vm.pageSizeState.updateState(null, 500)
            val levelState = vm.levelState
            // Toggles `sessionId` between null and `retentionMillis`, retrying until no other
            // writer changed the value in between.
            do {
                val current: LogFilter = levelState.value
                val next = current.copy(
                    sessionId = if (current.sessionId == null) vm.retentionMillis else null
                )
            } while (!levelState.compareAndSet(current, next))
            Unit
            }
            13 -> {
            val view = this.receiver as View
            val compatHolder = CompatHolder.compat
            val version = Build.VERSION.SDK_INT
            // The API-30 setup runs before the session lookup; below 29 the result is always null.
            if (version >= 30) {
                ContentCaptureApi30.setup(view)
            }
            if (version < 29) {
                null
            } else {
                val session = androidx.lifecycle.o0_2.p(view)
                if (session == null) {
                    null
                } else ContentCaptureWrapper(session, view)
            }
            }
            14 -> {
            (this.receiver as ResourceHolder).acquire()
            }
            15 -> {
            val root = this.receiver as FocusEventState
            val deactivatedNodes = root.deactivated
            val activeParents = root.activeParents
            val owner = root.owner as FocusOwnerImpl
            val activeNode = owner.h
            if (activeNode == null) {
                // There is no active focus node so de-activate all the nodes.
                val activeParentsArray = activeParents.b
                val metadata = activeParents.a
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var slot = 0
                    while (true) {
                        var slotValue = metadata[slot]
                        // The mask has the top bit of each of the eight bytes set; the test passes
                        // only when at least one byte in this word has its top bit clear.
                        if (slotValue.inv() shl 7 and slotValue and -9187201950435737472L != -9187201950435737472L) {
                            // Every word but the last covers 8 entries; the last covers 7.
                            val bitCount = 8 - (slot - lastIndex).inv().ushr(31)
                            for (i in 0 until bitCount) {
                                // A byte below 128 marks a filled entry, and entry indices come
                                // from the word and byte, e.g. word 2, byte 3 gives index 19.
                                if (slotValue and 0xffL < 128L) {
                                    val node =
                                        activeParentsArray[(slot shl 3) + i] as FocusAwareNode
                                    node.setFocusState(r_2.Inactive)
                                }
                                slotValue = slotValue shr 8
                            }
                            if (bitCount != 8) break
                        }
                        if (slot == lastIndex) break
                        slot++
                    }
                }
            } else {
                if (activeNode.n) {

                    // When `deactivatedNodes.a(activeNode)` is true, `W0()` runs before the new
                    // state is read.
                    if (deactivatedNodes.a(activeNode)) {
                        activeNode.W0()
                    }

                    val newFocusState = activeNode.V0()

                    if (!activeNode.a.n) {
                        Debug.fail("visitAncestors called on an unattached node")
                    }
                    // Walk the node and its ancestors; only the nearest focus target keeps the new state.
                    var ancestor: t_2? = activeNode.a
                    var layoutNode: h0_2? = LayoutNodes.requireLayoutNode(activeNode)
                    // Counts ancestors with the 0x400 bit. Only nodes met while the count is at
                    // most 1 get `newFocusState`; higher ones become ActiveParent.
                    var focusTargetCount = 0
                    while (layoutNode != null) {
                        // Ancestors of a layout node are visited only when its aggregate bits
                        // include 0x1400; otherwise the walk goes straight to the parent layout
                        // node.
                        if (layoutNode.E.f.d and 0x1400 != 0) {
                            while (ancestor != null) {
                                val kindSet = ancestor.c
                                if (kindSet and 0x1400 != 0) {
                                    if (kindSet and 0x400 != 0) {
                                        focusTargetCount++
                                    }
                                    if (ancestor is FocusAwareNode && activeParents.a(ancestor)) {
                                        if (focusTargetCount <= 1) {
                                            ancestor.setFocusState(newFocusState)
                                        } else {
                                            ancestor.setFocusState(r_2.ActiveParent)
                                        }
                                        activeParents.l(ancestor)
                                    }
                                }
                                ancestor = ancestor.e
                            }
                        }
                        layoutNode = layoutNode.w()
                        ancestor = layoutNode?.E?.e
                    }

                    // Each entry still in `activeParents` after the walk is set Inactive, as in
                    // the no-active-node case.
                    val activeParentsArray = activeParents.b
                    val metadata = activeParents.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var slot = 0
                        while (true) {
                            var slotValue = metadata[slot]
                            if (slotValue.inv() shl 7 and slotValue and -9187201950435737472L != -9187201950435737472L) {
                                val bitCount = 8 - (slot - lastIndex).inv().ushr(31)
                                for (i in 0 until bitCount) {
                                    if (slotValue and 0xffL < 128L) {
                                        val node =
                                            activeParentsArray[(slot shl 3) + i] as FocusAwareNode
                                        node.setFocusState(r_2.Inactive)
                                    }
                                    slotValue = slotValue shr 8
                                }
                                if (bitCount != 8) break
                            }
                            if (slot == lastIndex) break
                            slot++
                        }
                    }
                }
            }

            if (owner.h == null || owner.c.V0() == r_2.Inactive) {
                owner.c()
            }

            // Both collections are cleared and `dirty` is reset last, after every state change
            // above.
            deactivatedNodes.e()
            activeParents.e()
            root.dirty = false
            Unit
            }
            16 -> {
            FocusUtils.resolve((this.receiver as ValueHolder).value)
            }
            else -> {
            val variant = this.receiver as ReportBuilder
            val userSession = App.instance.userSession
            val userId = userSession.loginResponse.ID.toString()
            val flavor = "productionGms"
            val buildType = "release"
            val isPremium = BillingManager.isPremium()
            val isWebUser = userSession.isWebToAppUser()
            val device = Build.DEVICE
            val deviceModel = Build.MODEL
            val product = Build.PRODUCT
            val display = Build.DISPLAY
            val board = Build.BOARD
            val bootLoader = Build.BOOTLOADER
            val hardware = Build.HARDWARE
            val manufacturer = Build.MANUFACTURER
            val sdkVersion = Build.VERSION.SDK_INT
            val release = Build.VERSION.RELEASE
            val isEMUI = com.facebook.applinks.b_2.E()
            // MIUI reports its version name through the hidden SystemProperties API.
            val miuiName: String? = try {
                val systemProperties = Class.forName("android.os.SystemProperties")
                val getMethod = systemProperties.getDeclaredMethod("get", String::class.java, String::class.java)
                if (getMethod != null) {
                    getMethod.invoke(systemProperties, "ro.miui.ui.version.name", null) as String?
                } else {
                    null
                }
            } catch (e: Throwable) {
                null
            }
            // "V9" gives true and "V12" gives false; "V12.5" does not parse as an int, so it also
            // gives false.
            val isMIUIOlder10 = if (miuiName != null && miuiName.startsWith("V")) {
                val versionNumber = miuiName.replace("V", "").toIntOrNull()
                versionNumber != null && versionNumber < 10
            } else {
                false
            }
            val isFlyme = try {
                // getMethod throws when the method is absent, so this is true only when it exists.
                Build::class.java.getMethod("hasSmartBar") != null
            } catch (e: Exception) {
                false
            }
            val miuiVersionName: String? = try {
                val systemProperties = Class.forName("android.os.SystemProperties")
                val getMethod = systemProperties.getDeclaredMethod("get", String::class.java, String::class.java)
                if (getMethod != null) {
                    getMethod.invoke(systemProperties, "ro.miui.ui.version.name", null) as String?
                } else {
                    null
                }
            } catch (e: Throwable) {
                null
            }
            // "V12" gives 12; "V", "V12.5" or a name that does not start with "V" give -1.
            val MIUIVerion = if (miuiVersionName != null && miuiVersionName.startsWith("V")) {
                val start = miuiVersionName.indexOf("V") + 1
                if (start < miuiVersionName.length) {
                    try {
                        miuiVersionName.substring(start).toInt()
                    } catch (e: NumberFormatException) {
                        -1
                    }
                } else {
                    -1
                }
            } else {
                -1
            }
            val deviceInfo = StringBuilder().apply {
                append("Device = ")
                append(device)
                append(", DeviceModel = ")
                append(deviceModel)
                append(", Product = ")
                append(product)
                append(", Display = ")
                append(display)
                append(", Board = ")
                append(board)
                append(", BootLoader = ")
                append(bootLoader)
                append(", Hardware = ")
                append(hardware)
                append(", Manufacturer = ")
                append(manufacturer)
                append(", SDK version = ")
                append(sdkVersion)
                append(", Build.VERSION.RELEASE = ")
                append(release)
                append(", isEMUI = ")
                append(isEMUI)
                append(", isMIUIOlder10 = ")
                append(isMIUIOlder10)
                append(", isFlyme = ")
                append(isFlyme)
                append(", MIUIVersion = ")
                append(MIUIVerion)
            }.toString()
            // Every value is a String, and the device fields are joined into one "DeviceInfo"
            // entry.
            mapOf(
                Pair("User ID", userId),
                Pair("Flavor", flavor),
                Pair("Build type", buildType),
                Pair("Premium", isPremium.toString()),
                Pair("Web user", isWebUser.toString()),
                Pair("DeviceInfo", deviceInfo)
            )
            }
        }
    }
}

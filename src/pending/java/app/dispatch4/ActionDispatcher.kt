package app.dispatch4

import android.app.RemoteAction
import android.os.Build
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.onboarding.permissions.LocationHistoryFragment
import com.brilabex.garvivo.android.onboarding.permissions.LocationUpdateFragment
import com.brilabex.garvivo.android.onboarding.permissions.NotificationPermissionFragment
import com.brilabex.garvivo.android.onboarding.permissions.PermissionOnboardingActivity
import com.brilabex.garvivo.android.onboarding.permissions.ResultPreviewFragment
import com.brilabex.garvivo.android.onboarding.permissions.WeeklyLocationSummaryFragment
import com.brilabex.garvivo.android.ui.premium.PremiumActivity
import com.brilabex.garvivo.android.ui.premium.inapp.locker.PremiumLockerViewModel
import com.brilabex.garvivo.android.ui.premium.other.OtherPlansPaywallFragment
import com.brilabex.garvivo.android.ui.premium.other.OtherPlansViewModel
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.TwoOtherPlansFragment
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.TwoOtherPlansViewModel
import com.brilabex.garvivo.android.utils.UserPreferences
import analytics.events.OnboardingScreenClickedEvent
import analytics.events.Analytics
import premium.PaywallState
import java.io.File
import java.io.IOException
import java.net.URI
import kotlin.time.AbstractLongTimeSource
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter

/**
 * Runs one of several small actions on [target], selected by [kind].
 */
class ActionDispatcher(
    @JvmField val target: Any?, @JvmField val kind: Int
) : () -> Any? {
    /**
     * Each kind requires target to have the type cast below, and a mismatch throws. Only kind 8
     * tolerates a null target. Any kind outside 0 to 28 is handled as t1.z0_2.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val fragment = target as LocationHistoryFragment
            // Navigation is skipped when the host is not a PermissionOnboardingActivity, but the
            // event is still tracked.
            val activity = fragment.activity
            (activity as? PermissionOnboardingActivity)?.navigateNext()
            // The event records the screen number read before the increment, so the increment must
            // stay after the read.
            val key = App.instance.userSession.let { session ->
                val k = session.onboardingScreen
                OnboardingScreenClickedEvent(
                    k, "permissions", "continue", "null", "null", "location_history"
                ).also { session.incrementOnboardingScreen() }
            }
            Analytics.track(key)
            Unit
        }
        1 -> {
            val fragment = target as LocationUpdateFragment
            val activity = fragment.activity
            (activity as? PermissionOnboardingActivity)?.navigateNext()
            val key = App.instance.userSession.let { session ->
                val k = session.onboardingScreen
                OnboardingScreenClickedEvent(
                    k, "permissions", "continue", "null", "null", "map_updates"
                ).also { session.incrementOnboardingScreen() }
            }
            Analytics.track(key)
            Unit
        }
        2 -> {
            val fragment = target as NotificationPermissionFragment
            val activity = fragment.activity
            (activity as? PermissionOnboardingActivity)?.navigateNext()
            val key = App.instance.userSession.let { session ->
                val k = session.onboardingScreen
                OnboardingScreenClickedEvent(
                    k, "permissions", "continue", "null", "null", "notifications"
                ).also { session.incrementOnboardingScreen() }
            }
            Analytics.track(key)
            Unit
        }
        3 -> {
            val fragment = target as ResultPreviewFragment
            val activity = fragment.activity
            (activity as? PermissionOnboardingActivity)?.navigateNext()
            val key = App.instance.userSession.let { session ->
                val k = session.onboardingScreen
                OnboardingScreenClickedEvent(
                    k, "permissions", "continue", "null", "null", "result_preview"
                ).also { session.incrementOnboardingScreen() }
            }
            Analytics.track(key)
            Unit
        }
        4 -> {
            val fragment = target as WeeklyLocationSummaryFragment
            val activity = fragment.activity
            (activity as? PermissionOnboardingActivity)?.navigateNext()
            val key = App.instance.userSession.let { session ->
                val k = session.onboardingScreen
                OnboardingScreenClickedEvent(
                    k, "permissions", "continue", "null", "null",
                    "weekly_location_summary_fake_door"
                ).also { session.incrementOnboardingScreen() }
            }
            Analytics.track(key)
            Unit
        }
        5 -> (target as Array<out Any?>).iterator()
        6 -> (target as Iterable<Any?>).iterator()
        7 -> {
            val disposable = target as qt.b_2
            disposable.dispose()
        }
        8 -> target
        9 -> (target as o2.f_2).D()
        10 -> {
            val closeable = target as k2.g_2
            closeable.close()
        }
        11 -> {
            val action = target as RemoteAction
            val intent = action.actionIntent
            // From Android 14 (API 34) the intent goes through a5.d_2.u. Older versions send the
            // PendingIntent directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                a5.d_2.u(intent)
            } else {
                intent.send()
            }
        }
        12 -> (target as AbstractLongTimeSource).b()
        13 -> {
            val node = target as n2.h_2
            if (node.n) xh.f0_2.m(node) else k2.c_2.c
        }
        14 -> {
            val state = target as nw.i
            val classLoader = state.a
            val fileSystem = state.b
            // Class path directories
            val directoryRoots = classLoader.getResources("").toList().mapNotNull { url ->
                if (url.protocol == "file") {
                    Pair(fileSystem, mw.f0_2.a_2.b(mw.f0_2.b, File(url.toURI())))
                } else null
            }
            // Class path jars, opened as zip file systems
            val jarRoots = classLoader.getResources("META-INF/MANIFEST.MF").toList().mapNotNull { u ->
                val s = u.toString()
                // Manifest URLs that are not "jar:file:" or have no "!" are skipped, not reported.
                if (s.startsWith("jar:file:").not()) null
                else {
                    val i3 = s.indexOf("!")
                    if (i3 == -1) null else {
                        // Dropping the first 4 characters and everything from "!" turns
                        // "jar:file:/x/a.jar!/META-INF/MANIFEST.MF" into "file:/x/a.jar".
                        val zipPath = mw.f0_2.a_2.b(mw.f0_2.b, File(URI.create(s.substring(4, i3))))
                        val predicate = j8.g_2(28)
                        // The handle is opened outside the try, so a failure to open propagates
                        // without any close attempt.
                        val fileHandle = fileSystem.openReadOnly(zipPath)
                        val zipFileSystem = try {
                            // Scan backwards for the end of central directory record
                            var scanOffset = fileHandle.size() - 22
                            if (scanOffset < 0L) {
                                throw IOException("not a zip: size=" + fileHandle.size())
                            }
                            // The search window is limited to 65536 bytes below the start, the
                            // largest comment a 16-bit length allows. For a 1000-byte file the
                            // floor clamps to 0.
                            val stopOffset = Math.max(scanOffset - 65536L, 0L)
                            lateinit var record: nw.g_2
                            lateinit var comment: String
                            while (true) {
                                val source = wh.g_2.j(fileHandle.m(scanOffset))
                                try {
                                    if (source.readIntLe() == 101010256) {
                                        // The masks read these 16-bit fields as unsigned, so a
                                        // stored 0xFFFF gives 65535 rather than -1.
                                        val diskNumber = source.readShortLe().toInt() and 0xffff
                                        val diskWithCentralDir = source.readShortLe().toInt() and 0xffff
                                        val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                        val totalEntryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                        if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDir != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        source.skip(4L)
                                        // The 32-bit offset is masked to stay unsigned, so offsets
                                        // above 2 GiB do not turn negative.
                                        val centralDirectoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                        val commentByteCount = source.readShortLe().toInt() and 0xffff
                                        record = nw.g_2(entryCount, centralDirectoryOffset, commentByteCount)
                                        // The comment is read straight after its length from the
                                        // same source, so the record must be built first.
                                        comment = source.readUtf8(record.c.toLong())
                                        break
                                    }
                                } finally {
                                    source.close()
                                }
                                scanOffset -= 1L
                                // Each pass moves back one byte, so positions from the start down
                                // to stopOffset are tried before giving up.
                                if (scanOffset < stopOffset) {
                                    throw IOException("not a zip: end of central directory signature not found")
                                }
                            }
                            // Zip64 locator and record, if present
                            val zip64LocatorOffset = scanOffset - 20
                            if (zip64LocatorOffset > 0L) {
                                wh.g_2.j(fileHandle.m(zip64LocatorOffset)).use { locator ->
                                    if (locator.readIntLe() == 117853008) {
                                        val diskWithCentralDir = locator.readIntLe()
                                        val zip64RecordOffset = locator.readLongLe()
                                        // A disk count other than 1, or a nonzero disk, is treated
                                        // as spanned and rejected.
                                        if (locator.readIntLe() != 1 || diskWithCentralDir != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        wh.g_2.j(fileHandle.m(zip64RecordOffset)).use { zip64Record ->
                                            val signature = zip64Record.readIntLe()
                                            if (signature != 101075792) {
                                                throw IOException(
                                                    "bad zip: expected " + nw.n_2.b(101075792) +
                                                            " but was " + nw.n_2.b(signature)
                                                )
                                            }
                                            zip64Record.skip(12L)
                                            val diskNumber = zip64Record.readIntLe()
                                            val diskWithCentralDirStart = zip64Record.readIntLe()
                                            val entryCount = zip64Record.readLongLe()
                                            if (entryCount != zip64Record.readLongLe() ||
                                                diskNumber != 0 || diskWithCentralDirStart != 0
                                            ) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            zip64Record.skip(8L)
                                            val centralDirectoryOffset = zip64Record.readLongLe()
                                            // Only the count and offset come from the 64-bit
                                            // record. The comment length is carried over from the
                                            // classic record, which the comment read above already
                                            // used.
                                            record = nw.g_2(entryCount, centralDirectoryOffset, record.c)
                                        }
                                    }
                                }
                            }
                            // Central directory entries accepted by the predicate
                            val entries = ArrayList<nw.k_2>()
                            wh.g_2.j(fileHandle.m(record.b)).use { centralDirectory ->
                                val entryCount = record.a
                                var index = 0L
                                while (index < entryCount) {
                                    val entry = nw.n_2.c(centralDirectory)
                                    // Any entry whose local header offset is at or past the
                                    // central directory offset aborts the whole jar.
                                    if (entry.h >= record.b) {
                                        throw IOException("bad zip: local file header offset >= central directory offset")
                                    }
                                    if (predicate.invoke(entry) as Boolean) {
                                        entries.add(entry)
                                    }
                                    index += 1L
                                }
                            }
                            mw.s0_2(zipPath, fileSystem, nw.n_2.a(entries), comment)
                        } catch (e: Throwable) {
                            // On any failure the handle is closed and the original error is
                            // rethrown. A close failure is passed to pu.g_2.a together with it
                            // instead of replacing it.
                            try {
                                fileHandle.close()
                            } catch (closeError: Throwable) {
                                pu.g_2.a(e, closeError)
                            }
                            throw e
                        }
                        // A failure to close the handle after a successful read is ignored
                        try {
                            fileHandle.close()
                        } catch (ignored: Throwable) {
                        }
                        Pair(zipFileSystem, nw.i.e)
                    }
                }
            }
            // Jar roots come before directory roots in the result.
            jarRoots + directoryRoots
        }
        15 -> ConnectPlan.b(target as Handshake)
        16 -> Http2Connection.l(target as Http2Connection)
        17 -> RealWebSocket.b(target as RealWebSocket)
        18 -> RealWebSocket.a(target as WebSocketWriter)
        19 -> {
            // The cast only checks the type. The result comes from UserPreferences, not the view
            // model.
            target as PremiumLockerViewModel
            UserPreferences.getInstance(App.instance).getOnboardingFlow()
        }
        // "input_method" is the name of the InputMethodManager system service.
        20 -> (target as q2.k_2).a.context.getSystemService("input_method") as InputMethodManager
        // Passing false creates a connection that is not a full editor.
        21 -> BaseInputConnection(
            (target as q2.r_2).a, false
        )
        22 -> {
            val node = target as androidx.compose.foundation.text.modifiers.a_2
            node.E = null
            k4.i2_2.a(node)
            k4.r_2.m(node)
            k4.r_2.l(node)
            true
        }
        23 -> {
            val node = target as r2.o_2
            node.z = null
            k4.i2_2.a(node)
            k4.r_2.m(node)
            k4.r_2.l(node)
            true
        }
        24 -> {
            val fragment = target as OtherPlansPaywallFragment
            // The flag is set even when the host is not a PremiumActivity and nothing else
            // happens.
            PaywallState.handled = true
            if (fragment.activity is PremiumActivity) {
                (fragment.activity as PremiumActivity).onPaywallClose()
            }
            Unit
        }
        25 -> {
            target as OtherPlansViewModel
            UserPreferences.getInstance(App.instance).getOnboardingFlow()
        }
        26 -> {
            val fragment = target as TwoOtherPlansFragment
            PaywallState.handled = true
            if (fragment.activity is PremiumActivity) {
                (fragment.activity as PremiumActivity).onPaywallClose()
            }
            Unit
        }
        27 -> {
            target as TwoOtherPlansViewModel
            UserPreferences.getInstance(App.instance).getOnboardingFlow()
        }
        28 -> t1.v_2.h((target as ov.c0_2).coroutineContext)
        else -> {
            val holder = target as t1.z0_2
            val deferred = holder.e
            // Without a deferred the value resets to 0. A non-numeric value throws here.
            holder.f = if (deferred != null) (deferred.l.value as Number).toLong() else 0L
            Unit
        }
    }
}

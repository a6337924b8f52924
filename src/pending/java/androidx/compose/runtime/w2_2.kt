package androidx.compose.runtime

import app.analytics.events.Analytics
import app.analytics.events.OnboardingScreenClickEvent
import android.os.PowerManager
import android.text.TextUtils
import com.moloco.sdk.internal.MolocoLogger
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.onboarding.permissions.CrossPlatformFragment
import com.brilabex.garvivo.android.onboarding.permissions.LocationHistoryFragment
import com.brilabex.garvivo.android.onboarding.permissions.LocationUpdateFragment
import com.brilabex.garvivo.android.onboarding.permissions.NotificationPermissionFragment
import com.brilabex.garvivo.android.onboarding.permissions.PermissionOnboardingActivity
import com.brilabex.garvivo.android.onboarding.permissions.ResultPreviewFragment
import com.brilabex.garvivo.android.onboarding.permissions.WeeklyLocationSummaryFragment
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import java.util.UUID
import java.util.concurrent.Callable

/** Runs the callback selected by [a] against [b]. */
class w2_2(
    @JvmField val b: Any?,
    @JvmField val a: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (a) {
            0 -> {
                val recomposer = b as x2_2
                // The pending continuation is taken and the state checked under the same lock, so
                // no shutdown can slip in between the two.
                val continuation = synchronized(recomposer.b) {
                    val pending = recomposer.y()
                    // Any state ordered at or below ShuttingDown fails here instead of leaving the
                    // frame awaiter suspended forever.
                    if (recomposer.t.value.compareTo(y2_2.ShuttingDown) <= 0) {
                        throw h9.a_2.b("Recomposer shutdown; frame clock awaiter will never resume", recomposer.d)
                    }
                    pending
                }
                // Resumption happens after the lock is released, so code resumed by the
                // continuation never runs while the lock is held.
                if (continuation != null) {
                    continuation.resumeWith(Result.success(Unit))
                }
                return Unit
            }

            1 -> {
                return androidx.lifecycle.e1_2.c(b as androidx.lifecycle.q1_2)
            }

            2 -> {
                val runnable = b as Runnable
                runnable.run()
                return Unit
            }

            3 -> {
                return (b as Callable<*>).call()
            }

            4 -> {
                val statement = b as androidx.room.j1_2
                val sql = statement.b()
                return statement.a.compileStatement(sql)
            }

            5 -> {
                val crossPlatformFragment = b as CrossPlatformFragment
                // If the host activity is not a PermissionOnboardingActivity, onContinue is
                // skipped but the click is still tracked.
                val onboardingFlow = crossPlatformFragment.getActivity() as? PermissionOnboardingActivity
                onboardingFlow?.onContinue()
                val trackingPreferences = App.instance.preferences
                // The user id is read before refresh(). The "null" arguments are literal strings,
                // not null values.
                val onboardingScreenClickEvent = OnboardingScreenClickEvent(
                    trackingPreferences.getUserId(),
                    "permissions",
                    "continue",
                    "null",
                    "null",
                    "cross_platform",
                )
                trackingPreferences.refresh()
                Analytics.track(onboardingScreenClickEvent)
                return Unit
            }

            6 -> {
                val locationHistoryFragment = b as LocationHistoryFragment
                val onboardingFlow = locationHistoryFragment.getActivity() as? PermissionOnboardingActivity
                onboardingFlow?.onContinue()
                val trackingPreferences = App.instance.preferences
                val onboardingScreenClickEvent = OnboardingScreenClickEvent(
                    trackingPreferences.getUserId(),
                    "permissions",
                    "continue",
                    "null",
                    "null",
                    "location_history",
                )
                trackingPreferences.refresh()
                Analytics.track(onboardingScreenClickEvent)
                return Unit
            }

            7 -> {
                val locationUpdateFragment = b as LocationUpdateFragment
                val onboardingFlow = locationUpdateFragment.getActivity() as? PermissionOnboardingActivity
                onboardingFlow?.onContinue()
                val trackingPreferences = App.instance.preferences
                val onboardingScreenClickEvent = OnboardingScreenClickEvent(
                    trackingPreferences.getUserId(),
                    "permissions",
                    "continue",
                    "null",
                    "null",
                    "map_updates",
                )
                trackingPreferences.refresh()
                Analytics.track(onboardingScreenClickEvent)
                return Unit
            }

            8 -> {
                val notificationPermissionFragment = b as NotificationPermissionFragment
                val onboardingFlow =
                    notificationPermissionFragment.getActivity() as? PermissionOnboardingActivity
                onboardingFlow?.onContinue()
                val trackingPreferences = App.instance.preferences
                val onboardingScreenClickEvent = OnboardingScreenClickEvent(
                    trackingPreferences.getUserId(),
                    "permissions",
                    "continue",
                    "null",
                    "null",
                    "notifications",
                )
                trackingPreferences.refresh()
                Analytics.track(onboardingScreenClickEvent)
                return Unit
            }

            9 -> {
                val resultPreviewFragment = b as ResultPreviewFragment
                val onboardingFlow =
                    resultPreviewFragment.getActivity() as? PermissionOnboardingActivity
                onboardingFlow?.onContinue()
                val trackingPreferences = App.instance.preferences
                val onboardingScreenClickEvent = OnboardingScreenClickEvent(
                    trackingPreferences.getUserId(),
                    "permissions",
                    "continue",
                    "null",
                    "null",
                    "result_preview",
                )
                trackingPreferences.refresh()
                Analytics.track(onboardingScreenClickEvent)
                return Unit
            }

            10 -> {
                val weeklyLocationSummaryFragment = b as WeeklyLocationSummaryFragment
                val onboardingFlow =
                    weeklyLocationSummaryFragment.getActivity() as? PermissionOnboardingActivity
                onboardingFlow?.onContinue()
                val trackingPreferences = App.instance.preferences
                val onboardingScreenClickEvent = OnboardingScreenClickEvent(
                    trackingPreferences.getUserId(),
                    "permissions",
                    "continue",
                    "null",
                    "null",
                    "weekly_location_summary_fake_door",
                )
                trackingPreferences.refresh()
                Analytics.track(onboardingScreenClickEvent)
                return Unit
            }

            11 -> {
                val resourceFileSystem = b as aw.j_2
                val classLoader = resourceFileSystem.a
                val systemFileSystem = resourceFileSystem.b
                // Class path directories are served by the system file system.
                val fileRoots = Collections.list(classLoader.getResources("")).mapNotNull { url ->
                    if (url.protocol != "file") {
                        null
                    } else {
                        systemFileSystem to zv.f0_2.a_2.b(zv.f0_2.b, File(url.toURI()))
                    }
                }
                // Class path jars are opened as zip file systems.
                val jarRoots = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF")).mapNotNull { url ->
                    val urlString = url.toString()
                    // Only manifests inside local jars are used. Other jar URLs yield no root.
                    if (!urlString.startsWith("jar:file:")) return@mapNotNull null
                    val suffixStart = urlString.lastIndexOf("!")
                    if (suffixStart == -1) return@mapNotNull null
                    // The "jar:" prefix and the "!..." suffix are cut off. For example,
                    // "jar:file:/x/a.jar!/META-INF/MANIFEST.MF" becomes "file:/x/a.jar".
                    val zipPath = zv.f0_2.a_2.b(zv.f0_2.b, File(URI.create(urlString.substring(4, suffixStart))))
                    val predicate = a1.j_2(11)
                    val fileHandle = systemFileSystem.openReadOnly(zipPath)
                    val zipFileSystem = try {
                        // The end of central directory record is at least 22 bytes long, so the
                        // scan starts 22 bytes before the end and files shorter than that are
                        // rejected.
                        var scanOffset = fileHandle.size() - 22
                        if (scanOffset < 0L) {
                            throw IOException("not a zip: size=" + fileHandle.size())
                        }
                        // The record can be followed by a comment of up to 65535 bytes, so the
                        // search goes at most 65536 bytes further back. It is clamped at 0 for
                        // small files.
                        val stopOffset = Math.max(scanOffset - 65536L, 0L)
                        var record: aw.h_2
                        var comment: String
                        // Scan backwards for the end of central directory record.
                        while (true) {
                            // A fresh source is opened at each candidate offset and closed in the
                            // finally block, even when its signature does not match.
                            val source = tc.g_2.n(fileHandle.m(scanOffset))
                            try {
                                if (source.readIntLe() == 101010256) {
                                    // Zip counts are unsigned 16-bit values. Masking turns a read
                                    // of -1 into 65535.
                                    val diskNumber = source.readShortLe().toInt() and 0xffff
                                    val diskWithCentralDir = source.readShortLe().toInt() and 0xffff
                                    val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                    // Both entry counts must agree and both disk numbers must be
                                    // 0. Archives split across disks are refused.
                                    if (entryCount != (source.readShortLe().toInt() and 0xffff).toLong() ||
                                        diskNumber != 0 || diskWithCentralDir != 0
                                    ) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    // Skips the 4-byte field that comes before the central
                                    // directory offset. Its value is not needed.
                                    source.skip(4L)
                                    // The offset is an unsigned 32-bit value. -1 becomes
                                    // 4294967295.
                                    val centralDirectoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                    val commentByteCount = source.readShortLe().toInt() and 0xffff
                                    record = aw.h_2(entryCount, centralDirectoryOffset, commentByteCount)
                                    // The comment is read right after the record, using the length
                                    // the record declares.
                                    comment = source.readUtf8(record.c.toLong())
                                    break
                                }
                            } finally {
                                source.close()
                            }
                            scanOffset--
                            if (scanOffset < stopOffset) {
                                throw IOException("not a zip: end of central directory signature not found")
                            }
                        }
                        // A zip64 locator, if present, sits right before the record found above.
                        val zip64LocatorOffset = scanOffset - 20
                        // A locator needs 20 bytes before the record. When that offset is 0 or
                        // negative, the 16/32-bit values from the record are kept.
                        if (zip64LocatorOffset > 0L) {
                            tc.g_2.n(fileHandle.m(zip64LocatorOffset)).use { locator ->
                                if (locator.readIntLe() == 117853008) {
                                    val diskWithCentralDir = locator.readIntLe()
                                    val zip64RecordOffset = locator.readLongLe()
                                    val numDisks = locator.readIntLe()
                                    // Only a single-disk zip64 archive is accepted.
                                    if (numDisks != 1 || diskWithCentralDir != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    tc.g_2.n(fileHandle.m(zip64RecordOffset)).use { zip64Source ->
                                        val signature = zip64Source.readIntLe()
                                        // The locator must point at a zip64 record with the
                                        // expected signature, or the file is rejected as bad.
                                        if (signature != 101075792) {
                                            throw IOException(
                                                "bad zip: expected " + aw.p_2.b(101075792) +
                                                    " but was " + aw.p_2.b(signature)
                                            )
                                        }
                                        // Skips the record size and version fields before the disk
                                        // numbers.
                                        zip64Source.skip(12L)
                                        val diskNumber = zip64Source.readIntLe()
                                        val diskWithCentralDirStart = zip64Source.readIntLe()
                                        val entryCount = zip64Source.readLongLe()
                                        if (entryCount != zip64Source.readLongLe() ||
                                            diskNumber != 0 || diskWithCentralDirStart != 0
                                        ) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        // Skips the central directory size, which is not needed to
                                        // locate the entries.
                                        zip64Source.skip(8L)
                                        val centralDirectoryOffset = zip64Source.readLongLe()
                                        // The 64-bit count and offset replace the ones from the
                                        // end record. The comment length is carried over from it.
                                        record = aw.h_2(entryCount, centralDirectoryOffset, record.c)
                                    }
                                }
                            }
                        }
                        val entries = ArrayList<aw.l_2>()
                        tc.g_2.n(fileHandle.m(record.b)).use { centralDirectory ->
                            val entryCount = record.a
                            var index = 0L
                            while (index < entryCount) {
                                val entry = aw.p_2.c(centralDirectory)
                                // Every local header has to sit before the central directory. An
                                // entry pointing at or past it is treated as corruption.
                                if (entry.h >= record.b) {
                                    throw IOException("bad zip: local file header offset >= central directory offset")
                                }
                                // All entries are parsed in order so the stream stays aligned, but
                                // only those passing the predicate are kept.
                                if (predicate.invoke(entry) as Boolean) {
                                    entries.add(entry)
                                }
                                index++
                            }
                        }
                        zv.s0_2(zipPath, systemFileSystem, aw.p_2.a(entries), comment)
                    } catch (e: Throwable) {
                        // On any failure the handle is closed and any close error is attached as
                        // suppressed, so the original error is the one thrown.
                        try {
                            fileHandle.close()
                        } catch (closeError: Throwable) {
                            e.addSuppressed(closeError)
                        }
                        throw e
                    }
                    // Failing to close after a successful read is ignored.
                    try {
                        fileHandle.close()
                    } catch (e: Throwable) {
                    }
                    zipFileSystem to aw.j_2.e
                }
                // Jar roots come before directory roots in the returned list.
                return jarRoots + fileRoots
            }

            12 -> {
                return b as n3.f_2
            }

            13 -> {
                val painter = b as c5.d_2
                // Both halves NaN: no size has been set yet.
                return if (painter.c.value.a != 9205357640488583168L && !painter.c.value.e()) {
                    painter.a.b(painter.c.value)
                } else {
                    null
                }
            }

            14 -> {
                val entry = b as c8.s_2
                val handle = entry.h
                // The handle is usable only after the entry has reached CREATED and before it is
                // DESTROYED. Both checks run before the provider is built.
                check(handle.i) {
                    "You cannot access the NavBackStackEntry's SavedStateHandle until it is added to " + "the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry " + "reaches the CREATED state)."
                }
                check(handle.j.d != androidx.lifecycle.t_2.DESTROYED) {
                    "You cannot access the NavBackStackEntry's SavedStateHandle after the " + "NavBackStackEntry is destroyed."
                }
                val provider = androidx.lifecycle.n1_2.b_2.a(
                    androidx.lifecycle.n1_2.b, handle.a, handle.m.value
                )
                return provider.b(f8.c_2.a_2::class).b
            }

            15 -> {
                // The service is looked up each time this runs. The result is not cached here.
                return (b as com.moloco.sdk.acm.services.k_2).a.getSystemService("power") as PowerManager
            }

            16 -> {
                val logger = b as MolocoLogger.a_2
                val value = try {
                    // SystemProperties is reached by reflection. Any failure along the way yields
                    // null.
                    val property = Class.forName("android.os.SystemProperties")
                        .getMethod("get", String::class.java)
                        .invoke(null, "debug.moloco.internal_logging") as String
                    try {
                        // An empty property counts as unset.
                        if (!TextUtils.isEmpty(property)) {
                            property
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        property
                    }
                } catch (e: Exception) {
                    null
                }

                // Only "true", in any letter case, enables logging. Null, empty or any other value
                // turns it off.
                logger.a = value.toBoolean()
                return Unit
            }

            17 -> {
                val logger = (b as com.moloco.sdk.internal.i).a
                return logger.k()
            }

            18 -> {
                // Without an id, each call returns a new random UUID, so the fallback value is not
                // stable across calls.
                val advertisingId =
                    (b as com.moloco.sdk.internal.ilrd.a_2).b?.a ?: UUID.randomUUID().toString()
                return advertisingId
            }

            19 -> {
                val metadata = (b as com.moloco.sdk.internal.ortb.model.e_2).d
                return metadata.d
            }

            20 -> {
                val mediaArgs = (b as com.moloco.sdk.internal.publisher.nativead.p_2).b
                // Returns null when mediaArgs.c is null.
                return mediaArgs.c?.let { com.moloco.sdk.internal.publisher.m0_2(it, mediaArgs.b) }
            }

            21 -> {
                val load = b as com.moloco.sdk.internal.publisher.nativead.model.c_2
                return kotlin.collections.s0_2.k(
                    kotlin.collections.s0_2.k(
                        kotlin.collections.s0_2.k(
                            load.a, load.b
                        ), load.c
                    ), load.d
                )
            }

            22 -> {
                val service = b as com.moloco.sdk.internal.services.y_2
                val configuration = service.a.resources.configuration
                // The check uses the smallest width, so rotation does not change the result. 600
                // gives true, 599 gives false.
                return configuration.smallestScreenWidthDp >= 600
            }

            23 -> {
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.l_2.f(
                    b as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.l_2
                )
            }

            24 -> {
                val renderer = b as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.r_2
                val scope = ev.t_2.w(
                    ev.j1_2(
                        renderer.h,
                        renderer.f.g,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.r_2.a(null)
                    ),
                    renderer.e,
                    ev.x1_2.b,
                    false
                )
                return scope
            }

            25 -> {
                val listener = b as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.k_2?
                listener?.b()
                return Unit
            }

            26 -> {
                val renderer = b as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.y_2
                return ev.t_2.w(
                    ev.j1_2(
                        renderer.l,
                        renderer.j.l(),
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.y_2.b(null)
                    ),
                    renderer.d,
                    ev.x1_2.b,
                    false
                )
            }

            27 -> {
                val stream = b as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.c_2
                // All three references are cleared together. The instance itself stays usable.
                stream.c = null
                stream.d = null
                stream.e = null
                return Unit
            }

            28 -> {
                val template = b as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2
                return ev.t_2.w(
                    ev.j1_2(
                        template.g,
                        template.d.g,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2.b(null)
                    ),
                    template.b,
                    ev.x1_2.b,
                    false
                )
            }

            else -> {
                val handler = b as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.h_2
                // Each distinct type becomes one key, listing every handler that reports it, in
                // handler order. Handlers reporting no types add no key.
                return handler.a.flatMap { it.a() }
                    .associateWith { type -> handler.a.filter { type in it.a() } }
            }
        }
    }
}

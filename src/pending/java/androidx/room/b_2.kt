package androidx.room

import analytics.events.Analytics
import analytics.AnalyticsEvent
import android.content.Context
import android.os.Build
import android.view.TextureView
import androidx.compose.foundation.lazy.layout.y1
import androidx.compose.runtime.n3_2
import androidx.compose.runtime.p0_2
import androidx.compose.runtime.w1_2
import app.dispatch5.BlackFridayRepository
import bounds.BoundsProvider
import bringintoview.ScrollScope
import bringintoview.TargetHolder
import bringintoview.ViewportNode
import com.moloco.sdk.i2_2
import com.moloco.sdk.internal.MolocoLogger
import debugclock.setTimeOffset
import errors.Errors
import geometry.Bounds
import java.security.cert.Certificate
import kotlin.collections.CollectionsKt
import layout.ChildCoordinates
import lazylayout.IntervalContent
import lazylayout.ItemProvider
import lazylayout.LayoutScope
import lazylayout.LayoutState
import app.logger.LogLevel
import maps.ListenerNode
import maps.MapState
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import permission.PermissionLauncher
import app.promo.BlackFridayCampaign
import app.promo.PushWave
import relocation.RelocationNode
import scopes.ScopeResolver
import sourceinfo.SourceFrame
import sourceinfo.SourceFrames
import units.PackedSize

/**
 * Each instance runs one of several unrelated bodies, chosen by a. The fields b, c and d hold that
 * body's arguments and are cast on invoke, so a tag paired with the wrong arguments throws
 * ClassCastException.
 */
class b_2(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val a: Int,
) : Function0<Any?> {
    /**
     * Builds the tag-5 variant. The arguments are stored as wave, clock, context to match the
     * casts in that branch.
     */
    public constructor(
        context: Context,
        clock: w1_2,
        wave: PushWave,
    ) : this(wave, clock, context, 5)

    @Suppress("UNCHECKED_CAST")
    public override fun invoke(): Any? {
        when (this.a) {
            0 -> {
                val openHelper = this.b as a_2
                val configuration = this.c as a_2.b_2
                val databaseName = this.d as String
                // The flag b is set only while the first-open callback runs, so finding it set
                // means the database was requested from inside that callback.
                if (openHelper.b) {
                    throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
                }
                val db = configuration.a.open(databaseName)
                if (!openHelper.a) {
                    try {
                        // The finally resets the flag even if initialization throws, so a later
                        // open is not misreported as recursive.
                        openHelper.b = true
                        a_2.a(openHelper, db)
                    } finally {
                        openHelper.b = false
                    }
                } else {
                    // Write-ahead logging gets NORMAL synchronous mode, and every other journal
                    // mode gets FULL.
                    if (openHelper.d().g == r0_2.WRITE_AHEAD_LOGGING) {
                        com.facebook.applinks.b_2.p(db, "PRAGMA synchronous = NORMAL")
                    } else {
                        com.facebook.applinks.b_2.p(db, "PRAGMA synchronous = FULL")
                    }
                    a_2.b(db)
                    openHelper.e().d(db)
                }
                return db
            }

            1 -> {
                val providers = this.b as List<i2_2?>
                val context = this.c as Context
                val adapter = this.d as com.moloco.sdk.internal.ilrd.u_2
                val externalInternalConfig = adapter.a
                // Providers are added in a fixed order, AppLovin before IronSource. An empty or
                // unmatched list yields no providers, and duplicates add nothing extra because
                // only membership is checked.
                val iLRDProviders = ArrayList<Any>()
                if (providers.contains(i2_2.MAX)) {
                    MolocoLogger.info(
                        "IlrdService",
                        "Adding AppLovin as ILRD provider",
                    )
                    iLRDProviders.add(
                        com.moloco.sdk.internal.ilrd.provider.b_2(
                            context,
                            externalInternalConfig,
                        ),
                    )
                }
                if (providers.contains(
                        i2_2.LEVEL_PLAY,
                    )
                ) {
                    MolocoLogger.info(
                        "IlrdService",
                        "Adding IronSource as ILRD provider",
                    )
                    iLRDProviders.add(
                        com.moloco.sdk.internal.ilrd.provider.f_2(
                            context,
                            externalInternalConfig,
                        ),
                    )
                }
                return CollectionsKt.r0(iLRDProviders)
            }

            2 -> {
                val context = this.b as Context
                val renderer = this.c as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.m_2
                val controller = this.d as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.z0_2
                // The renderer must be the f_2 subtype, or this cast throws.
                val t = (renderer as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.f_2).t
                val mediaCacheRepository = com.moloco.sdk.service_locator.a_2.g_2.a()
                // A new TextureView is created on every call, so each player gets its own surface.
                val view = TextureView(context)
                val player = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.a_2(
                    view,
                    t,
                    mediaCacheRepository,
                    com.moloco.sdk.internal.error.crash.delivery.c_2(context, 2),
                )
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.o_2(
                    player,
                    controller,
                )
            }

            3 -> {
                val dragEvent = this.b as p0_2
                val onDragStart = this.c as LayoutState
                val dragScope = this.d as LayoutScope
                val startOffset = dragEvent.value as IntervalContent
                val positionalThreshold = onDragStart.scrollPosition.nearestRange.value as IntRange
                return ItemProvider(
                    onDragStart,
                    startOffset,
                    dragScope,
                    y1(positionalThreshold, startOffset),
                )
            }

            4 -> {
                val focusedRect = this.b as RelocationNode
                val layoutCoordinates = this.c as ChildCoordinates
                val focusedRect2 =
                    RelocationNode.childBounds(
                        focusedRect,
                        layoutCoordinates,
                        this.d as BoundsProvider,
                    )
                var offset: Any? = null
                // If childBounds gives null, nothing is revealed and null is returned.
                if (focusedRect2 != null) {
                    val measuredSize = focusedRect.responder as ViewportNode
                    val containerSize = measuredSize.viewportSize
                    // A zero packed size means the viewport has not been measured yet.
                    if (PackedSize.isSame(containerSize, 0L)) {
                        Errors.throwIllegalState(
                            "Expected BringIntoViewRequester to not be used before parents are placed.",
                        )
                    }
                    // Flipping the sign bit of both packed halves negates the offset
                    val mask: Long = measuredSize.offsetToReveal(focusedRect2, measuredSize.viewportSize) xor 0x8000000080000000uL.toLong()
                    offset =
                        focusedRect2.offsetBy(mask)
                }
                return offset
            }

            5 -> {
                val wave = this.b as PushWave
                val clock = this.c as w1_2
                val context = this.d as Context
                val waveId = wave.waveId
                // The handled mark for this wave is cleared before the clock is moved.
                BlackFridayRepository.clearPushHandled(waveId)
                // The clock is shifted to 15 seconds before the wave's instant. For a wave at T it
                // reads T minus 15 s, which matches the label.
                setTimeOffset(clock, context, BlackFridayCampaign.waveInstant(wave).minusSeconds(15L), "$waveId in 15 s")
                return Unit
            }

            6 -> {
                val onSave = this.b as Function2<Any?, Any?, Any?>
                val hours = this.c as androidx.compose.runtime.y1
                val minutes = this.d as androidx.compose.runtime.y1
                // Both states must hold these types or null, or the cast throws.
                onSave.invoke(hours.value as Long?, minutes.value as LogLevel?)
                return Unit
            }

            7 -> {
                val onSave = this.b as Function1<Any?, Any?>
                val hours = this.c as androidx.compose.runtime.y1
                val minutes = this.d as androidx.compose.runtime.y1
                // Both fields are emptied before the callback runs, so the callback already sees
                // them reset.
                hours.value = ""
                minutes.value = ""
                onSave.invoke("")
                return Unit
            }

            8 -> {
                val onSave = this.b as Function1<Any?, Any?>
                val hours = this.c as Long?
                (this.d as androidx.compose.runtime.y1).value = false
                onSave.invoke(hours)
                return Unit
            }

            9 -> {
                val onSave = this.b as Function0<Any?>
                val requestLauncher = this.c as PermissionLauncher
                // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that, or when
                // the state is already true, the prompt is skipped and onSave runs directly. The
                // event is tracked only when the prompt is launched.
                if (!((this.d as androidx.compose.runtime.y1).value as Boolean) && Build.VERSION.SDK_INT >= 33) {
                    Analytics.track(AnalyticsEvent.NOTIFICATION_PERMISSION_PROMPT)
                    requestLauncher.launch("android.permission.POST_NOTIFICATIONS")
                } else {
                    onSave.invoke()
                }
                return Unit
            }

            10 -> {
                val configuration = this.b as CertificatePinner
                return CertificatePinner.a(
                    configuration,
                    this.c as List<Certificate>,
                    this.d as String,
                )
            }

            11 -> {
                val configuration = this.b as CertificatePinner
                return ConnectPlan.a(
                    configuration,
                    this.c as Handshake,
                    this.d as Address,
                )
            }

            12 -> {
                val mapState = this.b as MapState
                val setter = this.c as Function2<*, *, *>
                return ListenerNode(
                    mapState.map,
                    setter,
                    this.d,
                )
            }

            13 -> {
                val node = this.b as ViewportNode
                val holder = this.c as TargetHolder
                val scope = this.d as ScrollScope
                val requests = node.requests
                // Resume every request at the end of the queue whose bounds are already fully visible
                while (true) {
                    val queue = requests.queue
                    var count = queue.size
                    if (count == 0) {
                        break
                    }
                    if (count == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    count--
                    val bounds = (queue.content[count] as ViewportNode.Request).currentBounds.invoke() as Bounds?
                    if (if (bounds == null) false else !node.isFullyVisible(bounds, node.viewportSize)) {
                        break
                    }
                    val current = requests.queue
                    // The request is removed before it is resumed, so its continuation never finds
                    // itself still queued.
                    val request = current.removeAt(current.size - 1) as ViewportNode.Request
                    request.continuation.resumeWith(Unit)
                }
                // Focus tracking stops once the focused child is fully visible.
                if (node.trackFocusedChild) {
                    val parentRect = node.focusedChildBounds()
                    if (parentRect != null && node.isFullyVisible(
                            parentRect,
                            node.viewportSize,
                        )
                    ) {
                        node.trackFocusedChild = false
                    }
                }
                // The target is recomputed only after satisfied requests are removed, so it
                // reflects just the ones still waiting.
                holder.target = ViewportNode.computeTarget(node, scope)
                return Unit
            }

            else -> {
                val key = this.b as androidx.compose.runtime.b_2?
                val intervalList = this.c as n3_2
                val scopeInfoList = this.d as ScopeResolver
                if (key != null) {
                    // The argument is relative: the position of key minus t.
                    intervalList.a(intervalList.c(key) - intervalList.t)
                }
                val contextStack =
                    SourceFrames.collect(
                        intervalList,
                        null,
                        intervalList.t,
                        null,
                    )
                val next = CollectionsKt.V(contextStack) as SourceFrame?
                var keyFor: Int? = null
                if (next != null) {
                    keyFor = next.key
                }
                var scopeInfos: List<*> = scopeInfoList.scopesFor(keyFor)
                // Scopes are rewritten only when a frame key exists and some scopes were found.
                // The entry taken by N keeps its location but takes keyFor as its key.
                if (keyFor != null && !scopeInfos.isEmpty()) {
                    val assign = CollectionsKt.N(scopeInfos) as SourceFrame
                    val remainder1 = CollectionsKt.I(scopeInfos, 1)
                    val element = SourceFrame(
                        assign.location,
                        keyFor,
                    )
                    scopeInfos = CollectionsKt.a0(
                        remainder1,
                        kotlin.collections.w_2.c(element) as Collection<*>,
                    )
                }
                // The scopes come before the collected frames in the result.
                return CollectionsKt.a0(scopeInfos, contextStack as Collection<*>)
            }
        }
    }
}

package app.ui2

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import app.analytics.PlaybackEventInfo
import app.analytics.PlaybackStatsTracker
import app.callback.ValueCallback
import app.counters.FrameCounters
import app.dashboard.DashboardCallback
import app.dashboard.DashboardCallbacks
import app.dashboard.ResultMappers
import app.functional.Callback
import app.functional.ValueConsumer
import app.functional.ValueMapper
import app.functional.ValuePredicate
import app.graphics.Insets
import app.insets.InsetsWrapper
import app.insets.OnApplyWindowInsetsListener
import app.lambda.Invokable
import app.layout.InsetsDispatcher
import app.layout.InsetsTarget
import app.listener.EventHandler
import app.load.LoadData
import app.load.LoadEvent
import app.pin.PinRefreshListener
import app.util.ListenerEvent
import com.applovin.shadow.okhttp3.Call
import com.applovin.shadow.okhttp3.internal.Util
import com.facebook.internal.o0_2
import com.google.android.exoplayer2.metadata.Metadata
import com.moloco.sdk.adcache.http.f_2
import com.brilabex.garvivo.android.login.LoginFragmentFinish
import com.brilabex.garvivo.android.login.LoginFragmentWelcome
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import com.brilabex.garvivo.android.views.MapPinView
import debuglog.DebugLogger
import java.io.IOException
import okhttp3.EventListener
import okhttp3.internal.b

/**
 * An encapsulation of a listener-specific `this` instance
 */
class DispatchingCallback(
    private val target: Any?,
    private val kind: Int,
) :
    ListenerEvent,
    ValueConsumer,
    OnApplyWindowInsetsListener,
    EventListener.Factory,
    com.applovin.shadow.okhttp3.EventListener.Factory,
    PinRefreshListener,
    Callback,
    EventHandler,
    o0_2,
    ValueMapper,
    ValuePredicate {

    /**
     * owner is ignored; target and kind are kept as given.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        owner: PlaybackEventInfo,
        target: Any?,
        kind: Int,
    ) : this(target, kind)

    /**
     * Only route is kept; kind 9 sends invoke to its last branch, which reads route's dataType.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        owner: PlaybackEventInfo,
        event: LoadEvent,
        route: LoadData,
        e: IOException,
        isExceptionOrFailure: Boolean,
    ) : this(route, 9)

    /**
     * Both create overloads ignore kind; target must be the matching EventListener type.
     */
    override fun create(
        call: Call
    ): com.applovin.shadow.okhttp3.EventListener {
        return Util.a(target as com.applovin.shadow.okhttp3.EventListener, call)
    }

    override fun create(
        call: okhttp3.Call
    ): EventListener {
        return b(target as EventListener, call)
    }

    override fun refreshPin() {
        (target as MapPinView).refresh()
    }

    /**
     * Any kind not listed falls through to ResultMappers, so target must then be one, or the cast
     * throws ClassCastException.
     */
    override fun accept(value: Any?) {
        when (kind) {
            3 -> (target as ValueCallback).invoke(value)
            4, 5 -> (target as Invokable).invoke(value)
            18 -> (target as DashboardCallback).invoke(value)
            19, 22, 23, 24, 25, 26, 27, 28 -> (target as DashboardCallbacks).invoke(value)
            else -> (target as ResultMappers).invoke(value)
        }
    }

    override fun apply(p0: Any): Any {
        // The mapped value must be a Long, or the cast throws ClassCastException.
        return (target as f_2).invoke(p0) as Long
    }

    /**
     * Kinds not listed here treat target as LoadData and value as a PlaybackStatsTracker.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> (value as PlayerListener).onMediaStateChanged((target as PlayerCallbacks).player.mediaState)
            1 -> (value as PlayerListener).onMetadata(target as Metadata)
            2 -> (value as PlayerListener).onPlaybackInfoChanged(target as PlaybackInfo)
            7 -> (value as PlaybackStatsTracker).formatInfo = target as MediaFormatInfo
            8 -> {
                val counters = target as FrameCounters
                val tracker = value as PlaybackStatsTracker
                // Counts are added, not assigned, so totals grow across calls: 3 dropped then 2
                // dropped gives 5.
                tracker.droppedTotal += counters.dropped
                tracker.renderedTotal += counters.rendered
            }
            else -> (value as PlaybackStatsTracker).lastDataType = (target as LoadData).dataType
        }
    }

    override fun onApplyWindowInsets(
        v: View,
        insets: InsetsWrapper
    ): InsetsWrapper {
        val dispatcher = target as InsetsDispatcher
        val targets = dispatcher.targets
        val windowInsets = insets.windowInsets
        // c holds the combined insets as currently visible; d holds the same pair ignoring
        // visibility.
        val c: Insets = Insets.combine(windowInsets.getInsets(519), windowInsets.getInsets(64))
        val d: Insets = Insets.combine(
            windowInsets.getInsetsIgnoringVisibility(519),
            windowInsets.getInsetsIgnoringVisibility(64)
        )
        // Targets are touched only when either combined value changed, so identical repeated
        // passes do no work.
        if (c != dispatcher.insets || d != dispatcher.insetsIgnoringVisibility) {
            dispatcher.insets = c
            dispatcher.insetsIgnoringVisibility = d
            // Targets are visited last to first; each receives both values before its update()
            // runs.
            for (i in targets.size - 1 downTo 0) {
                val insetsTarget = targets[i] as InsetsTarget
                insetsTarget.insets = c
                insetsTarget.insetsIgnoringVisibility = d
                insetsTarget.update()
            }
        }
        return insets
    }

    /**
     * Both branches throw if the fragment has no activity, and finish that activity only after
     * starting the main screen.
     */
    override fun run() {
        when (kind) {
            // Only kind 14 marks the main screen as just registered.
            14 -> {
                val fragment: Fragment = target as LoginFragmentFinish
                DebugLogger.log("insertGroups processSuccessfulLoginData success!")
                fragment.startActivity(
                    Intent(fragment.activity!!, MainActivity::class.java)
                        .putExtra("com.brilabex.garvivo.android.EXTRA_JUSTREGISTERED", true)
                )
                fragment.activity!!.finish()
            }
            else -> {
                val fragment: Fragment = target as LoginFragmentWelcome
                fragment.startActivity(Intent(fragment.activity!!, MainActivity::class.java))
                fragment.activity!!.finish()
            }
        }
    }

    /**
     * The invoked result must be a Boolean, or the cast throws ClassCastException.
     */
    override fun test(p0: Any): Boolean {
        return (target as Invokable).invoke(p0) as Boolean
    }

}

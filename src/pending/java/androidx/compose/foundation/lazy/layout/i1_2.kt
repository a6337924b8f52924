@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.foundation.lazy.layout

import analytics.Analytics
import analytics.PluginClosure
import androidx.compose.runtime.d0_2
import androidx.compose.runtime.y1
import androidx.lifecycle.v_2
import androidx.room.r1_2
import androidx.room.x_2
import androidx.work.CoroutineWorker
import animation.animateTo
import animation.spring
import billing2.BillingManager
import billing.PremiumFlow
import buffers.remaining
import changes.ChangeTracker
import collectors.MergedCollector
import com.moloco.sdk.internal.publisher.r0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.g_2
import com.brilabex.garvivo.android.onboarding.invite.InviteViewModel
import com.brilabex.garvivo.android.onboarding.invite.NavigationEffectCollector
import com.brilabex.garvivo.android.onboarding.invite.OnboardingInviteFragment
import com.brilabex.garvivo.android.onboarding.permissions.join.JoinCircleFragment
import com.brilabex.garvivo.android.onboarding.permissions.join.JoinCircleViewModel
import com.brilabex.garvivo.android.onboarding.permissions.join.JoinEventCollector
import com.brilabex.garvivo.android.onboarding.permissions.join.scan.OnboardingScanQrInviteFragment
import com.brilabex.garvivo.android.onboarding.permissions.welcome.WelcomePrivacyEventCollector
import com.brilabex.garvivo.android.onboarding.permissions.welcome.WelcomePrivacyFragment
import com.brilabex.garvivo.android.onboarding.permissions.welcome.WelcomeViewModel
import com.brilabex.garvivo.android.onboarding.upsell.InAppOnboardingFragment
import com.brilabex.garvivo.android.ui.deleteaccount.AccountDeleteEffectCollector
import com.brilabex.garvivo.android.ui.deleteaccount.AccountDeleteFragment
import com.brilabex.garvivo.android.ui.deleteaccount.DeleteAccountViewModel
import com.brilabex.garvivo.android.ui.premium.blackfriday.BlackFridayPaywallFragment
import com.brilabex.garvivo.android.ui.premium.inapp.locker.LockerFlowCollector
import com.brilabex.garvivo.android.ui.premium.inapp.locker.PremiumLockerViewModel
import com.brilabex.garvivo.android.ui.premium.inapp.offer.InAppOfferPaywallViewModel
import com.brilabex.garvivo.android.ui.premium.inapp.offer.OfferFlowCollector
import com.brilabex.garvivo.android.ui.premium.other.OtherFlowCollector
import com.brilabex.garvivo.android.ui.premium.other.OtherRealMapPaywallViewModel
import containers.ObjectSet
import deadclicks.DeadClickDetector
import destination.AnalyticsDestination
import dispatchers.MainDispatcherHolder
import flowinternal.NoOpCollector
import flowinternal.TransformLatestFlow
import flowops.MapLatestTransform
import flows.DataFlow
import flows.collectLatest
import flows.flowOn
import handlers.EventHandlerCollector
import identity.IdentifyInterceptor
import io.ktor.utils.io.o0_2
import io.ktor.utils.io.t_2
import java.io.EOFException
import java.io.FileNotFoundException
import lambdas.LambdaPredicate
import logs.logError
import logs.logWarning
import monitor.StateMonitor
import offers.OfferPredicate
import paywall.BlackFridayViewModel
import pipeline.EventPipeline
import pipeline.WriteQueueMessage
import pipeline.WriteQueueMessageType
import pointer.SuspendingPointerInputNode
import predicates.FunctionPredicate
import screens.ScreenController
import screens.ScreenEventCollector
import sessions.SessionTracker
import signals.SignalFlow
import streams.SourceReader
import sync.FlowObserver
import sync.ObserverCollector
import tracking.LocationTracker
import unnamed.SnapshotReader
import upsell.BillingEventFilter
import upsell.InAppOnboardingViewModel
import upsell.PremiumStateCollector

/**
 * Suspending block whose work on [subject] is selected by [kind].
 */
class i1_2(
    private val subject: Any?,
    private val kind: Int,
) : suspend (Any?) -> Any? {

    // Number of bytes the buffer is filled up to in kind 20.
    private var byteCount: Int = 0

    /**
     * This constructor always selects kind 20; byteCount is read only by that branch and stays 0
     * for every other kind.
     */
    constructor(reader: SourceReader, byteCount: Int) : this(reader, 20) {
        this.byteCount = byteCount
    }

    /**
     * Each branch casts subject to the type its kind expects, so a mismatched subject and kind
     * throw ClassCastException. Every branch returns Unit except kind 8, which can return null,
     * and kind 19, which returns the result of g.
     */
    override suspend fun invoke(scope: Any?): Any? {
        when (kind) {
            0 -> {
                (subject as j1_2).b.animateTo(
                    0f,
                    spring(stiffness = 400f, visibilityThreshold = 0.5f),
                    true,
                )
            }
            1 -> {
                (subject as x_2).a()
            }
            2 -> {
                val it = subject as CoroutineWorker
                // Any Throwable from doWork, cancellation included, is stored in the future
                // instead of propagating, so the future always ends with either a result or an
                // exception.
                try {
                    val result = it.doWork()
                    it.future.set(result)
                } catch (e: Throwable) {
                    it.future.setException(e)
                }
            }
            3 -> {
                val it = subject as SuspendingPointerInputNode
                val coroutineMode = it.pointerInputHandler
                // pointerInputHandler takes precedence; pointerInputEventHandler runs only when it
                // is null.
                if (coroutineMode != null) {
                    coroutineMode.invoke(it)
                } else {
                    it.pointerInputEventHandler.invoke(it)
                }
            }
            4 -> {
                val client = subject as Analytics
                // Plugins are visited only after isBuilt completes, so this waits for the client
                // to finish building.
                client.isBuilt.await()
                val timeline = client.timeline
                val closure = PluginClosure
                for (entry in timeline.plugins.entries) {
                    val mediator = entry.value
                    for (plugin in mediator.plugins) {
                        closure.invoke(plugin)
                    }
                }
            }
            5 -> {
                val it = subject as FlowObserver
                val flow = it.source.updates
                flow.upstream.collect(ObserverCollector(it))
            }
            6 -> {
                val it = subject as StateMonitor
                r0_2.r(v_2(it, null, 9))
            }
            7 -> {
                val it = subject as ChangeTracker
                val seen = ObjectSet()
                (it.signals as SignalFlow).upstream.collect(MergedCollector(2, seen, it))
            }
            8 -> {
                val eventPipeline = subject as EventPipeline
                // Returns Unit on success, and also when the missing file has a message, which is
                // logged. A FileNotFoundException without a message yields null. Other exceptions
                // propagate to the caller.
                return try {
                    eventPipeline.storage.rollover()
                    Unit
                } catch (e: FileNotFoundException) {
                    val message = e.message
                    if (message != null) {
                        eventPipeline.analytics.logger.error("Event storage file not found: $message")
                        Unit
                    } else {
                        null
                    }
                }
            }
            9 -> {
                val it = subject as IdentifyInterceptor
                val scheduled = it.transferScheduled
                // While the flag is set, a transfer is already scheduled, so this call returns
                // without starting another. The flag is cleared only after
                // transferInterceptedIdentify returns.
                if (scheduled.get()) return Unit
                scheduled.getAndSet(true)
                val interval = it.configuration.flushIntervalMillis
                g_2.q(interval)
                it.transferInterceptedIdentify()
                scheduled.getAndSet(false)
            }
            10 -> {
                val onboardingInviteFragment = subject as OnboardingInviteFragment
                val stateFlow = (onboardingInviteFragment.viewModelLazy.value as InviteViewModel).uiStateFlow
                stateFlow.collect(NavigationEffectCollector(onboardingInviteFragment))
            }
            11 -> {
                val accountDeleteFragment = subject as AccountDeleteFragment
                val effect = (accountDeleteFragment.viewModelLazy.value as DeleteAccountViewModel).effects
                effect.collect(AccountDeleteEffectCollector(accountDeleteFragment))
            }
            12 -> {
                val analyticsDestination = subject as AnalyticsDestination
                // Intercepted identify events are handed over before the FLUSH message is queued,
                // so the flush comes after them in writeChannel.
                analyticsDestination.identifyInterceptor.transferInterceptedIdentify()
                analyticsDestination.pipeline.writeChannel.put(
                    WriteQueueMessage(WriteQueueMessageType.FLUSH, null)
                )
            }
            13 -> {
                val it = subject as LocationTracker
                it.updates.collect(EventHandlerCollector(it, 2))
            }
            14 -> {
                val f = subject as JoinCircleFragment
                val value = (f.viewModelLazy.value as JoinCircleViewModel).effectFlow
                value.collect(JoinEventCollector(f))
            }
            15 -> {
                val f = subject as ScreenController
                val value = d0_2.t(SnapshotReader(f, 19))
                val latest = TransformLatestFlow(MapLatestTransform(r1_2(f, null, 22), null), value)
                latest.collect(ScreenEventCollector(f, 0))
            }
            16 -> {
                val it = subject as SessionTracker
                SessionTracker.refresh(it)
            }
            17 -> {
                g_2.q(1000L)
                (subject as OnboardingScanQrInviteFragment).sendScanResult()
            }
            18 -> {
                val first = subject as y1
                first.value = true
                g_2.q(700L)
                first.value = false
            }
            19 -> {
                val it = subject as t_2
                return it.g(1)
            }
            20 -> {
                // Reads from the source until the buffer holds byteCount bytes or the source ends.
                val reader = subject as SourceReader
                val source = reader.source
                val sink = reader.buffer
                var readResult: Long = 0L
                // readResult starts at 0 so the loop runs at least once when the buffer is short.
                // If the buffer already holds byteCount bytes, nothing is read and the source
                // stays open.
                while (remaining(sink) < byteCount && readResult >= 0L) {
                    // Preset to -1 so that an EOFException from the read counts as end of source,
                    // the same as a -1 return.
                    readResult = -1L
                    try {
                        readResult = source.readAtMostTo(sink, Long.MAX_VALUE)
                    } catch (_: EOFException) {
                    }
                }
                // Only the end of the source closes it and completes readerJob. A buffer filled to
                // byteCount leaves the source open for later reads.
                if (readResult == -1L) {
                    source.close()
                    reader.readerJob.complete()
                    reader.closeToken = o0_2(null)
                }
            }
            21 -> {
                val welcomePrivacyFragment = subject as WelcomePrivacyFragment
                val eventFlow = (welcomePrivacyFragment.viewModelLazy.value as WelcomeViewModel).eventFlow
                eventFlow.collect(WelcomePrivacyEventCollector(welcomePrivacyFragment))
            }
            22 -> {
                val f = subject as BlackFridayPaywallFragment
                val value = (f.viewModelLazy.value as BlackFridayViewModel).eventFlow
                value.collect(EventHandlerCollector(f, 4))
            }
            23 -> {
                val inAppOnboardingFragment = subject as InAppOnboardingFragment
                val eventFlow2 = (inAppOnboardingFragment.viewModelLazy.value as InAppOnboardingViewModel).eventFlow
                eventFlow2.collect(ScreenEventCollector(inAppOnboardingFragment, 1))
            }
            24 -> {
                val l = subject as InAppOnboardingViewModel
                val flow = PremiumFlow(l.billingManager.premiumStateFlow)
                flow.flowOn(MainDispatcherHolder.dispatcher).collect(PremiumStateCollector(l))
            }
            25 -> {
                // Any Exception from subscribing or collecting is logged and ends the collection
                // without being rethrown.
                try {
                    val updates = BillingManager.purchaseUpdates().filter(LambdaPredicate(BillingEventFilter(4), 14))
                    g_2.e(updates).collect(LockerFlowCollector(subject as PremiumLockerViewModel))
                } catch (e: Exception) {
                    logError("InAppLockerPaywallViewModel subscribeToBillingUpdates error = $e")
                }
            }
            26 -> {
                val it = subject as DeadClickDetector
                it.logger.debug("Starting UI change signal collection for dead click detection")
                val changeSignals = it.signalSource.uiChanges
                changeSignals.collectLatest(v_2(it, null, 8))
            }
            27 -> {
                // Same pattern as kind 25, but the failure is logged as a warning rather than an
                // error.
                try {
                    val updates = BillingManager.purchaseUpdates().filter(OfferPredicate(BillingEventFilter(10), 4))
                    g_2.e(updates).collect(OfferFlowCollector(subject as InAppOfferPaywallViewModel))
                } catch (e: Exception) {
                    logWarning("InAppOfferPaywallViewModel subscribeToBillingUpdates error = $e")
                }
            }
            28 -> {
                try {
                    val updates = BillingManager.purchaseUpdates().filter(FunctionPredicate(BillingEventFilter(29)))
                    g_2.e(updates).collect(OtherFlowCollector(subject as OtherRealMapPaywallViewModel))
                } catch (e: Exception) {
                    logError("OtherRealMapPaywallViewModel subscribeToBillingUpdates error = $e")
                }
            }
            else -> {
                val it = subject as DataFlow
                it.collect(NoOpCollector)
            }
        }
        return Unit
    }
}

/*
 * Runs one of several suspending jobs, chosen by the integer kind fixed at construction, on a
 * single subject that each branch casts to the type it needs. A worker branch runs the work and
 * passes its outcome to the worker's future. Fragment branches collect a flow from the fragment's
 * view model into a collector bound to that fragment. The buffer branch reads from a source until
 * enough bytes are buffered, and closes the reader at end of input.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.foundation.lazy.layout

import androidx.compose.runtime.d0_2
import androidx.compose.runtime.y1
import androidx.room.x_2
import androidx.work.CoroutineWorker
import billing2.BillingManager
import buffers.remaining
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
import com.brilabex.garvivo.android.ui.premium.inapp.offer.InAppOfferPaywallViewModel
import com.brilabex.garvivo.android.ui.premium.inapp.offer.OfferFlowCollector
import com.brilabex.garvivo.android.ui.premium.other.OtherFlowCollector
import com.brilabex.garvivo.android.ui.premium.other.OtherRealMapPaywallViewModel
import flowinternal.NoOpCollector
import flows.DataFlow
import io.ktor.utils.io.o0_2
import io.ktor.utils.io.t_2
import java.io.EOFException
import java.io.FileNotFoundException
import screens.ScreenEventCollector
import streams.SourceReader
import upsell.InAppOnboardingViewModel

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
     * This is the only place byteCount is set; a kind-20 instance built with the primary
     * constructor keeps 0, so its read loop never runs and nothing is closed.
     */
    constructor(reader: SourceReader, byteCount: Int) : this(reader, 20) {
        this.byteCount = byteCount
    }

    /**
     * The scope argument is never read; every kind returns Unit except 19, which returns the
     * result of t_2.g(1).
     */
    override suspend fun invoke(scope: Any?): Any? {
        when (kind) {
            2 -> {
                val it = subject as CoroutineWorker
                // Throwable is caught, so any failure from doWork, cancellation included, reaches
                // the future through setException instead of propagating from this block.
                try {
                    val result = it.doWork()
                    it.future.set(result)
                } catch (e: Throwable) {
                    it.future.setException(e)
                }
            }
            14 -> {
                val f = subject as JoinCircleFragment
                // Reading viewModelLazy.value creates the view model on first access; the block
                // then stays suspended in collect for as long as collection runs.
                val value = (f.viewModelLazy.value as JoinCircleViewModel).effectFlow
                value.collect(JoinEventCollector(f))
            }
            17 -> {
                g_2.q(1000L)
                (subject as OnboardingScanQrInviteFragment).sendScanResult()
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
                // The loop continues only while the buffer is short and the last read was not end
                // of input; a read of 0 bytes does not stop it.
                while (remaining(sink) < byteCount && readResult >= 0L) {
                    // Setting -1 before each read makes an EOFException count as end of input. For
                    // example, with byteCount 8 and 3 bytes buffered, a read of 5 ends the loop
                    // with readResult 5 and the source stays open.
                    readResult = -1L
                    try {
                        readResult = source.readAtMostTo(sink, Long.MAX_VALUE)
                    } catch (_: EOFException) {
                    }
                }
                // The source is closed only when the loop ended on end of input. It stays open
                // when the loop ended because the buffer reached byteCount.
                if (readResult == -1L) {
                    source.close()
                    reader.readerJob.complete()
                    reader.closeToken = o0_2(null)
                }
            }
            23 -> {
                val inAppOnboardingFragment = subject as InAppOnboardingFragment
                val eventFlow2 = (inAppOnboardingFragment.viewModelLazy.value as InAppOnboardingViewModel).eventFlow
                eventFlow2.collect(ScreenEventCollector(inAppOnboardingFragment, 1))
            }
            else -> {
                // Every unlisted kind lands here, so the subject must be a DataFlow or the cast
                // throws ClassCastException.
                val it = subject as DataFlow
                it.collect(NoOpCollector)
            }
        }
        return Unit
    }
}

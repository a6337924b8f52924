package androidx.room

import analytics.events.Analytics
import analytics.events.AnalyticsEvent
import android.content.Context
import android.os.Build
import android.view.TextureView
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.w1_2
import app.dispatch5.BlackFridayRepository
import com.moloco.sdk.i2_2
import com.moloco.sdk.internal.MolocoLogger
import java.security.cert.Certificate
import app.logger.LogLevel
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import androidx.activity.result.ActivityResultLauncher
import app.promo.BlackFridayCampaign
import app.promo.PushWave
import scopes.ScopeResolver
import sourceinfo.SourceFrame
import sourceinfo.SourceFrames

/**
 * Bundles three untyped values with a selector, a, into one no-argument callable. invoke picks a
 * branch by a and casts b, c and d to the types that branch expects, so the values passed in must
 * match the selector or a ClassCastException follows.
 */
class b_2(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val a: Int,
) : Function0<Any?> {
    /**
     * Fixes the selector at 5 and stores the arguments in reverse order: wave goes in b, clock in
     * c and context in d.
     */
    public constructor(
        context: Context,
        clock: w1_2,
        wave: PushWave,
    ) : this(wave, clock, context, 5)

    @Suppress("UNCHECKED_CAST")
    public override fun invoke(): Any? {
        // Selectors 1, 6 and 9 have their own branches; every other value runs the else branch.
        when (this.a) {
            1 -> {
                val providers = this.b as List<i2_2?>
                val context = this.c as Context
                val adapter = this.d as com.moloco.sdk.internal.ilrd.u_2
                val externalInternalConfig = adapter.a
                val iLRDProviders = ArrayList<Any>()
                // Each check uses contains, so duplicate entries in providers still add a provider
                // only once. With both MAX and LEVEL_PLAY present the result holds two providers,
                // AppLovin first; with neither, it is an empty list.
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
                // toList returns a new List, so callers never hold the working ArrayList.
                return iLRDProviders.toList()
            }

            6 -> {
                val onSave = this.b as Function2<Any?, Any?, Any?>
                val hours = this.c as androidx.compose.runtime.y1
                val minutes = this.d as androidx.compose.runtime.y1
                // Both state values are cast to nullable types, so a null in either is passed on
                // as null, while a non-null value of another type throws.
                onSave.invoke(hours.value as Long?, minutes.value as LogLevel?)
                return Unit
            }

            9 -> {
                val onSave = this.b as Function0<Any?>
                val requestLauncher = this.c as ActivityResultLauncher<String>
                // The prompt is shown only when the flag held in d is false and the device runs
                // API 33 or later; otherwise onSave runs at once. The launch result is not handled
                // in this branch.
                if (!((this.d as androidx.compose.runtime.y1).value as Boolean) && Build.VERSION.SDK_INT >= 33) {
                    Analytics.track(AnalyticsEvent.NOTIFICATION_PERMISSION_PROMPT)
                    requestLauncher.launch("android.permission.POST_NOTIFICATIONS")
                } else {
                    onSave.invoke()
                }
                return Unit
            }

            else -> {
                val key = this.b as androidx.compose.runtime.Anchor?
                val intervalList = this.c as SlotWriter
                val scopeInfoList = this.d as ScopeResolver
                // With a null anchor this step is skipped; otherwise a receives the anchor's
                // position from c minus t, e.g. 12 minus 10 gives 2.
                if (key != null) {
                    intervalList.a(intervalList.c(key) - intervalList.t)
                }
                // Collection starts at t as read after the step above.
                val contextStack =
                    SourceFrames.collect(
                        intervalList,
                        null,
                        intervalList.t,
                        null,
                    )
                // Only the first collected frame supplies the key; an empty stack leaves keyFor
                // null, and null is passed to scopesFor as is.
                val next = contextStack.firstOrNull()
                var keyFor: Int? = null
                if (next != null) {
                    keyFor = next.key
                }
                var scopeInfos: List<*> = scopeInfoList.scopesFor(keyFor)
                // Scopes are rewritten only when a frame key exists and some scopes were found.
                // The first entry keeps its location but takes keyFor as its key.
                if (keyFor != null && !scopeInfos.isEmpty()) {
                    val assign = scopeInfos.first() as SourceFrame
                    val remainder1 = scopeInfos.drop(1)
                    val element = SourceFrame(
                        assign.location,
                        keyFor,
                    )
                    // The rewritten entry moves to the end, so [A, B, C] becomes [B, C, A'].
                    scopeInfos = remainder1 + listOf(element)
                }
                // Scope entries come before the collected frames in the returned list.
                return scopeInfos + contextStack
            }
        }
    }
}

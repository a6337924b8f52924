/*
 * Stores up to three captured values and an id in one Function2. On invoke it casts them, together
 * with the two call arguments, to the types that id's branch expects and forwards them to a
 * composable, an ad adapter helper, a pointer position update or a scroll update. Each constructor
 * only decides which value lands in which slot and which id is stored, so it must match the casts
 * of its branch. Branches 3, 4 and 12 read both p1 and p2; only 3 and 4 return something other
 * than Unit.
 */
package app.arrival

import androidx.compose.runtime.Composer
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.applovin.mediation.adapters.MolocoMediationAdapter
import com.moloco.sdk.publisher.InterstitialAd
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.RewardedInterstitialAd
import com.brilabex.garvivo.android.onboarding.permissions.RateAppFragment
import com.brilabex.garvivo.android.onboarding.permissions.join.JoinCircleContract
import com.brilabex.garvivo.android.onboarding.permissions.join.JoinCircleFragment
import com.brilabex.garvivo.android.ui.premium.other.PremiumContract
import com.brilabex.garvivo.android.ui.premium.other.PremiumScreen
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.TwoPlansWithIntroContract
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.TwoPlansWithIntroScreen
import java.util.Arrays
import q2.a1_2
import app.map.setters.i2_2
import app.map.setters.k2_2
import app.scroll.a2_2
import app.scroll.y1_2

// Two-argument callback whose behaviour is selected by id.
class LambdaDispatcher(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val id: Int
) : Function2<Any?, Any?, Any?> {
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        unused: Int,
        id: Int
    ) : this(first, second, third, id)

    /**
     * Always stores id 7. The Function1 named first goes to slot first and the two Function0
     * values go to second and third, which is the layout that branch 7 casts back.
     */
    constructor(
        second: Function0<*>,
        third: Function0<*>,
        first: Function1<*, *>,
        unused: Int
    ) : this(first, second, third, 7)

    /**
     * Always stores id 11, with keys, state and content in the three slots, matching the casts in
     * branch 11.
     */
    constructor(
        keys: Array<Any?>,
        state: k2_2,
        longArg: Long,
        longArg2: Long,
        valueArg: qp.v_2,
        valueArg2: qp.v_2,
        valueArg3: qp.v_2,
        valueArg4: qp.v_2,
        content: Function2<*, *, *>,
        unused: Int
    ) : this(keys, state, content, 11)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any id outside 0 to 12, including a negative one, falls to the else branch. If the slots
        // hold other types, that branch throws ClassCastException.
        when (id) {
            0 -> {
                // Each cast throws ClassCastException if the stored value or p1 has another type.
                // p2 is not read in the composable branches.
                val rateAppFragment = first as RateAppFragment
                val function0 = second as Function0<Unit>
                val function1 = third as Function0<Unit>
                rateAppFragment.Content(function0, function1, p1 as Composer, androidx.compose.runtime.g0_2.w(1))
                return Unit
            }
            1 -> {
                val modifier = first as h3.u_2
                val text = second as String
                val text1 = third as String
                o0_2.a(modifier, text, text1, p1 as Composer, androidx.compose.runtime.g0_2.w(1))
                return Unit
            }
            2 -> {
                val joinCircleFragment = first as JoinCircleFragment
                val state = second as JoinCircleContract.UiState
                val function1 = third as Function1<Any?, Unit>
                joinCircleFragment.Content(state, function1, p1 as Composer, androidx.compose.runtime.g0_2.w(1))
                return Unit
            }
            // Returns whatever the adapter's static helper returns. The created interstitial and
            // the creation error may each be null.
            3 -> return MolocoMediationAdapter.a(
                first as MolocoMediationAdapter,
                second as MaxInterstitialAdapterListener,
                third as MaxAdapterResponseParameters,
                p1 as InterstitialAd?,
                p2 as MolocoAdError.AdCreateError?
            )
            // Same as branch 3 but for the rewarded flow, using the rewarded listener and
            // RewardedInterstitialAd.
            4 -> return MolocoMediationAdapter.f(
                first as MolocoMediationAdapter,
                second as MaxRewardedAdapterListener,
                third as MaxAdapterResponseParameters,
                p1 as RewardedInterstitialAd?,
                p2 as MolocoAdError.AdCreateError?
            )
            5 -> {
                val modifier = first as h3.u_2
                val text = second as String
                val function1 = third as Function1<Any?, Unit>
                // Unlike the neighbouring branches, the last argument is the literal 1 passed
                // directly, not the result of g0_2.w.
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.h_2.a(modifier, text, function1, p1 as Composer, 1)
                return Unit
            }
            6 -> {
                val companion = first as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.l_2
                val function0 = second as Function0<Unit>
                val modifier = third as h3.u_2
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.e0_2.a(
                    companion, function0, modifier, p1 as Composer, 385
                )
                return Unit
            }
            7 -> {
                val function0 = second as Function0<Unit>
                val function1 = third as Function0<Unit>
                val function2 = first as Function1<Any?, Unit>
                // The slot order differs from the constructor's parameter order: function2 is read
                // from first.
                cq.s_2.a(function0, function1, function2, p1 as Composer, androidx.compose.runtime.g0_2.w(1))
                return Unit
            }
            8 -> {
                val modifier = first as h3.u_2
                val style = second as a1_2
                val value = third as d3.e_2
                f2.m0_2.b(modifier, style, value, p1 as Composer, androidx.compose.runtime.g0_2.w(385))
                return Unit
            }
            9 -> {
                val modifier = first as h3.u_2
                val state = second as PremiumContract.UiState
                val function1 = third as Function1<Any?, Unit>
                PremiumScreen.Content(modifier, state, function1, p1 as Composer, androidx.compose.runtime.g0_2.w(1))
                return Unit
            }
            10 -> {
                val modifier = first as h3.u_2
                val state = second as TwoPlansWithIntroContract.UiState
                val function1 = third as Function1<Any?, Unit>
                TwoPlansWithIntroScreen.Content(modifier, state, function1, p1 as Composer, androidx.compose.runtime.g0_2.w(1))
                return Unit
            }
            11 -> {
                val keys = first as Array<Any?>
                val state = second as k2_2
                val content = third as Function2<Any?, Any?, Any?>
                // A copy of keys is passed, so any change the callee makes to its array leaves the
                // captured array untouched.
                i2_2.a(Arrays.copyOf(keys, keys.size), state, content, p1 as Composer, androidx.compose.runtime.g0_2.w(1))
                return Unit
            }
            12 -> {
                val node = first as x1.c0_2
                val previousPosition = second as kotlin.jvm.internal.Ref.LongRef
                val tracker = third as c4.e_2
                val change = p1 as b4.z_2
                val delta = p2 as n3.e_2
                // position is recomputed from the node on every call and compared with the value
                // kept in the LongRef from the previous call.
                val position = f4.w_2.e(h4.r_2.t(node))
                // node.x is adjusted only when the position has moved. The adjustment is derived
                // from the new and the old position, so repeated calls at the same position leave
                // node.x as it is.
                if (!n3.e_2.b(position, previousPosition.element)) {
                    val offset = n3.e_2.f(position, previousPosition.element)
                    node.x = n3.e_2.g(node.x, offset)
                }
                // Written even when unchanged, so the next call always compares against the latest
                // position.
                previousPosition.element = position
                // The tracker receives node.x after the adjustment above.
                z3.f_2.g(tracker, change, node.x)
                val channel = node.u
                // When node.u is null, the delta is not forwarded at all.
                if (channel != null) {
                    channel.i(x1.n_2.a_2(delta.a, null))
                }
                return Unit
            }
            else -> {
                val accumulated = first as kotlin.jvm.internal.j0_2
                val scrollLogic = second as a2_2
                val scope = third as y1_2
                val value = p1 as Float
                // Only the part of value not yet counted in accumulated.a is processed. For
                // example, with value 30 and accumulated.a 10, only 20 goes through d and h.
                val available = scrollLogic.h(scrollLogic.d(value - accumulated.a))
                val source = a4.j_2.b
                val logic = scope.a
                // The result of logic.c goes back through g and d before it is added.
                // accumulated.a therefore grows by what the call returned rather than by what was
                // offered, and later calls subtract this running total.
                val consumed = scrollLogic.d(scrollLogic.g(logic.c(logic.k, available, source)))
                accumulated.a += consumed
                return Unit
            }
        }
    }
}

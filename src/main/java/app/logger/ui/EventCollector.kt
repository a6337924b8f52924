/*
 * Handles each value a flow emits, choosing the action by an integer kind fixed at construction.
 * Kind 0 turns log events into share intents or toasts. Kind 1 pushes a query result into
 * LogsViewModel state. Kind 4 turns paywall actions into a billing launch, a close, or a view
 * intent for a URL. Other kinds store the value, forward it, or accept at most one element. The
 * target is cast to a different type for each kind, so a wrong target and kind pair fails with
 * ClassCastException on the first emit, not at construction.
 */
package app.logger.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.compose.runtime.p3_2
import androidx.fragment.app.Fragment
import billing2.BillingManager
import billing2.PurchaseSource
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.ui.premium.PremiumActivity
import com.brilabex.garvivo.android.ui.premium.blackfriday.BlackFridayPaywallFragment
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import l4.j2_2
import paywall.LaunchBillingFlow
import paywall.ClosePaywall
import paywall.OpenPrivacy
import paywall.OpenTerms
import paywall.PaywallEvent
import app.dispatch5.BlackFridayRepository
import app.logger.Logger.createShareIntent

/**
 * Flow collector shared by several call sites; [kind] selects what is done with each emitted value.
 */
class EventCollector(
    val target: Any?,
    val kind: Int,
) : rv.n_2<Any?> {
    /**
     * The suppression covers the generic casts below, which only check the erased outer type at
     * runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Any kind above 6, or below 0, falls to the single-element branch at the end.
        when (kind) {
            0 -> {
                val event = value as LogEvent
                val ctx = target as Context
                when (event) {
                    is LogFileShare -> {
                        // startActivity throws ActivityNotFoundException when no app handles the
                        // share intent; the catch turns that into a short toast instead of a
                        // crash.
                        try {
                            ctx.startActivity(createShareIntent(event.file))
                        } catch (e: ActivityNotFoundException) {
                            Toast.makeText(ctx, "No app to share with", Toast.LENGTH_SHORT).show()
                        }
                    }

                    is TextMessage -> Toast.makeText(ctx, event.text, Toast.LENGTH_SHORT).show()
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            1 -> {
                // Only Result itself is checked at runtime; the list element type and the concrete
                // Number type are not, and toLong below widens whatever numeric type arrives.
                val result = value as Result<Pair<List<*>, Number>>
                val vm = target as LogsViewModel
                // On success the categories and tag count are published; on failure a TextMessage
                // carrying the exception message is sent to the view model's event channel.
                result.fold(
                    onSuccess = { (categories, tagCount) ->
                        vm.categoriesState.j(categories)
                        vm.tagMapState.k(null, tagCount.toLong())
                    },
                    onFailure = { error -> vm.eventChannel.f(TextMessage("Query failed: ${error.message}")) },
                )
                // This runs after either outcome, so the exporting flag is cleared whether the
                // query succeeded or failed.
                vm.isExportingState.k(null, false)
            }

            2 -> {
                (target as jm.w_2).c.set(value as jm.o_2)
            }

            // The boxed number is converted with toFloat, so an Int or Long emission is accepted
            // as well.
            3 -> {
                ((target as j2_2).a as p3_2).i((value as Number).toFloat())
            }

            4 -> {
                val ctx: Fragment = target as BlackFridayPaywallFragment
                // Any PaywallEvent subtype not listed here reaches the else branch and throws
                // NoWhenBranchMatchedException.
                when (val action = value as PaywallEvent) {
                    is LaunchBillingFlow -> BillingManager.launchPurchaseFlow(
                        ctx.requireActivity(),
                        action.productId,
                        PurchaseSource.IN_APP,
                    )

                    // activity is null once the fragment is detached; in that case the close event
                    // is dropped without effect.
                    ClosePaywall -> ctx.activity?.let { activity ->
                        if (BlackFridayRepository.isPaywallActive() && activity is PremiumActivity) {
                            activity.onPaywallClose()
                        } else {
                            activity.finish()
                        }
                    }

                    OpenPrivacy -> {
                        val context = ctx.requireContext()
                        val intent =
                            Intent("android.intent.action.VIEW", Uri.parse(context.getString(R.string.privacy_policy_url)))
                        // The resolveActivity check avoids ActivityNotFoundException; when no app
                        // can view the URL the click does nothing.
                        if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
                    }

                    OpenTerms -> {
                        val context = ctx.requireContext()
                        val intent =
                            Intent("android.intent.action.VIEW", Uri.parse(context.getString(R.string.terms_of_use_url)))
                        // Same guard as the privacy link, applied to the terms URL.
                        if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            5 -> {
                val holder = target as q2.k_2
                // The call runs only on API level 34 and above; the emitted value is never read,
                // so on older versions an emission has no effect.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    a5.c_2.v(holder.a(), holder.a)
                }
            }

            6 -> {
                // ensureActive throws CancellationException if the collecting coroutine was
                // cancelled, so no value is forwarded after cancellation.
                coroutineContext.ensureActive()
                (target as rv.n_2<Any?>).emit(value)
            }

            // Accepts a single element only.
            else -> {
                val collector = target as kotlin.jvm.internal.Ref.ObjectRef<Any?>
                // The first emit finds element still identical to sv.v_2.a and replaces it; any
                // later emit finds a different reference and throws.
                if (collector.element !== sv.v_2.a) throw IllegalArgumentException("Flow has more than one element")
                collector.element = value
            }
        }
    }
}

/*
 * Logs an onboarding event and turns the remote intro's welcome products into plan items. It then
 * publishes the initial paywall state on the Main dispatcher and advances the loading indicator
 * through the remaining LoadingStep entries before clearing the processing flag. The content must
 * stay State.Paywall throughout, since the step updates cast it.
 */
package com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro

import analytics.events.Analytics
import analytics.events.OnboardingEvent
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.TwoOtherPlansPaywallViewModel.PlanItem
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.TwoOtherPlansPaywallViewModel.State
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.TwoOtherPlansPaywallViewModel.UiState.Plans
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import text.UiText.ResourceString
import java.util.Locale
import kotlin.time.Duration.Companion.milliseconds

internal suspend fun LoadWelcomePlansJob(
    viewModel: TwoOtherPlansPaywallViewModel,
    promoCode: String?
) {
    Analytics.logEvent(
        OnboardingEvent(
            "onboarding".lowercase(Locale.ROOT),
            viewModel.source,
            viewModel.getScreenName(),
            viewModel.placement
        )
    )

    // A null intro, or one without welcome, yields empty Plans and later a false freeTrialEnabled.
    val intro = TwoOtherPlansPaywallViewModel.getIntro()

    val welcome = intro?.welcome

    val trialToggleEnabled = intro?.trialToggleEnabled == true

    val plansContent = if (welcome != null) {
        // Every welcome product becomes an unselected item. Titles other than optimal and
        // most_popular, unknown ones included, get the best_value label.
        val planItems = welcome.products
            .map { plan ->
                val recommended = when (plan.title) {
                    "optimal" -> R.string.optimal
                    "most_popular" -> R.string.most_popular
                    else -> R.string.best_value
                }
                val p = viewModel.getProductInfo(plan.productId)

                PlanItem(
                    id = plan.productId,
                    price = p.price,
                    discount = null,
                    recommended = ResourceString(recommended),
                    badge = null,
                    isSelected = false,
                    details = p
                )
            }
        val freeTrialItems = mutableListOf<PlanItem>()
            // The trial list is filled only when there is a trial product and the toggle is on. It
            // then holds exactly two items, the trial product first and then the first regular
            // product, so welcome.products must be non-empty here.
            if (welcome.trialProduct != null && trialToggleEnabled) {
                val trialProduct =
                    viewModel.getProductInfo(welcome.trialProduct.productId)
                val recommended = when (welcome.trialProduct.title) {
                    "optimal" -> R.string.optimal
                    "most_popular" -> R.string.most_popular
                    else -> R.string.best_value
                }
                freeTrialItems +=
                    PlanItem(
                        id = welcome.trialProduct.productId,
                        price = trialProduct.price,
                        discount = null,
                        recommended = ResourceString(recommended),
                        badge = null,
                        isSelected = false,
                        details = trialProduct
                    )


                val proProduct =
                    viewModel.getProductInfo(welcome.products.first().productId)
                val recommended2 = when (welcome.products.first().title) {
                    "optimal" -> R.string.optimal
                    "most_popular" -> R.string.most_popular
                    else -> R.string.best_value
                }
                freeTrialItems +=
                    PlanItem(
                        id = welcome.products.first().productId,
                        price = proProduct.price,
                        discount = null,
                        recommended = ResourceString(recommended2),
                        badge = null,
                        isSelected = false,
                        details = proProduct
                    )
            }

        // The preselected id wins when present; otherwise the last product is selected, e.g.
        // preselected "x" among ids a, b gives b. An empty product list makes last() throw.
        val selectedPlan: PlanItem = planItems.firstOrNull { it.id == welcome.preselected } ?: planItems.last()

        Plans(selectedPlan.id, planItems, freeTrialItems)
    } else Plans("", emptyList())

    // True only if the toggle is on and some trial-list item reports hasTrial true. Null details
    // or a null hasTrial count as false, so a missing trial product always gives false.
    val freeTrialEnabled =
        intro?.trialToggleEnabled == true && plansContent.freeTrialItems.map { it.details?.hasTrial }.any { it == true }


    withContext(Dispatchers.Main) {
        buildPaywallStateLoading(viewModel, promoCode, intro, freeTrialEnabled, plansContent)
    }

    // Steps through the loading stages, skipping the first one.
    val steps = LoadingStep.entries.toTypedArray()
    // Index 0 is skipped. With three entries the indicator shows entries 1 and 2, each after an
    // 800 ms pause, 1.6 s in total, while a single entry means no updates.
    for (index in 1..steps.lastIndex) {
        delay(800.milliseconds)
        viewModel._uiState.update {
            it.copy(content = (it.content as State.Paywall).copy(isLoading = steps[index]))
        }
    }
    // Only isProcessing is reset here; isLoading stays on the last entry.
    withContext(Dispatchers.Main) {
        clearPaywallSelection(viewModel)
    }
}

/*
 * Opens the intro paywall. It tracks the shown event, turns the remote intro config into a plan
 * selection, and hands that selection to PaywallStateUpdater on the main thread. It then steps
 * loadingStep through the remaining LoadingStep entries and ends with ResetPaywallSelection, which
 * clears isLoading.
 */
package com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro

import analytics.events.Analytics
import analytics.events.PaywallShownEvent
import com.brilabex.garvivo.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import logging.Log
import app.ui.text.UiText
import kotlin.time.Duration.Companion.milliseconds

/**
 * @param viewModel - [TwoOtherPlansPaywallViewModel] itself, every preparation calls some methods from view model
 */
class OpenPaywallRoutine(
    private val viewModel: TwoOtherPlansPaywallViewModel,
    private val source: String?,
) {

    suspend fun run() = with(viewModel) {
        Log.info("[FL] openPaywall")
        Analytics.track(PaywallShownEvent("onboarding".lowercase(), paywallSource, paywallVariant(), paywallId))
        // A null config leads to the empty fallback plan below and hides the trial toggle.
        val data = introConfig()
        val welcome = data?.welcome
        val toggleVisible = data?.trialToggleEnabled == true
        val selection = welcome?.run {
            // Each welcome product becomes an unselected row; an unknown title such as "annual"
            // falls back to best_value.
            val plans = products.map {
                val subPrice = productPrice(it.productId)

                TwoOtherPlansPaywallViewModel.Subscription(
                    productId = it.productId,
                    price = subPrice.price,
                    subtitle = null,
                    title = UiText.ResourceString(
                        when (it.title) {
                            "optimal" -> R.string.optimal
                            "most_popular" -> R.string.most_popular
                            else -> R.string.best_value
                        }
                    ),
                    discount = null,
                    isSelected = false,
                    offerToken = subPrice
                )
            }

            val trialPlans = mutableListOf<TwoOtherPlansPaywallViewModel.Subscription>()
            // The trial pair is built only with a trial product and an enabled toggle: first the
            // trial product, then the first regular product. products must be non-empty, because
            // first() throws otherwise.
            if (trialProduct != null && toggleVisible) {
                val subPrice = productPrice(trialProduct.productId)

                trialPlans.add(
                    TwoOtherPlansPaywallViewModel.Subscription(
                        productId = trialProduct.productId,
                        price = subPrice.price,
                        subtitle = null,
                        title = UiText.ResourceString(
                            when (trialProduct.title) {
                                "optimal" -> R.string.optimal
                                "most_popular" -> R.string.most_popular
                                else -> R.string.best_value
                            }
                        ),
                        discount = null,
                        isSelected = false,
                        offerToken = subPrice
                    )
                )

                val productId = products.first().productId
                val subPrice1 = productPrice(productId)

                val title = products.first().title
                trialPlans.add(
                    TwoOtherPlansPaywallViewModel.Subscription(
                        productId = productId,
                        price = subPrice1.price,
                        subtitle = null,
                        title = UiText.ResourceString(
                            when (title) {
                                "optimal" -> R.string.optimal
                                "most_popular" -> R.string.most_popular
                                else -> R.string.best_value
                            }
                        ),
                        discount = null,
                        isSelected = false,
                        offerToken = subPrice1
                    )
                )
            }

            // Falls back to the first plan when preselected matches no product id.
            val defaultPlan = plans.find { it.productId == preselected } ?: plans.first()
            TwoOtherPlansPaywallViewModel.UiState.Plan(
                selectedProductId = defaultPlan.productId,
                products = plans,
                trialProducts = trialPlans
            )
        } ?: TwoOtherPlansPaywallViewModel.UiState.Plan(
            selectedProductId = "",
            products = emptyList()
        )

        // True if any trial row's offer has a free trial; false for an empty list.
        val showTrial = selection.trialProducts.map { it.offerToken?.hasFreeTrial == true }.any { it == true }
        // The trial is shown only when the toggle is enabled and a trial offer exists.
        val preparation = PaywallStateUpdater(
            viewModel = this@with,
            title = source,
            selection = selection,
            intro = data,
            showTrial = data?.trialToggleEnabled == true && showTrial
        )

        // The state update finishes on Dispatchers.Main before the loading steps start.
        withContext(Dispatchers.Main) {
            preparation.run()
        }

        // Step through the remaining loading stages, one every 800 ms
        val steps = LoadingStep.entries.toTypedArray()
        // Starts at index 1, so entry 0 is not set here; with three entries, steps 1 and 2 appear
        // 800 and 1600 ms after the update.
        for (index in 1..steps.lastIndex) {
            delay(800.milliseconds)
            // The cast holds because PaywallStateUpdater just installed a Paywall; any other
            // paywall value would throw.
            state.update {
                it.copy(
                    paywall = (it.paywall as TwoOtherPlansPaywallViewModel.State.Paywall).copy(
                        loadingStep = steps[index]
                    )
                )
            }
        }

        // Runs last, on the main thread, after every loading step has been shown.
        withContext(Dispatchers.Main) {
            ResetPaywallSelection(
                viewModel = this@with
            ).run()
        }
    }
}

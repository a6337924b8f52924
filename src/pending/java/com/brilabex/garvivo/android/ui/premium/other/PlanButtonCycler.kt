/*
 * Runs the opening sequence of the onboarding paywall for OtherRealMapPaywallViewModel. run first
 * logs an analytics event. On the main dispatcher it then replaces the paywall state with one
 * built from remote config. It steps requestState through the later RequestState entries at 800 ms
 * intervals and finally sets isProSelected back to false. The loop casts paywallState to Paywall,
 * so it depends on the first update having run.
 */
package com.brilabex.garvivo.android.ui.premium.other

import analytics.events.Analytics
import com.brilabex.garvivo.android.ui.premium.other.AnalyticsEvent
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import onboarding.OnboardingProConfig
import r3.ConfigValue
import v4.PrimaryButton
import java.util.Locale
import kotlin.time.Duration.Companion.milliseconds

class PlanButtonCycler(
    private val viewModel: OtherRealMapPaywallViewModel,
    private val source: String?
) {
    /**
     * Runs on the caller's dispatcher except inside the two withContext blocks, and returns only
     * after the whole sequence, about 800 ms per step.
     */
    suspend fun run() {
        val event = AnalyticsEvent(
            "onboarding".lowercase(),
            viewModel.userId,
            viewModel.phone(),
            viewModel.userName
        )
        Analytics.log(event)

        // Read once here; when it is null, base and pro are built from planFor(null).
        val otherPlansPaywall = RemoteConfigProvider.instance.otherPlansPaywall
        withContext(Dispatchers.Main) {
            viewModel.state.update { state ->
                state.copy(
                    paywallState = OtherRealMapPaywallViewModel.State.Paywall(
                        requestState = source?.let { RequestState.SendingRequest },
                        isProSelected = false,
                        configValue = ConfigValue(OnboardingProConfig.configValue()),
                        onboardingProConfiguration = OnboardingProConfig.isEnabled(),
                        proButton = OtherRealMapPaywallViewModel.buttonFor(PlanType.Pro),
                        base = viewModel.planFor(otherPlansPaywall?.base),
                        pro = viewModel.planFor(otherPlansPaywall?.pro),
                        button = RemoteConfigProvider.instance.otherPlansPaywall?.btnText.orEmpty().let { btnText ->
                            if (btnText == "Continue") {
                                PrimaryButton(App.context.getString(R.string.btn_text_continue))
                            } else if (btnText == "Claim My Offer \uD83D\uDE80") {
                                PrimaryButton(App.context.getString(R.string.claim_my_offer))
                            } else if (Locale.getDefault().language == "en" && btnText.isNotEmpty()) {
                                PrimaryButton(btnText)
                            } else {
                                PrimaryButton(App.context.getString(R.string.btn_text_continue))
                            }
                        }
                    ),
                    sourceName = source.orEmpty()
                )
            }
        }
        // Step through the remaining request states, one every 800 ms
        val values = RequestState.entries
        // The loop starts at index 1, so entry 0 is never set here. With four entries it sets
        // indices 1, 2 and 3 over 2.4 s, and with one entry the range 1..0 is empty.
        val valuesSize = values.size - 1
        for (i in 1..valuesSize) {
            // The delay comes before each update, so the first change lands 800 ms after the
            // initial state.
            delay(800.milliseconds)
            viewModel.state.update { state ->
                state.copy(
                    paywallState = (state.paywallState as OtherRealMapPaywallViewModel.State.Paywall).copy(
                        requestState = values[i]
                    )
                )
            }
        }
        // This clears any Pro selection made during the stepping, so the sequence always ends with
        // Pro unselected.
        withContext(Dispatchers.Main) {
            viewModel.state.update { state ->
                state.copy(
                    paywallState = (state.paywallState as OtherRealMapPaywallViewModel.State.Paywall).copy(
                        isProSelected = false
                    )
                )
            }
        }
    }
}

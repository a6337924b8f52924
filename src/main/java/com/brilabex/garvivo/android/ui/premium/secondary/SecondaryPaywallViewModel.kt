/*
 * Builds the secondary paywall's state once, at construction, from the remote monetize config and
 * billing data, then logs that the screen was shown. The UI reads state through uiStateFlow and
 * sends button presses to onEvent. onEvent logs each press and turns it into a side effect on
 * eventFlow. One lazily created session id is shared by the shown, skipped and clicked events, so
 * all three carry the same value for one view model.
 */
package com.brilabex.garvivo.android.ui.premium.secondary

import analytics.events.Analytics
import analytics.events.InviteSource
import analytics.events.PaywallButtonClickedEvent
import analytics.events.PaywallScreenShownEvent
import analytics.events.PaywallScreenSkippedEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing2.BillingManager
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.text.PricePeriodFormatter
import java.util.Locale
import java.util.UUID

class SecondaryPaywallViewModel() : ViewModel() {
    private val paywallTimerName = "secondary_paywall_timer"
    /**
     * First read in init when the shown event is logged, so the id stays fixed for this view
     * model's lifetime.
     */
    private val sessionId = lazy { UUID.randomUUID().toString() }
    private val uiState = MutableStateFlow(SecondaryPaywallUiState())
    val uiStateFlow = uiState.asStateFlow()
    /**
     * Side effects reach the UI only while something collects eventFlow, and receiveAsFlow gives
     * each one to a single collector.
     */
    private val eventChannel = Channel<SecondaryPaywallUiState.SideEffect>()
    val eventFlow = eventChannel.receiveAsFlow()

    init {
        PricePeriodFormatter
        // The connection runs on the IO dispatcher, off the thread running init.
        viewModelScope.launch(Dispatchers.IO) {
            BillingManager.connectBillingClient()
        }
        // The !! throws if the config has no secondary paywall entry; inside the block, productId
        // and discount come from that entry.
        val subscription = with(RemoteConfigProvider.instance.getUniversalMonetizeConfig().secondaryPaywallTimer!!) {
            val period = BillingManager.getMostExpensiveBillingPeriod(productId)
            val price = BillingManager.getFormattedPrice(productId)
            // Inflates the current price by the discount percentage, e.g. discount 20 and
            // 5,000,000 micros give 1.2 × 5,000,000 = 6,000,000 micros as the old price.
            val oldPriceMicros =
                ((100f + discount) / 100f * BillingManager.getPriceMicros(productId)).toLong()
            val oldPrice = PricePeriodFormatter.formatPrice(oldPriceMicros, price)
            val app = App.getInstance()!!
            // Pair of period length and its unit, e.g. "1 month"
            val periodParts = PricePeriodFormatter.parsePeriod(app, period)
            SecondaryPaywallUiState.Subscription(
                productId = productId,
                price = price,
                oldPrice = oldPrice,
                discount = app.getString(R.string.save_percent, discount.toString()),
                period = "${periodParts?.first} ${periodParts?.second}"

            )
        }
        // With discount 30 this formats "30%" into the percent_off string, then upper-cases it
        // with the root locale so casing does not depend on the device language.
        val title =
            App.getInstance()?.getString(R.string.percent_off, "${RemoteConfigProvider.instance.getUniversalMonetizeConfig().secondaryPaywallTimer?.discount}%")!!.uppercase(Locale.ROOT)
        // Sets both fields in one update; isPremium keeps its default false.
        uiState.update {
            it.copy(subscription = subscription, title = title)
        }
        Analytics.logEvent(
            PaywallScreenShownEvent(
                InviteSource.UNDEFINE.toSource().lowercase(Locale.ROOT),
                paywallTimerName,
                sessionId.value
            )
        )
    }

    /**
     * Every branch logs with the undefined invite source lowercased and the shared session id.
     */
    fun onEvent(event: SecondaryPaywallUiState.UiEvent) {
        val session = sessionId
        val channel = eventChannel
        when (event) {
            is SecondaryPaywallUiState.UiEvent.Skip -> {
                Analytics.logEvent(
                    PaywallScreenSkippedEvent(
                        InviteSource.UNDEFINE.toSource().lowercase(Locale.ROOT),
                        paywallTimerName,
                        session.value
                    )
                )
                // Sent after the skip is logged; the collector then asks the host activity to
                // close the paywall.
                channel.trySend(SecondaryPaywallUiState.SideEffect.Close)
            }

            is SecondaryPaywallUiState.UiEvent.Continue -> {
                // init always sets subscription before any event can arrive, so this runs for
                // every Continue press.
                uiState.value.subscription?.let { data ->
                    channel.trySend(
                        SecondaryPaywallUiState.SideEffect.LaunchBillingFlow(
                            data.productId
                        )
                    )
                    // The click is logged after the billing side effect is offered, tagged with
                    // the button name "continue".
                    Analytics.logEvent(
                        PaywallButtonClickedEvent(
                            InviteSource.UNDEFINE.toSource().lowercase(Locale.ROOT),
                            paywallTimerName,
                            session.value,
                            buttonName = "continue"
                        )
                    )
                }
            }
        }
    }


}

/*
 * Takes each purchase list from the billing flow and reattaches purchases to the view model's
 * upsell items. If the item whose id matches the view model's pendingProductId now has a purchase,
 * it consumes that purchase and closes the screen. It reads and writes the view model's uiState
 * and pendingProductId directly.
 */
package app.onboarding.compose

import androidx.lifecycle.viewModelScope
import app.billing.BillingManager
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.consumePurchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import upsell.OnboardingState

class PurchaseCollector(private val viewModel: UpsellViewModel) : FlowCollector<List<Purchase>> {
    override suspend fun emit(value: List<Purchase>) {
        val list = viewModel.uiState.value.items.map {
            // Matches on a purchase's first product id only. An item with no match gets null,
            // which clears any purchase an earlier emission set.
            val purchase = value.firstOrNull { p -> p.products.first() == it.productId }
            OnboardingState.Item(
                productId = it.productId,
                titleRes = it.titleRes,
                iconRes = it.iconRes,
                price = it.price,
                strikePrice = it.strikePrice,
                discountPercent = it.discountPercent,
                featureType = it.featureType,
                purchase = purchase,
            )
        }
        viewModel.uiState.update { uiState ->
            uiState.copy(items = list)
        }

        // Consume the purchase of the product that is waiting for it, then close
        val item = list.firstOrNull { it.purchase != null && it.productId == viewModel.pendingProductId }
        if (item != null) {
            // Cleared before launching, so a later emission that still holds the same purchase
            // does not consume it again.
            viewModel.pendingProductId = ""
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.uiState.update { it.copy(isLoading = true) }
                val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(item.purchase!!.purchaseToken).build()
                BillingManager.billingClient.consumePurchase(consumeParams)
                // Runs only after the suspending consumePurchase call returns. isLoading is not
                // reset along this path.
                viewModel.onCloseClicked()
            }
        }
    }
}

/*
 * Collects billing purchase lists for a PaywallViewModel. Each emission pairs purchases with the
 * offered products and writes the result to state. If the product awaiting purchase now has one,
 * it is consumed in the background before the view model is notified.
 */
package paywall2

import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.consumePurchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Attaches purchases to the offered products and consumes the one bought from this paywall.
class PurchasesCollector(private val viewModel: PaywallViewModel) : FlowCollector<List<Purchase>> {

    override suspend fun emit(value: List<Purchase>) {
        val state = viewModel.state
        val products = state.value.products.map { product ->
            val purchase = value.firstOrNull { it.products.firstOrNull() == product.productId }
            product.copy(purchase = purchase)
        }
        state.update { it.copy(products = products) }
        val purchasedProduct = products.firstOrNull {
            it.purchase != null && it.productId == viewModel.pendingProductId
        }
        if (purchasedProduct != null) {
            // Cleared before launching, so a repeat emission of the same purchase does not start a
            // second consume.
            viewModel.pendingProductId = ""
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.state.update { it.copy(isLoading = true) }
                val purchaseToken = purchasedProduct.purchase!!.purchaseToken
                val params = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
                viewModel.billingManager.billingClient.consumePurchase(params)
                // Called only after consumePurchase returns, still on the IO dispatcher.
                viewModel.onPurchaseConsumed()
            }
        }
    }
}

package app.billing

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the purchases that are in the purchased state.
class PurchasedFilter(val delegate: FlowCollector<Any?>) : FlowCollector<Any?> {
    /**
     * A value that is not a List throws ClassCastException. Purchases in other states are dropped,
     * and an empty list is still passed on.
     */
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val purchases = value as List<Purchase>
        val filtered = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        delegate.emit(filtered)
    }
}

/*
 * Sends each emitted purchase list downstream with only PURCHASED entries kept; values must be
 * lists of Purchase.
 */
package billing2

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.FlowCollector

class PurchaseStateFilter(val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit((value as List<Purchase>).filter { purchase ->
            purchase.purchaseState == Purchase.PurchaseState.PURCHASED
        })
    }
}

/*
 * Wraps a PurchaseEventService in a single field that Java reads directly.
 */
package app.dispatch5

import com.brilabex.garvivo.android.network.services.PurchaseEventService

class PurchaseEventHolder(@JvmField val purchaseEventService: PurchaseEventService)

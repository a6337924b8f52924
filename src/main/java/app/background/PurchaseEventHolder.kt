/*
 * Wraps a single PurchaseEventService in a public read-only property and adds no behavior.
 */
package app.background

import com.brilabex.garvivo.android.network.services.PurchaseEventService

class PurchaseEventHolder(val service: PurchaseEventService)

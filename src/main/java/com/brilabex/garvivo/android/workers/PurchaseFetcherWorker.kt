package com.brilabex.garvivo.android.workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import billing2.BillingManager
import com.facebook.applinks.b_2
import com.google.common.util.concurrent.ListenableFuture

class PurchaseFetcherWorker(context: Context, params: WorkerParameters) : ListenableWorker(context, params) {
    /**
     * WorkManager calls startWork on the main thread and treats the returned future as this work's
     * result.
     */
    override fun startWork(): ListenableFuture<Result> {
        return b_2.y {
            executeStartWork()
        }
    }

    private fun executeStartWork() {
        // A worker's process may not have connected the store yet; connecting queries the purchases itself.
        if (BillingManager.billingClient.isReady) BillingManager.queryExistingPurchases() else BillingManager.connectBillingClient()
    }
}

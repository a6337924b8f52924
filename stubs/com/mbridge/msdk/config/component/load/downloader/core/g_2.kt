// Stand-in for the Mintegral ad SDK internals (com.mbridge.msdk, minified names): the downloader waiting for a record
// from the database; a hands the record over and releases the waiting thread.
package com.mbridge.msdk.config.component.load.downloader.core

import com.mbridge.msdk.config.component.load.downloader.database.b_2
import java.util.concurrent.CountDownLatch

class g_2 {
    @Volatile @JvmField var record: b_2? = null

    companion object {
        @JvmStatic fun a(downloader: g_2, latch: CountDownLatch, record: b_2) {
            downloader.record = record
            latch.countDown()
        }
    }
}

// Stand-in for ExoPlayer's DownloadService: a plain service with its per-class helper map (minified field e).
package com.google.android.exoplayer2.offline

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class DownloadService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        /** Download manager helpers by service class. */
        @JvmField
        val e = HashMap<Class<out DownloadService>, Any>()
    }
}

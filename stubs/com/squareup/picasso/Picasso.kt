// Stand-in for Picasso (com.squareup.picasso:picasso, an AAR): the app only builds and sets its singleton.
package com.squareup.picasso

import android.content.Context
import android.graphics.Bitmap
import okhttp3.OkHttpClient

class OkHttp3Downloader(val client: OkHttpClient)

class Picasso private constructor(val context: Context, val downloader: OkHttp3Downloader?, val defaultBitmapConfig: Bitmap.Config?) {
    class Builder(context: Context) {
        private val context = context.applicationContext
        private var downloader: OkHttp3Downloader? = null

        private var bitmapConfig: Bitmap.Config? = null

        fun downloader(downloader: OkHttp3Downloader) = apply { this.downloader = downloader }

        fun defaultBitmapConfig(config: Bitmap.Config) = apply { bitmapConfig = config }

        /**
         * Picasso makes a default downloader when none is set; this stub leaves it null.
         */
        fun build() = Picasso(context, downloader, bitmapConfig)
    }

    companion object {
        private var singleton: Picasso? = null

        @JvmStatic
        @Synchronized
        fun setSingletonInstance(picasso: Picasso) {
            check(singleton == null) { "Singleton instance already exists." }
            singleton = picasso
        }
    }
}

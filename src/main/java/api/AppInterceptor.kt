/*
 * OkHttp interceptor whose behaviour is picked once by mode. Mode 0 rewrites each outgoing request
 * to add a JSON Content-Type and a User-Agent built from ImageUtils fields, the Android release,
 * SDK level and default locale. Any other mode passes the request through unchanged and reads the
 * X-ServerTime reply header to keep ContentRenderer.serverTimeOffset, in seconds, up to date.
 */
package api

import clock.ServerClock as ContentRenderer
import android.os.Build
import com.brilabex.garvivo.android.utils.ImageUtils
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

class AppInterceptor(val mode: Int) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return if (mode == 0) {
            val original = chain.request()
            val userAgent = "Family " + ImageUtils.cachedLabel + "/" +
                ImageUtils.count +
                " (Android " + Build.VERSION.RELEASE +
                "; SDK " + Build.VERSION.SDK_INT +
                "; ; " + Locale.getDefault() + ")"
            chain.proceed(
                original.newBuilder()
                    .addHeader("Content-Type", "application/json")
                    .addHeader("User-Agent", userAgent)
                    .build(),
            )
        } else {
            val response = chain.proceed(chain.request())
            val serverTimeHeader = response.header("X-ServerTime")
            if (serverTimeHeader != null) {
                try {
                    // The header is in seconds, so the local clock is cut to seconds too. For
                    // example, header 1000050 with a local clock of 1000000000 ms gives an offset
                    // of 50, which is kept, while a difference of 20 becomes 0.
                    var offset = (Integer.parseInt(serverTimeHeader) - System.currentTimeMillis() / 1000).toInt()
                    // Drift of up to 30 seconds counts as in sync.
                    if (Math.abs(offset) <= 30) {
                        offset = 0
                    }
                    // The shared offset is written only when it changes. A non-numeric header
                    // throws NumberFormatException, which is swallowed, so the previous offset
                    // stays.
                    if (offset != ContentRenderer.serverTimeOffset) {
                        ContentRenderer.serverTimeOffset = offset
                    }
                } catch (e: Exception) {
                }
            }
            response
        }
    }
}

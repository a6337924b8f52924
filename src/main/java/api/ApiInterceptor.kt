package api

import android.os.Build
import clock.ServerClock
import com.brilabex.garvivo.android.utils.AppInfo
import logging.Logger
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale
import kotlin.math.abs

/**
 * Works as one of two OkHttp interceptors, picked by kind. Kind 0 adds JSON and User-Agent headers
 * to outgoing requests. Any other value reads X-ServerTime from responses and stores the device's
 * clock offset in ServerClock.offset, which is shared across all requests.
 */
class ApiInterceptor(val kind: Int) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    when (kind) {
      0 -> {
        val agent = "Family ${AppInfo.versionName}/${AppInfo.versionCode} (Android ${Build.VERSION.RELEASE}; SDK ${Build.VERSION.SDK_INT}; ; ${Locale.getDefault()})"
        val request = chain.request().newBuilder()
            .addHeader("Content-Type", "application/json")
            .addHeader("User-Agent", agent)
            .build()

        return chain.proceed(request)
      }

      else -> {
        val response = chain.proceed(chain.request())
        val serverTime = response.header("X-ServerTime")

        if (serverTime != null) {
          try {
            // X-ServerTime is read as Unix seconds, so a server at 1000100 and a device at 1000000
            // gives diff 100. A header that is not an integer throws, and the empty catch leaves
            // the offset unchanged.
            var diff = (serverTime.toInt() - System.currentTimeMillis() / 1000).toInt()

            // Small differences are ignored
            if (abs(diff) <= 30) diff = 0

            // The offset is logged and written only when it changes, so a steady offset is not
            // logged on every response.
            if (diff != ServerClock.offset) {
              Logger.log("Device is off from server by $diff seconds")

              ServerClock.offset = diff
            }
          } catch (e: Exception) {
          }
        }

        return response
      }
    }
  }
}

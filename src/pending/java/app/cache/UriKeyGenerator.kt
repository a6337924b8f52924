/*
 * Builds cache keys for URIs. Resource-scheme URIs get a suffix taken from the current
 * configuration, so one resource gets different keys in light and dark themes. Any other URI is
 * keyed by its string form.
 */
package app.cache

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import ua.ClickListenerAdapter
import ya.BitmapConfigs

class UriKeyGenerator : KeyGenerator<Uri> {
    override fun generateKey(data: Uri, adapter: ClickListenerAdapter): String {
        return if (ContentResolver.SCHEME_ANDROID_RESOURCE == data.scheme) {
            val configuration = adapter.context.resources.configuration
            val configs: Array<Bitmap.Config> = BitmapConfigs.supportedConfigs
            // Only the night-mode bits of the UI mode go into the key.
            "$data-${configuration.uiMode and 0x30}"
        } else {
            data.toString()
        }
    }
}

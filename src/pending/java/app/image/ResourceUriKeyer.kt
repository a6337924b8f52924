/*
 * Builds cache keys from Uri models, giving android.resource Uris a suffix with the current
 * night-mode bits so day and night variants get separate keys.
 */
package app.image

import android.content.res.Configuration
import android.net.Uri
import app.request.RequestContext

/**
 * A [CacheKeyFactory] which supports night mode for android.resource Uris
 */
class ResourceUriKeyer : CacheKeyFactory {

    override fun cacheKey(model: Any, requestContext: RequestContext): String {
        val uri = model as Uri

        if (uri.scheme != "android.resource") {
            return uri.toString()
        }

        // Only the night bits of uiMode are kept, so a night-mode device ends the key with -32 and
        // a day-mode one with -16.
        val currentNightMode = requestContext.context.resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK
        return "$uri-$currentNightMode"
    }

}

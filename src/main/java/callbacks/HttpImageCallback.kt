package callbacks

import clock.ServerClock
import com.brilabex.garvivo.android.views.HttpImageView
import common.AppGlobals
import imageloader.Callback
import logging.Logger

/**
 * Told when an HttpImageView's image has loaded: notes the time for the view's URL and lets the
 * view's owner redraw (a map pin re-renders its marker).
 */
class HttpImageCallback(private val view: HttpImageView) : Callback {
    override fun onSuccess() {
        view.url?.let { AppGlobals.setCachedImageTime(it, System.currentTimeMillis() / 1000 + ServerClock.offset) }
        view.callback?.updatePin()
    }

    override fun onError(e: Exception) {
        Logger.logDebug("HttpImageView: cannot load " + view.url + ": " + e.message)
    }
}

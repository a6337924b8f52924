package app.ads2

import com.applovin.mediation.ads.MaxAdView

/**
 * The map banner, held across dashboards: its view, loaded once MAX answers with an ad, and
 * onLoaded, which then shows its container. The dashboard clears it when it is destroyed.
 */
object BannerState {
    var adView: MaxAdView? = null
    var loaded = false
    /** loaded, under the name the other copy of the banner listener (app.ads) sets. */
    @set:JvmName("setIsLoaded") var isLoaded: Boolean
        get() = loaded
        set(value) { loaded = value }
    var onLoaded: (() -> Unit)? = null
}

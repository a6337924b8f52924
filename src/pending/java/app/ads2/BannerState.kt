package app.ads2

/**
 * The map banner: loaded once MAX answers with an ad; onLoaded then shows its container.
 */
object BannerState {
    var loaded = false
    var onLoaded: (() -> Unit)? = null
}

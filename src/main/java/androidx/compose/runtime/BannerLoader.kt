package androidx.compose.runtime

import android.app.Activity
import android.view.ViewGroup
import app.ads2.AppLovinBannerListener
import app.ads2.BannerState
import com.applovin.mediation.ads.MaxAdView

/**
 * Loads the map banner into its container. It runs at once, or AdGate keeps it until the
 * AppLovin SDK has initialized. onLoaded shows the container once an ad arrives.
 */
class BannerLoader(
    val activity: Activity,
    val container: ViewGroup,
    val adUnitId: String,
    val onLoaded: () -> Unit,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        BannerState.onLoaded = onLoaded
        val adView = MaxAdView(adUnitId, activity)
        BannerState.adView = adView
        adView.setListener(AppLovinBannerListener())
        container.addView(adView)
        adView.loadAd()
    }
}

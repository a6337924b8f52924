package analytics.events

import com.appsflyer.AppsFlyerConversionListener

/**
 * Install attribution: an invite in the conversion data starts the invite flow; anything else
 * settles the start state as NONE.
 */
class ConversionDataListener(private val tracker: AppsFlyerAnalytics) : AppsFlyerConversionListener {
    override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
        if (conversionData == null || !tracker.parseInviteByPhone(conversionData)) {
            if (!tracker.conversions.isTransitionStarted()) tracker.conversions.onNext(InviteState.NONE)
        }
    }

    override fun onConversionDataFail(errorMessage: String?) {
        if (!tracker.conversions.isTransitionStarted()) tracker.conversions.onNext(InviteState.NONE)
    }

    override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
        attributionData?.let { tracker.parseInviteByPhone(it) }
    }

    override fun onAttributionFailure(errorMessage: String?) = Unit
}

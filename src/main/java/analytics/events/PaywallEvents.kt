/*
 * Builds paywall, onboarding-paywall and rewarded-video events, each a fixed event name plus a
 * property map built by params and sent to AppsFlyer and Amplitude. Seven classes share
 * "paywall_screen_clicked" and five share "paywall_screen_shown"; they differ only in which
 * property keys they fill, so the keys, not the class, tell reports apart. Arguments of type Any
 * are turned into strings, and null ones stay null in the map.
 */
package analytics.events

/**
 * Every event in this file uses this destination set, so none of them reaches Firebase.
 */
private val toAppsFlyerAndAmplitude = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)

/**
 * Each value becomes its toString, a null stays null, and a repeated key keeps its last pair; for
 * example ("count" to 3, "id" to null) gives {count="3", id=null}.
 */
private fun params(vararg pairs: Pair<String, Any?>): Map<String, String?> =
    pairs.associate { (key, value) -> key to value?.toString() }

/** A subscription paywall was shown: its type, where, the paywall session and the platform. */
class AnalyticsOpen(pwType: String, placement: String, sessionId: String, platform: String) : AnalyticsEvent(
    "paywall_screen_shown",
    params("pw_type" to pwType, "placement" to placement, "session_id" to sessionId, "platform" to platform),
    toAppsFlyerAndAmplitude
)

/** A plan was chosen on a paywall. */
class AnalyticsSelect(pwType: String, placement: String, sessionId: String, productId: String, platform: String) :
    AnalyticsEvent(
        "paywall_plan_selected",
        params(
            "pw_type" to pwType, "placement" to placement, "session_id" to sessionId,
            "product_id" to productId, "platform" to platform
        ),
        toAppsFlyerAndAmplitude
    )

/** Continue was pressed on the locker paywall. */
class PaywallContinueEvent(pwType: String, placement: String, sessionId: String, platform: String, answer: String) :
    AnalyticsEvent(
        "paywall_screen_clicked",
        params(
            "pw_type" to pwType, "placement" to placement, "session_id" to sessionId,
            "platform" to platform, "answer" to answer
        ),
        toAppsFlyerAndAmplitude
    )

/** A paywall with a variant and session was shown. */
class PaywallScreenShownEvent(source: String, placement: String, sessionId: Any?) : AnalyticsEvent(
    "paywall_screen_shown",
    params("pw_type" to source, "placement" to placement, "session_id" to sessionId),
    toAppsFlyerAndAmplitude
)

/**
 * The screen argument is reported as placement and the action as answer; no session id is sent.
 */
class PaywallScreenContinuedEvent(source: String, screen: String, variant: String, action: String) : AnalyticsEvent(
    "paywall_screen_clicked",
    params("pw_type" to source, "placement" to screen, "variant" to variant, "answer" to action),
    toAppsFlyerAndAmplitude
)

/**
 * The button name is sent as the answer, and a session id of any type is turned into a string, so
 * 42 becomes "42".
 */
class PaywallButtonClickedEvent(source: String, placement: String, sessionId: Any?, buttonName: String) :
    AnalyticsEvent(
        "paywall_screen_clicked",
        params("pw_type" to source, "placement" to placement, "session_id" to sessionId, "answer" to buttonName),
        toAppsFlyerAndAmplitude
    )

/**
 * Unlike the other shown events, it carries source and paywall_id and no placement.
 */
class PaywallShownEvent(pwType: String, source: Any?, variant: Any?, paywallId: Any?) : AnalyticsEvent(
    "paywall_screen_shown",
    params("pw_type" to pwType, "source" to source, "variant" to variant, "paywall_id" to paywallId),
    toAppsFlyerAndAmplitude
)

/** The onboarding paywall's plans were loaded and shown. */
class OnboardingEvent(pwType: String, source: Any?, screenName: Any?, placement: Any?) : AnalyticsEvent(
    "paywall_screen_shown",
    params("pw_type" to pwType, "source" to source, "screen_name" to screenName, "placement" to placement),
    toAppsFlyerAndAmplitude
)

/**
 * sessionId defaults to null, so callers that leave it out still send a session_id key with a null
 * value.
 */
class ScreenViewEvent(source: String, screen: Any?, detail: Any?, sessionId: Any? = null) : AnalyticsEvent(
    "paywall_screen_shown",
    params("pw_type" to source, "placement" to screen, "variant" to detail, "session_id" to sessionId),
    toAppsFlyerAndAmplitude
)

/**
 * Reports the chosen product with the variant but no session id.
 */
class OfferClickEvent(source: String, screen: String, detail: String, productId: String) : AnalyticsEvent(
    "paywall_screen_clicked",
    params("pw_type" to source, "placement" to screen, "variant" to detail, "product_id" to productId),
    toAppsFlyerAndAmplitude
)

/**
 * purchaseSource goes under source and screenName under screen_name, next to placement.
 */
class ContinueClickEvent(pwType: String, screen: String, screenName: String, purchaseSource: Any?, answer: String) :
    AnalyticsEvent(
        "paywall_screen_clicked",
        params(
            "pw_type" to pwType, "placement" to screen, "screen_name" to screenName,
            "source" to purchaseSource, "answer" to answer
        ),
        toAppsFlyerAndAmplitude
    )

/**
 * Uses the same keys as ContinueClickEvent, with the answer fixed to "watch_ad".
 */
class WatchClickEvent(pwType: String, screen: String, screenName: String, purchaseSource: Any?) : AnalyticsEvent(
    "paywall_screen_clicked",
    params(
        "pw_type" to pwType, "placement" to screen, "screen_name" to screenName,
        "source" to purchaseSource, "answer" to "watch_ad"
    ),
    toAppsFlyerAndAmplitude
)

/**
 * The only event here named paywall_link_clicked; the referer is sent as source and the element id
 * as answer.
 */
class LinkClickEvent(pwType: String, placement: String, referer: Any?, elementId: Any?, session: Any?) : AnalyticsEvent(
    "paywall_link_clicked",
    params("pw_type" to pwType, "placement" to placement, "source" to referer, "answer" to elementId, "session_id" to session),
    toAppsFlyerAndAmplitude
)

/** Find was pressed on the phone entry of an onboarding paywall. */
class FindPhoneEvent(session: Any?, placement: Any?, answer: Any?, question: Any?, selectedAnswer: Any?, screenType: String) :
    AnalyticsEvent(
        "find_phone_clicked",
        params(
            "session_id" to session, "placement" to placement, "answer" to answer, "question" to question,
            "selected_answer" to selectedAnswer, "screen_type" to screenType
        ),
        toAppsFlyerAndAmplitude
    )

/**
 * Sends the user id as a property of its own, user_id.
 */
class RewardedVideoClickEvent(pwType: String, screenName: Any?, userId: Any?, sessionId: Any?) : AnalyticsEvent(
    "rewarded_video_clicked",
    params("pw_type" to pwType, "screen_name" to screenName, "user_id" to userId, "session_id" to sessionId),
    toAppsFlyerAndAmplitude
)

/**
 * The pressed button's id is reported as the answer, next to the user and session ids.
 */
class OnboardingPurchaseClickEvent(pwType: String, screenName: Any?, userId: Any?, sessionId: Any?, buttonId: Any?) :
    AnalyticsEvent(
        "paywall_screen_clicked",
        params(
            "pw_type" to pwType, "screen_name" to screenName, "user_id" to userId,
            "session_id" to sessionId, "answer" to buttonId
        ),
        toAppsFlyerAndAmplitude
    )

/*
 * Defines the sealed base type for app analytics events, along with a set of concrete events
 * nested inside it. Each event is an immutable bundle of three parts: a name, a String-to-String
 * property map and the set of providers it is meant for. Nothing here sends data; other code only
 * reads the three public properties. Subclasses fix all three values in their constructor calls
 * and turn typed arguments such as Booleans and Ints into strings. Because the class is sealed,
 * every direct subclass must sit in this package and module, so a when over AnalyticsEvent can be
 * exhaustive.
 */
package app.analytics.events

import analytics.events.AnalyticsProvider

/**
 * Every subclass shown here binds to this primary constructor, because it is the most specific
 * match both for a positional Map<String, String> and for a named destinations argument. The
 * unused trailing parameters on the two secondary constructors are needed: without them, all three
 * constructors would erase to the same JVM signature. Through a secondary form, a property such as
 * "a" to null becomes "a" to "", and a null eventProperties becomes an empty map. If destinations
 * is left out, the event targets every AnalyticsProvider constant.
 */
sealed class AnalyticsEvent(
    val name: String,
    val properties: Map<String, String> = emptyMap(),
    val destinations: Set<AnalyticsProvider> = AnalyticsProvider.values().toSet(),
) {

    /** The form the event files in this package call: params and providers by name; a null value is sent as "". */
    constructor(
        name: String,
        params: Map<String, String?> = emptyMap(),
        providers: Set<AnalyticsProvider>,
        @Suppress("UNUSED_PARAMETER") byName: Unit = Unit,
    ) : this(name, params.mapValues { it.value ?: "" }, providers)

    /** The same with the properties named eventProperties, or none (null). */
    constructor(
        name: String,
        eventProperties: Map<String, String?>?,
        providers: Set<AnalyticsProvider>,
        @Suppress("UNUSED_PARAMETER") withNullable: Boolean = true,
    ) : this(name, eventProperties.orEmpty().mapValues { it.value ?: "" }, providers)

    /**
     * Nested subclasses are plain, not inner, classes, so callers refer to them as
     * AnalyticsEvent.MyQrCodeShownEvent and so on; this one carries only ob_type.
     */
    class MyQrCodeShownEvent(obType: String) :
        AnalyticsEvent("my_qrcode_shown", mapOf("ob_type" to obType), setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))

    class ScanQrClickedEvent(obType: String, answer: String) :
        AnalyticsEvent("scan_qr_clicked", mapOf("ob_type" to obType, "answer" to answer), setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))

    /**
     * The trigger value comes from isFirst: true gives "first" and false gives "popup". For
     * example, EnterPhoneClickedEvent("x", "yes", false) sends ob_type=x, answer=yes and
     * trigger=popup.
     */
    class EnterPhoneClickedEvent(obType: String, answer: String, isFirst: Boolean) :
        AnalyticsEvent("enter_phone_clicked", mapOf("ob_type" to obType, "answer" to answer, "trigger" to if (isFirst) "first" else "popup"), setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))

    /**
     * Uses the same isFirst-to-trigger mapping as EnterPhoneClickedEvent, so the shown and clicked
     * events for the same step report matching trigger values.
     */
    class EnterPhoneShownEvent(obType: String, isFirst: Boolean) :
        AnalyticsEvent("enter_phone_shown", mapOf("ob_type" to obType, "trigger" to if (isFirst) "first" else "popup"), setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))

    class JoinCircleScreenShownEvent(obType: String) :
        AnalyticsEvent("join_circle_screen_shown", mapOf("ob_type" to obType), setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))

    class JoinCircleScreenClickedEvent(answer: String, obType: String) :
        AnalyticsEvent("join_circle_screen_clicked", mapOf("answer" to answer, "ob_type" to obType), setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))

    /**
     * The property map holds only strings, so quantity is converted with toString; for example, 3
     * is stored as "3" under the key quantity.
     */
    class ZoneAddedEvent(quantity: Int) :
        AnalyticsEvent("zone_added", mapOf("quantity" to quantity.toString()), setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))

    class WhereYouScreenPopupClickEvent(answer: String) :
        AnalyticsEvent("where_you_screen_popup_click", mapOf("answer" to answer), setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))

    /**
     * This event takes no arguments but is still a class rather than an object, so every use
     * creates a new instance; it passes no properties.
     */
    class FeedbackFormScreenShownEvent :
        AnalyticsEvent("feedback_form_screen_shown", destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))

    class FeedbackFormScreenClickedEvent(answer: String) :
        AnalyticsEvent("feedback_form_screen_clicked", mapOf("answer" to answer), setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))

    class FeedbackFormClickedEvent(placement: String) :
        AnalyticsEvent("feedback_form_clicked", mapOf("placement" to placement), setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))

    /**
     * Leaves out destinations, so it falls back to the primary default and targets every
     * AnalyticsProvider constant rather than only AppsFlyer and Amplitude; it has no properties.
     */
    class FeedbackFormProvideFailedEvent :
        AnalyticsEvent("feedback_form_provide_failed")

    class FeedbackFormProvidedEvent :
        AnalyticsEvent("feedback_form_provided", destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))

    /**
     * The constructor argument named answer is stored under the property key count.
     */
    class GroupMembersAddedEvent(answer: String) :
        AnalyticsEvent("group_members_added", mapOf("count" to answer), setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))

    /**
     * Passes the id through unchanged under push_id, the same key that PushSentEvent uses.
     */
    class PushOpenedEvent(id: String) :
        AnalyticsEvent("push_opened", mapOf("push_id" to id), setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))

    class PushSentEvent(id: String) :
        AnalyticsEvent("push_sent", mapOf("push_id" to id), setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))

    class MenuBarShownEvent(obType: String) :
        AnalyticsEvent("menu_bar_shown", mapOf("ob_type" to obType), setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))

    class MenuBarClickedEvent(obType: String, answer: String) :
        AnalyticsEvent("menu_bar_clicked", mapOf("ob_type" to obType, "answer" to answer), setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))

    class CheckInClickedEvent(answer: String) :
        AnalyticsEvent("check_in_clicked", mapOf("answer" to answer), setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))

    class MainScreenLetsFindPopupClickedEvent(obType: String) :
        AnalyticsEvent("main_screen_letsfindpopup_clicked", mapOf("ob_type" to obType), setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))

    class GiftPopupClickedEvent(obType: String) :
        AnalyticsEvent("gift_popup_clicked", mapOf("ob_type" to obType), setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))

    class GiftPopupShownEvent(obType: String) :
        AnalyticsEvent("gift_popup_shown", mapOf("ob_type" to obType), setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))

    class SurprisePopupShownEvent(obType: String) :
        AnalyticsEvent("surprise_popup_shown", mapOf("ob_type" to obType), setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))

    /**
     * Sends the event name surprise_popup_clicked together with ob_type and answer.
     */
    class SurpriseSpopupClickedEvent(obType: String, answer: String) :
        AnalyticsEvent("surprise_popup_clicked", mapOf("ob_type" to obType, "answer" to answer), setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))

    /**
     * Sends the event name closed2background with the given placement string.
     */
    class ClosedToBackgroundEvent(placement: String) :
        AnalyticsEvent("closed2background", mapOf("placement" to placement), setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))
}

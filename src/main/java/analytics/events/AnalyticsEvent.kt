/*
 * Defines the closed set of analytics events the app can report, each being a fixed event name, a
 * map of string properties and the set of providers that should receive it. Each subclass fixes
 * its name at construction and turns its constructor arguments into the properties map, so a
 * sender only needs to read the three base fields. Most events limit delivery to APPS_FLYER and
 * AMPLITUDE, and any event that leaves out destinations falls back to every AnalyticsProvider
 * entry. More subclasses are declared top-level in the same package, which a sealed class permits
 * within one package and module.
 */
package analytics.events

/**
 * Property values may be null, as with a missing push id. The destinations default is built from
 * all AnalyticsProvider entries, so an event that omits it reaches every entry the enum has.
 */
sealed class AnalyticsEvent(
    val eventName: String,
    val properties: Map<String, String?> = emptyMap(),
    val destinations: Set<AnalyticsProvider> = AnalyticsProvider.entries.toSet()
) {
    /**
     * answer is sent verbatim under "answer", and its value is not checked here.
     */
    class CheckInClickedEvent(answer: String) : AnalyticsEvent(
        eventName = "check_in_clicked",
        properties = mapOf("answer" to answer),
        destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
    )

    /**
     * The name sent is the literal "closed2background". Class names play no part in what providers
     * receive.
     */
    class ClosedToBackgroundEvent(
        placement: String
    ) : AnalyticsEvent(
        eventName = "closed2background",
        properties = mapOf("placement" to placement),
        destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
    )

    /**
     * Plain holder class used as a namespace. It is not itself an AnalyticsEvent, and its nested
     * events are referenced as AnalyticsEvent.BlackFridayEvents.X.
     */
    class BlackFridayEvents {
        /**
         * Shares the name "push_opened" with PushOpenedNotificationEvent, so only "campaign" =
         * "black_friday" and the extra "action" key tell the two apart. A null pushId is kept as a
         * null value under "push_id".
         */
        class BlackFridayPushOpenedEvent(
            pushId: String?, action: String
        ) : AnalyticsEvent(
            eventName = "push_opened",
            properties = mapOf(
                "campaign" to "black_friday",
                "push_id" to pushId,
                "action" to action
            ),
            destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
        )

        /**
         * Unlike the opened event, pushId here cannot be null.
         */
        class BlackFridayPushReceivedEvent(pushId: String) : AnalyticsEvent(
            eventName = "push_received",
            properties = mapOf("campaign" to "black_friday", "push_id" to pushId),
            destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
        )

        /**
         * state is forwarded unchanged. The clicked event below builds the same map under a
         * different name.
         */
        class BlackFridayBannerShownEvent(
            state: String
        ) : AnalyticsEvent(
            eventName = "bf_banner_shown",
            properties = mapOf("state" to state),
            destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
        )

        class BlackFridayBannerClickedEvent(
            state: String
        ) : AnalyticsEvent(
            eventName = "bf_banner_clicked",
            properties = mapOf("state" to state),
            destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
        )

        /**
         * All three paywall events build their properties through buildParams, so they carry the
         * same four keys with pw_type fixed to "black_friday".
         */
        class PaywallScreenSkippedEvent(
            placement: String,
            source: String,
            obType: String
        ) : AnalyticsEvent(
            eventName = "paywall_screen_skipped",
            properties = BlackFridayEvents.buildParams(placement, source, obType),
            destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
        )

        class PaywallScreenShownEvent(
            placement: String,
            source: String,
            obType: String
        ) : AnalyticsEvent(
            eventName = "paywall_screen_shown",
            properties = BlackFridayEvents.buildParams(placement, source, obType),
            destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
        )

        /**
         * Adding a pair returns a new map with "answer" = "continue" placed after the four shared
         * keys. For example, placement "home", source "push" and obType "a" give placement,
         * pw_type, source, ob_type and answer. If buildParams had an "answer" key, this pair would
         * overwrite it.
         */
        class PaywallScreenClickedEvent(
            placement: String,
            source: String,
            obType: String
        ) : AnalyticsEvent(
            eventName = "paywall_screen_clicked",
            properties = BlackFridayEvents.buildParams(placement, source, obType) +
                    ("answer" to "continue"),
            destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
        )

        companion object {
            // It is called inside the superclass constructor arguments of the paywall events,
            // where no instance exists yet, so it has to sit in the companion. Its key order is
            // placement, pw_type, source, ob_type.
            fun buildParams(placement: String, source: String, obType: String) = mapOf(
                "placement" to placement,
                "pw_type" to "black_friday",
                "source" to source,
                "ob_type" to obType
            )
        }
    }

    /**
     * trigger is derived from isFirst: true sends "first" and false sends "popup".
     * EnterPhoneShownEvent uses the same mapping.
     */
    class EnterPhoneClickedEvent(
        obType: String,
        answer: String,
        isFirst: Boolean
    ) : AnalyticsEvent(
        eventName = "enter_phone_clicked",
        properties = mapOf(
            "ob_type" to obType,
            "answer" to answer,
            "trigger" to if (isFirst) "first" else "popup"
        ),
        destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
    )

    class EnterPhoneShownEvent(
        obType: String, isFirst: Boolean
    ) : AnalyticsEvent(
        eventName = "enter_phone_shown",
        properties = mapOf(
            "ob_type" to obType,
            "trigger" to if (isFirst) "first" else "popup"
        ),
        destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
    )

    class GiftPopupClickedEvent(obType: String) : AnalyticsEvent(
        eventName = "gift_popup_clicked",
        properties = mapOf("ob_type" to obType),
        destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
    )

    /**
     * This event and GiftPopupClickedEvent carry the same ob_type key, so the shown and clicked
     * counts can be split by it in the same way.
     */
    class GiftPopupShownEvent(obType: String) : AnalyticsEvent(
        eventName = "gift_popup_shown",
        properties = mapOf("ob_type" to obType),
        destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
    )

    class JoinCircleScreenClickedEvent(
        answer: String,
        obType: String
    ) : AnalyticsEvent(
        eventName = "join_circle_screen_clicked",
        properties = mapOf("answer" to answer, "ob_type" to obType),
        destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
    )

    class JoinCircleScreenShownEvent(obType: String) : AnalyticsEvent(
        eventName = "join_circle_screen_shown",
        properties = mapOf("ob_type" to obType),
        destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
    )

    class MenuBarClickedEvent(
        obType: String,
        answer: String
    ) : AnalyticsEvent(
        eventName = "menu_bar_clicked",
        properties = mapOf("ob_type" to obType, "answer" to answer),
        destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
    )

    class MenuBarShownEvent(obType: String) : AnalyticsEvent(
        eventName = "menu_bar_shown",
        properties = mapOf("ob_type" to obType),
        destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
    )

    class SurprisePopupClickedEvent(
        obType: String,
        answer: String
    ) : AnalyticsEvent(
        eventName = "surprise_popup_clicked",
        properties = mapOf("ob_type" to obType, "answer" to answer),
        destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
    )

    class SurprisePopupShownEvent(obType: String) : AnalyticsEvent(
        eventName = "surprise_popup_shown",
        properties = mapOf("ob_type" to obType),
        destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
    )

    /**
     * Properties are string-valued, so the number is converted: a quantity of 3 is sent as "3".
     */
    class ZoneAddedEvent(quantity: Int) : AnalyticsEvent(
        eventName = "zone_added",
        properties = mapOf("quantity" to quantity.toString()),
        destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
    )

    class ScanQrClickedEvent(
        obType: String,
        answer: String
    ) : AnalyticsEvent(
        eventName = "scan_qr_clicked",
        properties = mapOf("ob_type" to obType, "answer" to answer),
        destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
    )

    class WhereYouScreenPopupClickEvent(answer: String) : AnalyticsEvent(
        eventName = "where_you_screen_popup_click",
        properties = mapOf("answer" to answer),
        destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
    )

    /**
     * The constructor argument named answer is reported under the key "count". It is passed
     * through as the caller's string with no conversion.
     */
    class GroupMembersAddedEvent(answer: String) : AnalyticsEvent(
        eventName = "group_members_added",
        properties = mapOf("count" to answer),
        destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
    )

    class MainScreenLetsFindPopupClickedEvent(
        obType: String
    ) : AnalyticsEvent(
        eventName = "main_screen_letsfindpopup_clicked",
        properties = mapOf("ob_type" to obType),
        destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
    )

    class FeedbackFormClickedEvent(
        placement: String,
    ) : AnalyticsEvent(
        eventName = "feedback_form_clicked",
        properties = mapOf("placement" to placement),
        destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
    )

    class PushSentEvent(
        id: String,
    ) : AnalyticsEvent(
        eventName = "push_sent",
        properties = mapOf("push_id" to id),
        destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
    )

    /**
     * Same "push_opened" name as BlackFridayPushOpenedEvent, but it carries only "push_id" and has
     * no campaign key.
     */
    class PushOpenedNotificationEvent(
        id: String,
    ) : AnalyticsEvent(
        eventName = "push_opened",
        properties = mapOf("push_id" to id),
        destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
    )

    class MyQrCodeShownEvent(
        obType: String,
    ) : AnalyticsEvent(
        eventName = "my_qrcode_shown",
        properties = mapOf("ob_type" to obType),
        destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
    )

    /**
     * It is a class rather than an object even though it takes no arguments, so each construction
     * makes a separate instance with empty properties.
     */
    class FeedbackFormScreenShownEvent : AnalyticsEvent(
        eventName = "feedback_form_screen_shown",
        destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
    )

    class FeedbackFormScreenClickedEvent(
        answer: String,
    ) : AnalyticsEvent(
        eventName = "feedback_form_screen_clicked",
        properties = mapOf("answer" to answer),
        destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
    )

    /**
     * Pairs with FeedbackFormProvideFailedEvent below, but unlike that event it is limited to
     * APPS_FLYER and AMPLITUDE.
     */
    class FeedbackFormProvidedEvent : AnalyticsEvent(
        eventName = "feedback_form_provided",
        destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
    )

    /**
     * It passes no destinations argument, so this event goes to every AnalyticsProvider entry, not
     * just the two named elsewhere.
     */
    class FeedbackFormProvideFailedEvent : AnalyticsEvent(
        eventName = "feedback_form_provide_failed",
    )

    /** The notification permission prompt was shown (the reminder settings screen, API 33+). */
    data object NOTIFICATION_PERMISSION_PROMPT : AnalyticsEvent(
        eventName = "notification_permission_prompt",
    )
}

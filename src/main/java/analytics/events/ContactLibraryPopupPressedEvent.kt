/*
 * Event contact_library_popup_pressed that carries the given answer under the key answer and goes
 * to AppsFlyer and Amplitude.
 */
package analytics.events

class ContactLibraryPopupPressedEvent(answer: String) :
    AnalyticsEvent("contact_library_popup_pressed", mapOf("answer" to answer), setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))

// Stand-in for Amplitude's BaseEvent (minified, cc): the event type and its properties.
package cc

open class a_2(@JvmField var eventType: String = "") {
    @JvmField var eventProperties: MutableMap<String, Any?> = LinkedHashMap()
}

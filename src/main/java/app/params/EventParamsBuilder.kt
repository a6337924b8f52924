package app.params

/** Builds an event's properties; a null value is kept, and the event sends it as "". */
object EventParamsBuilder {
    fun paramsOf(key: String, value: String?): Map<String, String?> = mapOf(key to value)
}

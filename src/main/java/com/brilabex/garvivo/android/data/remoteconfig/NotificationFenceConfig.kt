/*
 * Holds a remote switch and a list of timed notifications read from JSON. getNotifications drops
 * disabled entries, and NotificationDeserializer reads each entry by hand so that absent fields
 * get defaults.
 */
package com.brilabex.garvivo.android.data.remoteconfig

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

data class NotificationFenceConfig(
    @SerializedName("enabled")
    val enabled: Boolean = false,
    @SerializedName("notifications")
    private val notifications: List<Notification> = emptyList(),
) {
    /** Only the notifications that are enabled. */
    fun getNotifications(): List<Notification> = notifications.filter { it.enabled }

    companion object {}

    data class Notification(
        val id: String,
        val delay: Long = 0,
        val enabled: Boolean = true,
        val time: String? = "",
    )

    class NotificationDeserializer : JsonDeserializer<Notification> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Notification {
            val jsonObject = json.asJsonObject
            // A missing id makes get return null, so asString throws and the entry fails to parse.
            val id = jsonObject.get("id").asString
            val delay = jsonObject.get("delay")?.asLong ?: 0L
            val enabled = jsonObject.get("enabled")?.asBoolean ?: true
            // An absent time becomes null here, not the empty string the constructor defaults to.
            val time = jsonObject.get("time")?.asString

            return Notification(id, delay, enabled, time)
        }
    }
}

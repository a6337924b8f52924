/*
 * A chat message with sender details. Equality treats two messages from the same sender ID with
 * the same content as equal when their Sent values differ by less than 10. A nested Gson converter
 * stores message lists as JSON text.
 */
package com.brilabex.garvivo.android.data.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Collections
import kotlin.math.abs

class Message {
    @JvmField
    var Sent = 0L

    @JvmField
    var Content: String? = null

    @JvmField
    var From: String? = null

    @JvmField
    var FromImageURL: String? = null

    @JvmField
    var FromImageUpdated = 0L

    @JvmField
    var FromID = 0L

    override fun equals(other: Any?): Boolean {
        if (other is Message) {
            val message = other
            // Sent 1000 and 1009 match, but 1000 and 1010 do not.
            return message.FromID == FromID && message.Content == Content &&
                    abs(message.Sent - Sent) < 10
        }
        return false
    }

    override fun hashCode(): Int {
        // Uses only FromID and Content, since equals tolerates small differences in Sent.
        return 31 * FromID.hashCode() + (Content?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // Content must be non-null here. Text over 30 characters is cut to its first 30 plus
        // "...", so a 45-character message prints as 30 characters and the dots.
        val content = if (Content!!.length > 30) Content!!.substring(0, 30) + "..."
        else Content
        return From + ": " + content
    }

    class MessageListTypeConverter {
        private val gson = Gson()

        fun listToString(someObjects: List<Message>): String = gson.toJson(someObjects)

        fun stringToList(data: String?): List<Message> = if (data == null) {
            Collections.emptyList()
        } else {
            val listType = object : TypeToken<List<Message?>?>() {}.type
            gson.fromJson(data, listType)
        }
    }
}

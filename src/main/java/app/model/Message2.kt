/*
 * Sealed message type; text messages are always local, empty ones never.
 */
package app.model

sealed class Message2(val text: String, val timestamp: Long, val isLocal: Boolean) {
    class TextMessage(messageData: String, timestamp: Long): Message2(messageData, timestamp, true) {

    }
    class EmptyMessage: Message2("", 0, false)
}

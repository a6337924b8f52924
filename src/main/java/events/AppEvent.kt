package events

/** App events tracked by name. */
enum class AppEvent(val eventName: String) {
    /** The invite-by-phone screen is opened to send an invite. */
    SEND_INVITE("send_invite"),
}

package analytics.events

/** How the app was started: plainly, from an invitation, or from a web-to-app sign-in. */
enum class InviteState(val actionName: String) {
    NONE("none"),
    INVITE("invite"),
    WEB_TO_APP_TRANSITION("web_to_app_transition"),
}

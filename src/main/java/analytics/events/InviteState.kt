package analytics.events

/**
 * What the app was opened for: nothing special, an invite by phone, or a web-to-app sign-in.
 */
enum class InviteState { NONE, INVITE, WEB_TO_APP_TRANSITION }

/*
 * Pairs each member card action with a string resource for its title and a drawable for its icon.
 * Several actions share an icon, such as VISIBLE and CHECKIN, so the icon alone does not tell
 * actions apart.
 */
package app.memberstatus

import com.brilabex.garvivo.android.R

/** The actions a member card offers, each with its title and icon. */
enum class ActionKind(val title: Int, val icon: Int) {
    FLIGHTS(R.string.flights_tracking, R.drawable.ic_flight_badge),
    VISIBLE(R.string.card_action_visible, R.drawable.ic_checkmark_circle),
    INVISIBLE(R.string.card_action_invisible, R.drawable.ic_error_badge),
    LOCATION_HISTORY(R.string.history_title, R.drawable.location_history),
    CHECKIN(R.string.map_menu_checkin, R.drawable.ic_checkmark_circle),
    HELP_TO_RECONNECT(R.string.helpToReconnect_title, R.drawable.ic_error_badge),
    REAL_TIME_TRACKING(R.string.map_member_rtt, R.drawable.ic_tracking_badge),
    /**
     * Uses the same badge as REAL_TIME_TRACKING, so only the title tells stopping from starting.
     */
    REAL_TIME_TRACKING_STOP(R.string.card_action_rtt_stop, R.drawable.ic_tracking_badge),
    MOVEMENT(R.string.card_action_request_location, R.drawable.ic_loading_badge),
    NAVIGATE(R.string.card_action_navigate, R.drawable.ic_location_warning_badge)
}

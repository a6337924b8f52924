/*
 * A fixed set of user-flow stages plus NONE, with no data or behavior attached.
 */
package com.brilabex.garvivo.android.trackybyphone.data

enum class UserFlowInterruption {
    NONE,
    ONBOARDING_SCREEN,
    INVISIBLE_PROMO,
    LOCATION_PERMISSION,
    SEND_INVITE,
    MAP,
    NAME_SCREEN,
    PHONE_SCREEN,
    INVITATIONS_SCREEN
}

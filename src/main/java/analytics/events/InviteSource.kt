package analytics.events

/**
 * Where a paywall or invite screen was opened from; PremiumActivity picks its paywall by it.
 */
enum class InviteSource {
    ONBOARDING, PERMISSIONS_ONBOARDING, NOTIFICATION_FENCE, LOCK, MENU, IN_APP, INVITE, OFFER, CONTACTS,
    BLACK_FRIDAY_BANNER, BLACK_FRIDAY_PUSH, UNDEFINE;

    fun toSource(): String = name
}

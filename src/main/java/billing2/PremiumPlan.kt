package billing2

/**
 * Subscriptions sold before the remote-config paywalls; their details are still queried so that
 * owned ones are restored and verified.
 */
enum class PremiumPlan(val code: String) {
    QUARTERLY_NT("com.brilabex.family_quarterlynt"),
    WEEKLY_NT("com.brilabex.family_weeklynt"),
    QUARTERLY("com.brilabex.family.premium_quarterly"),
    HARD_YEARLY("com.brilabex.family.hard_premium_yearly"),
    YEARLY("com.brilabex.family.premium_yearly"),
    YEARLY_JP("com.brilabex.family.premium_yearly.jp"),
}

package premium

/** Set once a paywall's rewarded ad has ended (ActionDispatcher kinds 24 and 26). */
object PaywallState {
    @JvmField
    var handled = false
}

package paywall2

/** What the user does on a paywall screen. */
sealed class PaywallAction {
    object Continue : PaywallAction()
    object Close : PaywallAction()
    object Restore : PaywallAction()
    data class Purchase(val productId: String) : PaywallAction()
}

package paywallmodel

/** The plans a paywall offers, each with its product, title and formatted price. */
data class PaywallState(val plans: List<Plan> = emptyList()) {
    data class Plan(val productId: String, val title: String, val price: String)
}

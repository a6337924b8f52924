package billing2

/**
 * Where a purchase flow was started; reported as the purchase placement.
 */
enum class PurchaseSource { ONBOARDING, IN_APP, NON_PAYERS }

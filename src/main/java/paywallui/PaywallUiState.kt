package paywallui

import app.events.LatLng2

/** The kinds of upsell product, told apart by their ids. */
enum class ProductType { LocationHistory, PlaceAlerts, All }

/**
 * The in-app upsell onboarding: its screens in order and the one shown, the member's name, where
 * the member is, and the products offered with the selected one.
 */
data class PaywallUiState(
    val screen: String = "",
    val screens: List<String> = emptyList(),
    val chosenId: String = "",
    val detectedCountry: LatLng2? = null,
    val selected: ProductUiModel? = null,
    val products: List<ProductUiModel> = emptyList(),
) {
    /** The screen under the name the onboarding slides use. */
    val currentSlide: String get() = screen
    val slides: List<String> get() = screens

    /** Names the map paywall reads: where the member is, the chosen product, and its buy button's text (none set). */
    val location: LatLng2? get() = detectedCountry
    val selectedProduct: ProductUiModel? get() = selected
    val buyButtonText: String get() = ""

    /** A product with its title, icon, price and, when discounted, the price before the discount. */
    data class ProductUiModel(
        val productId: String,
        val titleRes: Int,
        val iconRes: Int,
        val price: String,
        val originalPrice: String?,
        val discount: Int,
        val productType: ProductType,
    ) {
        /** One-time products are bought for good; their ids say so. */
        val isLifetime: Boolean get() = productId.contains("lifetime")

        /** Names the product rows read: title and icon resources, the price, and the struck-through price before the discount. */
        val title: Int get() = titleRes
        val icon: Int get() = iconRes
        val description: String get() = price
        val subtitle: String? get() = originalPrice
    }
}

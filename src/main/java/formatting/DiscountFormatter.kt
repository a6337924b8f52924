package formatting

import app.text.PricePeriodFormatter

/** Formats the price before a discount in the currency of the store's formatted price. */
class DiscountFormatter {
    fun format(micros: Long, price: String): String = PricePeriodFormatter.formatPrice(micros, price)
}

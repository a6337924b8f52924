package app.text

import android.content.Context
import com.brilabex.garvivo.android.R
import java.time.Period
import java.util.Locale

/**
 * Formats store prices and ISO-8601 billing periods for the paywalls. Amounts come in micros and
 * take the currency of a price string the store formatted.
 */
object PricePeriodFormatter {
    /**
     * The amount in the sample's currency, e.g. 2 990 000 micros with "$5.99" gives "$2.99".
     */
    fun formatPrice(micros: Long, sample: String): String {
        val symbol = sample.filterNot { it.isDigit() || it == '.' || it == ',' || it.isWhitespace() }
        val amount = String.format(Locale.getDefault(), "%.2f", micros / 1_000_000.0)
        return if (sample.trim().firstOrNull()?.isDigit() == true) "$amount $symbol".trim() else "$symbol$amount"
    }

    /**
     * The price of one week, counting 4 weeks a month and 48 a year as BillingManager.getWeeklyPrice
     * does; a period shorter than a week keeps the whole price.
     */
    fun perUnitPrice(micros: Long, sample: String, period: String): String {
        val weeks = try {
            Period.parse(period).let { it.years * 48 + it.months * 4 + it.days / 7 }
        } catch (e: Exception) {
            0
        }
        return formatPrice(if (weeks > 0) micros / weeks else micros, sample)
    }

    /**
     * "P3M" gives 3 and the localized month; a period of more than one unit gives null.
     */
    fun parsePeriod(context: Context, period: String?): Pair<Int, String>? {
        val match = Regex("P(\\d+)([YMWD])").matchEntire(period ?: return null) ?: return null
        val unit = when (match.groupValues[2]) {
            "Y" -> R.string.period_year
            "M" -> R.string.period_month
            "W" -> R.string.period_week
            else -> R.string.period_day
        }
        return match.groupValues[1].toInt() to context.getString(unit)
    }

    /**
     * The period as count and unit, e.g. "3 month"; empty when it cannot be read.
     */
    fun periodTitle(context: Context, period: String): String =
        parsePeriod(context, period)?.let { (count, unit) -> "$count $unit" } ?: ""
}

/*
 * Compares elements by a rule chosen by kind, with each kind expecting one element type. SortEntry
 * is ordered by nullable key, KeyedItem by ascending key, Size by area, Pair by span and
 * RankedList.Entry by rank. Passing another type than the kind expects throws ClassCastException.
 */
package app.sort

import android.util.Size
import app.items.KeyedItem
import app.ranking.RankedList
import kotlin.Pair

class MixedComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(lhs: Any?, rhs: Any?): Int {
        when (this.kind) {
            0 -> {
                // Entries without a key come first, the rest by key in descending order.
                val first = lhs as SortEntry
                val second = rhs as SortEntry
                val firstKey = first.sortKey
                if (firstKey == null) {
                    return if (second.sortKey == null) 0 else -1
                } else if (second.sortKey == null) {
                    return 1
                } else {
                    val secondKey = second.sortKey!!
                    // Comparing second to first reverses the natural order; e.g. keys 3 and 5 give
                    // a positive result, so 5 sorts first.
                    return secondKey.compareTo(firstKey)
                }
            }
            1 -> {
                val first = lhs as KeyedItem
                val second = rhs as KeyedItem
                val firstKey = first.key
                val secondKey = second.key
                return if (firstKey < secondKey) {
                    -1
                } else if (firstKey == secondKey) {
                    0
                } else {
                    1
                }
            }
            2 -> {
                // Smaller area first.
                val first = lhs as Size
                val second = rhs as Size
                // Areas are multiplied as Long so large sizes cannot overflow Int; e.g. 1920×1080
                // against 1280×720 gives signum(2073600 − 921600) = 1.
                return java.lang.Long.signum(
                    first.width.toLong() * first.height - second.width.toLong() * second.height
                )
            }
            3 -> {
                // Narrower span (second - first) first.
                val first = lhs as Pair<*, *>
                val second = rhs as Pair<*, *>
                // E.g. (2, 10) against (3, 5) gives 8 − 2 = 6, so the wider first pair sorts
                // after.
                return (first.second as Number).toInt() - (first.first as Number).toInt() -
                    ((second.second as Number).toInt() - (second.first as Number).toInt())
            }
            else -> {
                // Higher rank first.
                val first = lhs as RankedList.Entry
                val second = rhs as RankedList.Entry
                return second.rank.compareTo(first.rank)
            }
        }
    }
}

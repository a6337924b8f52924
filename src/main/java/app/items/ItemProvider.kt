package app.items

/**
 * Gives its items, optionally narrowed by a key (null for all).
 */
interface ItemProvider {
    fun collectItems(integer: Int?): List<Any?>
}

package app.selection

import androidx.compose.runtime.r3_2

/**
 * Collects the selected entry of a slot source.
 */
object Selection {
    /**
     * The value at the selected index, as a one-entry list; empty when a key is given and names
     * another index.
     */
    @JvmStatic
    fun collect(source: r3_2, key: Int?, index: Int, value: Any?): List<Any?> =
        if (key != null && key != index) emptyList() else listOf(value)
}

/*
 * Models UI text that is either a literal string or an Android string resource formatted on
 * demand.
 */
package app.ui.text

import android.content.Context

sealed class UiText {

    /**
     * The when is exhaustive because the class is sealed. A ResourceString spreads its args into
     * getString as format arguments.
     */
    fun resolve(context: Context): String = when (this) {
        is DynamicString -> value
        is ResourceString -> context.getString(resId, *args)
    }

    data class DynamicString(val value: String) : UiText()

    class ResourceString(val resId: Int, vararg val args: Any) : UiText()
}

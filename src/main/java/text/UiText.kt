/*
 * Holds UI text either as a string resource with format args or as a literal, producing a String
 * only when resolve is given a Context.
 */
package text

import android.content.Context

import androidx.annotation.StringRes

sealed class UiText {

    class ResourceString(
        @param:StringRes val resId: Int,
        vararg val args: Any
    ) : UiText()

    data class DynamicString(val value: String) : UiText()

    fun resolve(context: Context): String = when (this) {
        is DynamicString -> value
        is ResourceString -> context.getString(resId, *args)
    }
}

// Stand-in for AndroidX Core KTX (androidx.core:core-ktx): TextView.addTextChangedListener.
package androidx.core.widget

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

inline fun TextView.addTextChangedListener(
    crossinline beforeTextChanged: (text: CharSequence?, start: Int, count: Int, after: Int) -> Unit = { _, _, _, _ -> },
    crossinline onTextChanged: (text: CharSequence?, start: Int, before: Int, count: Int) -> Unit = { _, _, _, _ -> },
    crossinline afterTextChanged: (text: Editable?) -> Unit = {}
): TextWatcher {
    val watcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) = afterTextChanged.invoke(s)
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = beforeTextChanged.invoke(text, start, count, after)
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = onTextChanged.invoke(text, start, before, count)
    }
    addTextChangedListener(watcher)
    return watcher
}

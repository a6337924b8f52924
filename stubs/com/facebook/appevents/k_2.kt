// Stand-in for the Facebook SDK (com.facebook.android:facebook-core, minified names): a settings callback that
// has nothing to do when no settings arrive. Under the same shortened name, k_2.b is a lowered Compose text button
// (the phone step's skip): onClick, modifier, then arguments the caller leaves at their defaults (false/null), then
// its row content; it draws as the Compose stand-in's TextButton.
package com.facebook.appevents

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import com.facebook.internal.b0_2

class k_2 : b0_2.Callback {
    override fun a() {}

    companion object {
        @JvmStatic
        fun b(onClick: () -> Unit, modifier: Modifier, flag: Boolean, a: Any?, b: Any?, c: Any?, d: Any?, content: RowScope.() -> Unit) =
            TextButton(onClick, modifier, content = content)
    }
}

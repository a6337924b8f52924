// Stand-in for the Facebook SDK's LoginButton (minified members): a plain button; nothing signs in, a tooltip text is only kept.
package com.facebook.login.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.widget.Button

class LoginButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Button(context, attrs) {
    /** The logout confirmation's click handler. */
    class c_2

    /** The tooltip text last shown. */
    @JvmField
    var toolTipText: String? = null

    /** The activity the button is shown in. */
    val activity: Activity
        get() {
            var c: Context? = context
            while (c is ContextWrapper) {
                if (c is Activity) return c
                c = c.baseContext
            }
            throw IllegalStateException("Unable to get Activity.")
        }

    /** Shows the tooltip with the given text. */
    fun h(toolTip: String?) {
        toolTipText = toolTip
    }
}

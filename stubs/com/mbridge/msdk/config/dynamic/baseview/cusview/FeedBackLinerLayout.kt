// Stand-in for Mintegral (mbridge) SDK internals: the feedback form's list of reasons, one radio button checked at a time.
package com.mbridge.msdk.config.dynamic.baseview.cusview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton

class FeedBackLinerLayout(context: Context) : LinearLayout(context) {
    companion object {
        /** A click on a reason checks its radio button and clears the others in the layout. */
        @JvmStatic
        fun b(layout: FeedBackLinerLayout, button: RadioButton, clicked: View?) {
            uncheck(layout)
            button.isChecked = true
        }

        private fun uncheck(group: ViewGroup) {
            for (i in 0 until group.childCount) {
                val child = group.getChildAt(i)
                if (child is RadioButton) child.isChecked = false else if (child is ViewGroup) uncheck(child)
            }
        }
    }
}

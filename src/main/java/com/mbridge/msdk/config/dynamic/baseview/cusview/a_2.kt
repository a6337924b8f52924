// Stand-in for Mintegral (mbridge) SDK internals (renamed): here the merged click listener of the pseudo invitation rows.
package com.mbridge.msdk.config.dynamic.baseview.cusview

import android.view.View
import app.listeners.ClickDispatcher

/** Kind 3: Accept on an invitation row ([owner] the list, [arg] the invitation) is handled as ClickDispatcher kind 8. */
class a_2(val kind: Int, val owner: Any?, val arg: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickDispatcher(8, owner!!, arg!!).onClick(v)
    }
}

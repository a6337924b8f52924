// Stand-in for the Facebook SDK (com.facebook.android:facebook-core, minified names): a settings callback that
// has nothing to do when no settings arrive.
package com.facebook.appevents

import com.facebook.internal.b0_2

class k_2 : b0_2.Callback {
    override fun a() {}
}

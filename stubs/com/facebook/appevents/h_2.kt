// Stand-in for a Facebook SDK (com.facebook.android:facebook-core) class under its short name: the app keeps its pending invitation in its static field a.
package com.facebook.appevents

import app.referral.InviteData

class h_2 {
    companion object {
        @JvmField
        var a: InviteData? = null
    }
}

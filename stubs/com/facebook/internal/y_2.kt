// Stand-in for the Facebook SDK's fetched app settings (minified names): [c] whether the login tooltip is on, [b] its text, [j] whether implicit logging is on.
package com.facebook.internal

class y_2(@JvmField val c: Boolean, @JvmField val b: String?) {
    /** Whether app events are logged automatically (implicit logging). */
    @JvmField var j: Boolean = false
}

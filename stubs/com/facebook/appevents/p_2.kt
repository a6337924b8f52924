// Stand-in for the Facebook SDK (com.facebook.android:facebook-core, minified names): InternalAppEventsLogger;
// a is the logger its events go through (to the log, like AppEventsLogger).
package com.facebook.appevents

import android.content.Context

class p_2(context: Context) {
    @JvmField val a: AppEventsLogger = AppEventsLogger(context, null, null, null)
}

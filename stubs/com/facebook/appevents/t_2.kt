// Stand-in for a Facebook SDK app-events task (minified, t_2): kind 2 activates automatic app-event logging for the app id.
package com.facebook.appevents

class t_2(@JvmField val appId: String, @JvmField val kind: Int) : Runnable {
    override fun run() {
        autologging.AppEventActivator.activatedAppIds.add(appId)
    }
}

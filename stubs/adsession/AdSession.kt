// Stand-in for an ad SDK's Open Measurement ad session (renamed): its id, its ad view, its obstructions and whether it runs.
package adsession

import adregistry.ObstructionView
import android.view.View
import java.lang.ref.WeakReference
import java.util.UUID

class AdSession(adView: View?) {
    @JvmField val sessionId: String = UUID.randomUUID().toString()
    @JvmField var adViewRef = WeakReference(adView)
    @JvmField val obstructions = ArrayList<ObstructionView>()
    @JvmField var isStarted = false
    @JvmField var isFinished = false
}

// Stand-in for a second ad SDK's copy of the Open Measurement ad session (renamed): id, ad view, obstructions, run state.
package omsession

import android.view.View
import java.lang.ref.WeakReference
import java.util.UUID
import omregistry.MeasurementObstruction

class MeasurementSession(adView: View?) {
    @JvmField val sessionId: String = UUID.randomUUID().toString()
    @JvmField var adViewRef = WeakReference(adView)
    @JvmField val obstructionList = ObstructionList()
    @JvmField var isStarted = false
    @JvmField var isFinished = false

    class ObstructionList {
        @JvmField val items = ArrayList<MeasurementObstruction>()
    }
}

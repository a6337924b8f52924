// Stand-in for a second ad SDK's copy of the Open Measurement view cache (renamed): what one pass found, with picture-in-picture sessions.
package omwalker

import android.view.View
import java.util.WeakHashMap
import omregistry.MeasurementObstruction

class MeasurementViewCache {
    @JvmField val hiddenReasons = HashMap<String, String>()
    @JvmField val obstructionInfos = HashMap<View, ObstructionInfo>()
    @JvmField val viewToSession = HashMap<View, String>()
    @JvmField val rootViews = HashSet<View>()
    @JvmField val pipSessionIds = HashSet<String>()
    @JvmField val hiddenViews = HashMap<String, View>()
    @JvmField val visibleSessionIds = HashSet<String>()
    @JvmField val hiddenSessionIds = HashSet<String>()
    @JvmField val focusStates = WeakHashMap<View, Boolean>()
    @JvmField var isPopulated = false

    class ObstructionInfo(@JvmField val obstruction: MeasurementObstruction, sessionId: String) {
        @JvmField val sessionIds = arrayListOf(sessionId)
    }
}

// Stand-in for an ad SDK's Open Measurement view cache (renamed): what one viewability pass found.
package adwalker

import adregistry.ObstructionView
import android.view.View
import java.util.WeakHashMap

class ViewCache {
    @JvmField val hiddenReasons = HashMap<String, String>()
    @JvmField val obstructionInfos = HashMap<View, ObstructionInfo>()
    @JvmField val viewToSession = HashMap<View, String>()
    @JvmField val rootViews = HashSet<View>()
    @JvmField val hiddenViews = HashMap<String, View>()
    @JvmField val visibleSessionIds = HashSet<String>()
    @JvmField val hiddenSessionIds = HashSet<String>()
    @JvmField val focusStates = WeakHashMap<View, Boolean>()
    @JvmField var isPopulated = false

    class ObstructionInfo(@JvmField val obstruction: ObstructionView, sessionId: String) {
        @JvmField val sessionIds = arrayListOf(sessionId)
    }
}

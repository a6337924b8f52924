// Stand-in for Compose UI's accessibility delegate of a compose view (lowered g_2): the accessibility manager, the
// enabled-services snapshot (k) that its state listeners refresh, and the handler with its pending semantics callback (N).
package androidx.compose.ui.platform

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.accessibility.AccessibilityManager

class g_2(view: View) {
    @JvmField val g: AccessibilityManager = view.context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    @JvmField var k: List<AccessibilityServiceInfo> = emptyList()
    @JvmField val i_2 = AccessibilityManager.AccessibilityStateChangeListener { enabled ->
        k = if (enabled) g.getEnabledAccessibilityServiceList(-1) else emptyList()
    }
    @JvmField val j = AccessibilityManager.TouchExplorationStateChangeListener { k = g.getEnabledAccessibilityServiceList(-1) }
    @JvmField val l = Handler(Looper.getMainLooper())
    /** Sends the pending semantics changes; this stand-in keeps no semantics tree, so there are none. */
    @JvmField val N = Runnable {}
}

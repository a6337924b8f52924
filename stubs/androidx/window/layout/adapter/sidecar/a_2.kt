// Stand-in for AndroidX WindowManager's sidecar adapter (shortened names): a window's layout-info callback.
package androidx.window.layout.adapter.sidecar

import layout.LayoutInfo
import java.util.function.Consumer

class a_2 {
    /** A registered callback: [c] gets each new layout info. */
    class c_2(@JvmField val c: Consumer<LayoutInfo>)
}

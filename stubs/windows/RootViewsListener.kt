// Stand-in for a window-tracking library's root-view listener (renamed): each listener's watcher is told on its own
// handler when a root view is added or removed.
package windows

import android.os.Handler
import android.view.View

interface RootViewWatcher {
    val handler: Handler

    fun onRootViewChanged(added: Boolean, view: View)
}

interface RootViewsListener {
    val watcher: RootViewWatcher
}

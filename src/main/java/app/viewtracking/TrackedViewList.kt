/*
 * A view list that notifies every listener of its owning ViewTracker, through each watcher's
 * handler, when a view is added or removed by index.
 */
package app.viewtracking

import android.view.View
import java.util.ArrayList

class TrackedViewList(
    val owner: ViewTracker
) : ArrayList<View>() {

    override fun add(element: View): Boolean {
        owner.listeners.forEach {
            it.watcher.handler.post {
                it.watcher.onRootViewChanged(true, element)
            }
        }
        return super.add(element)
    }

    override fun removeAt(index: Int): View {
        // Listeners are notified only after the removal succeeds.
        return super.removeAt(index).also { view ->
            owner.listeners.forEach {
                it.watcher.handler.post {
                    it.watcher.onRootViewChanged(false, view)
                }
            }
        }
    }
}

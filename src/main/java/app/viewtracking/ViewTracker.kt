/*
 * Holds the root-view listeners and the tracked view list that notifies them.
 */
package app.viewtracking

import windows.RootViewsListener
import java.util.concurrent.CopyOnWriteArrayList

class ViewTracker {

    companion object {}

    val listeners = CopyOnWriteArrayList<RootViewsListener>()

    val viewList = TrackedViewList(this)
}

// Stand-in for an ad SDK's Open Measurement tree walker (renamed): a view's state and the walk over its children.
package adwalker

import android.view.View
import android.view.ViewGroup
import org.json.JSONObject

interface ViewWalker {
    fun visit(view: View, processor: NodeProcessor, parentState: JSONObject, isVisible: Boolean)
}

open class NodeProcessor(private val roots: (() -> Collection<View>)? = null) {
    /** The frame of the view on screen; a null view gives an empty frame. */
    open fun buildState(view: View?): JSONObject {
        val state = JSONObject()
        val location = IntArray(2)
        view?.getLocationOnScreen(location)
        state.put("x", location[0]).put("y", location[1])
        state.put("width", view?.width ?: 0).put("height", view?.height ?: 0)
        return state
    }

    /** Hands each child (or, with no view, each root) to the walker. */
    open fun walkChildren(view: View?, state: JSONObject, walker: ViewWalker, isVisible: Boolean, force: Boolean) {
        val children = if (view == null) roots?.invoke().orEmpty() else if (view is ViewGroup) (0 until view.childCount).map { view.getChildAt(it) } else emptyList()
        for (child in children) walker.visit(child, this, state, isVisible)
    }
}

class ProcessorFactory(roots: () -> Collection<View>) {
    @JvmField val viewProcessor = NodeProcessor()
    @JvmField val rootProcessor = NodeProcessor(roots)
}

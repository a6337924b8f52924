// Stand-in for an ad SDK's Open Measurement JSON helpers (renamed): view states nest under "childViews".
package adjson

import org.json.JSONArray
import org.json.JSONObject

object AdJson {
    @JvmStatic
    fun addChild(parent: JSONObject, child: JSONObject) {
        val children = parent.optJSONArray("childViews") ?: JSONArray().also { parent.put("childViews", it) }
        children.put(child)
    }

    /** Widens the state's frame so it holds every child frame. */
    @JvmStatic
    fun prepare(state: JSONObject) {
        val children = state.optJSONArray("childViews") ?: return
        var left = Int.MAX_VALUE; var top = Int.MAX_VALUE; var right = Int.MIN_VALUE; var bottom = Int.MIN_VALUE
        for (i in 0 until children.length()) {
            val c = children.optJSONObject(i) ?: continue
            val x = c.optInt("x"); val y = c.optInt("y")
            left = minOf(left, x); top = minOf(top, y)
            right = maxOf(right, x + c.optInt("width")); bottom = maxOf(bottom, y + c.optInt("height"))
        }
        if (left > right) return
        state.put("x", left).put("y", top).put("width", right - left).put("height", bottom - top)
    }
}

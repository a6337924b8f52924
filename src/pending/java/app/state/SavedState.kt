/*
 * Holds a mutable key-to-value map and pushes each write to any state flows registered under that
 * key in three separate maps.
 */
package app.state

import flows.MutableState
import flows.StateImpl
import providers.StateProvider

class SavedState(
	map: Map<String, Any?> = emptyMap()
) {

	/**
	 * Copies the constructor map, so later writes never change the caller's map.
	 */
	val state = map.toMutableMap()

	val stateFlows = mutableMapOf<String, MutableState<*>>()
	val liveFlows = mutableMapOf<String, MutableState<*>>()
	val keyedFlows = mutableMapOf<String, MutableState<*>>()

	val saver = StateProvider(this, 4)

	/**
	 * Only flows already registered under the key are updated; otherwise just the map changes.
	 */
	fun set(value: Any?, key: String) {
		state[key] = value
		// Each map is checked on its own, so a key registered in several maps gets the value in
		// each.
		stateFlows[key]?.let { flow ->
			(flow as StateImpl<Any?>).value = value
		}
		liveFlows[key]?.let { flow ->
			(flow as StateImpl<Any?>).value = value
		}
		keyedFlows[key]?.let { flow ->
			(flow as StateImpl<Any?>).value = value
		}
	}
}

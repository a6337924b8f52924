// Stand-in for kotlinx.coroutines' SafeCollector under its shortened name (sv.x_2): the collector's context (b).
package sv

class x_2(@JvmField val b: kotlin.coroutines.CoroutineContext)

// Stand-in for AndroidX core's Pair (renamed).
package pairs

class ValuePair(@JvmField val first: Any?, @JvmField val second: Any?)

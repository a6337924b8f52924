// Stand-in for Jetpack Compose runtime internals (renamed): the composable lambda holder and the remember manager that collects values leaving the composition.
package composition

/** A composable lambda: calls [block] with the composer and flags it is invoked with. */
open class ComposableLambda(key: Int, tracked: Boolean, block: Any) : composable.ComposableLambda(key, tracked, block)

/** Collects what leaves the composition: node callbacks in [remembered], observers handed to [release] in [released]. */
class ComposableRecorder {
    @JvmField val remembered = ArrayList<Any?>()
    @JvmField val released = ArrayList<Any?>()

    fun release(observer: Any?) {
        released.add(observer)
    }
}

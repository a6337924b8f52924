// Stand-in for Jetpack Compose layout internals (renamed): a slot of content composed in its scope.
package layout

/** The scope a slot's content runs in. */
open class SlotScope

fun interface LayoutSlot {
    fun Content(scope: SlotScope, composer: Any?, changed: Int)
}

// Stand-in for Jetpack Compose foundation's beyond-bounds item scope under a renamed package (bounds): whether an item is visible.
package bounds

interface ItemScope {
    fun isItemVisible(): Boolean
}

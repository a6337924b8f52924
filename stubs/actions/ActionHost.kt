// Stand-in for Compose foundation's text context menu (renamed): the menu builder that collects the menu's items.
package actions

open class ActionHost {
    @JvmField val items = ArrayList<Any?>()
}

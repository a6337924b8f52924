// Stand-in for the Facebook SDK's automatic app-event activator (renamed): whether activation was requested, and the app ids activated.
package autologging

object AppEventActivator {
    @JvmField val instance: AppEventActivator = this
    @JvmField var activated = false
    @JvmField val activatedAppIds: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet())
}

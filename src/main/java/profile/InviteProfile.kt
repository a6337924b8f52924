package profile

import names.DefaultNameProvider

/** An invite waiting to be shown: the member it came from. */
class InviteProfile(@JvmField val memberId: Long)

/** The names shown for members without one of their own. */
object DisplayNames {
    @JvmField val instance: DisplayNames = this

    @JvmStatic
    fun defaultName(): String = DefaultNameProvider.getDefaultName()
}

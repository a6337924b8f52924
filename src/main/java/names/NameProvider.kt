package names

/** The default member name under the name the invite link code asks for; hands on to [DefaultNameProvider]. */
object NameProvider {
    @JvmStatic
    fun getDefaultName(): String = DefaultNameProvider.getDefaultName()
}

package platform

/**
 * The platform name reported with paywall events.
 */
object AppPlatform {
    const val name = "android"
}

package app.analytics

/**
 * The analytics component: its logger, its feature config and the app's identity.
 */
class AnalyticsCore(
    @JvmField val logger: AnalyticsLogger,
    @JvmField val config: Config,
    private val identity: Identity,
) {
    fun identity(): Identity = identity

    /** The features switched on (by AnalyticsFlags name). */
    class Config(@JvmField val enabled: Set<String>) {
        /** The app id is not used to tell apps apart here. */
        fun isEnabled(appId: String?, flag: String): Boolean = flag in enabled
    }

    class Identity(private val appId: String?) {
        fun appId(): String? = appId
    }

    companion object {
        /** Fails when the component has not been created. */
        @JvmStatic
        fun ensureInitialized(component: Any?) {
            if (component == null) {
                throw IllegalStateException("Component not created")
            }
        }
    }
}

/*
 * Holds class-wide state: a tag, a thread pool created lazily on first use and a started flag that
 * threads can share.
 */
package topics

import java.util.concurrent.atomic.AtomicBoolean

abstract class GpsTopicsManager {

    companion object {
        private val tag = GpsTopicsManager::class.java.toString()
        private val ioPool by lazy(ThreadPoolProvider)
        val started = AtomicBoolean(false)

    }

}

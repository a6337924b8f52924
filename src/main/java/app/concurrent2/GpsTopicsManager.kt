/*
 * Declares an abstract base whose companion holds a class-name tag, a cached thread pool built on
 * first access, and a flag that starts false.
 */
package app.concurrent2

import java.util.concurrent.atomic.AtomicBoolean

abstract class GpsTopicsManager {

    companion object {
        private val TAG = GpsTopicsManager::class.java.toString()

        private val executorService by lazy(CachedThreadPoolSupplier)

        private val initialized = AtomicBoolean(false)
    }
}

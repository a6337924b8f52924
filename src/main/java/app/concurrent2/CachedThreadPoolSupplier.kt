/*
 * Supplies a fresh cached thread pool on each call, so it can serve as a lazy initializer.
 */
package app.concurrent2

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object CachedThreadPoolSupplier: () -> ExecutorService {
    override fun invoke() = Executors.newCachedThreadPool()
}

/*
 * Each call returns a new cached thread pool, which suits a lazy initializer.
 */
package topics

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ThreadPoolProvider : () -> ExecutorService {
    override fun invoke() = Executors.newCachedThreadPool()
}

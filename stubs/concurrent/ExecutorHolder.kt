// Stand-in for an ad SDK's internals (renamed): the executor its background work is submitted to.
package concurrent

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ExecutorHolder(@JvmField val executor: ExecutorService = Executors.newSingleThreadExecutor())

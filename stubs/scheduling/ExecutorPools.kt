// Stand-in for a library's scheduled-executor registry (renamed): the executors it made, held weakly for periodic purging.
package scheduling

import java.util.WeakHashMap
import java.util.concurrent.ScheduledThreadPoolExecutor

object ExecutorPools {
    @JvmField val pools = WeakHashMap<ScheduledThreadPoolExecutor, Boolean>()
}

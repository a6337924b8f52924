// Stand-in for Firebase Crashlytics' executor shutdown hook (renamed installation.b0_2): at exit it shuts the named executor down, waiting briefly for its tasks.
package installation

import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

class b0_2(@JvmField val name: String, @JvmField val service: ExecutorService) : Runnable {
    override fun run() {
        try {
            service.shutdown()
            if (!service.awaitTermination(2L, TimeUnit.SECONDS)) service.shutdownNow()
        } catch (e: InterruptedException) {
            service.shutdownNow()
        }
    }
}

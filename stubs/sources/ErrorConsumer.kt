// Stand-in for a renamed Rx error consumer: logs the error under its kind.
package sources

import io.reactivex.functions.Consumer

class ErrorConsumer(@JvmField val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        android.util.Log.e("ErrorConsumer", "Error $kind", error)
    }
}

// Stand-in for a renamed CameraX consumer: completes its completer with the value it accepts.
package callbacks

import completers.ResultCompleter
import java.util.function.Consumer

class CompleterConsumer(@JvmField val completer: ResultCompleter, @JvmField val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        completer.set(value)
    }
}

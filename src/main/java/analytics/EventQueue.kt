/*
 * Pairs an event channel with a 512-slot blocking queue, a lock object and an optional receiver.
 */
package analytics

import java.util.concurrent.ArrayBlockingQueue
import receiver.EventReceiver

internal class EventQueue(val channel: EventChannel) {
  val lock = Any()
  var listener: EventReceiver? = null

  val queue = ArrayBlockingQueue<Any>(512)

  companion object
}

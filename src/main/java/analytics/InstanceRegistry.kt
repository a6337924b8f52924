/*
 * Keeps one InstanceRegistry per instance name, which is created on the first request and returned
 * on every later one. Each registry owns its own InstanceStore.
 */
package analytics

import java.util.LinkedHashMap

internal class InstanceRegistry {
  val store = InstanceStore()

  companion object {
    private val lock = Any()
    private val instances: MutableMap<String, InstanceRegistry> = LinkedHashMap()
    @JvmStatic
    fun getInstance(instanceName: String): InstanceRegistry {
      // Holding the shared lock across the lookup and the insert means two threads asking for the
      // same new name get the same registry.
      synchronized(lock) {
        var registry = instances[instanceName]
        if (registry == null) {
          registry = InstanceRegistry()
          instances[instanceName] = registry
        }
        return registry
      }
    }
  }
}

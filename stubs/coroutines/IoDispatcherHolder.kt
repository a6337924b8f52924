// Stand-in for kotlinx-coroutines' Dispatchers holder under its short name: the default scheduler.
package coroutines

object IoDispatcherHolder {
    @JvmField
    val defaultDispatcher = scheduling.DefaultDispatcher
}

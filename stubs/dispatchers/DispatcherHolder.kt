// Stand-in for kotlinx-coroutines' Dispatchers holder (renamed): the IO dispatcher flows move to.
package dispatchers

object DispatcherHolder {
    @JvmField
    val dispatcher: kotlinx.coroutines.CoroutineDispatcher = scheduling.IoDispatcher
}

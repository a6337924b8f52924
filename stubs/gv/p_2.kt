// Stand-in for kotlinx-coroutines' Dispatchers under a shortened package (gv): a is the main dispatcher.
package gv

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object p_2 {
    @JvmField
    val a: CoroutineDispatcher = Dispatchers.Main
}

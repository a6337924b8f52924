// Stand-in for kotlinx-coroutines under its shortened name: the key of a job in a coroutine context.
package bv

object k1_2 {
    @JvmField
    val a: kotlin.coroutines.CoroutineContext.Key<kotlinx.coroutines.Job> = kotlinx.coroutines.Job
}

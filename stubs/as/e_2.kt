// Stand-in for Ktor's client engine under shortened names (as, bs, gs): the engine (as.e_2, a coroutine scope as.g_2), its execute call (bs.e_2.a), the request data (gs.e_2) and the closed-engine error (as.a_2).
package `as`

import kotlinx.coroutines.CoroutineScope

interface e_2

interface g_2 : CoroutineScope

class a_2(cause: Throwable?, mask: Int, marker: Any?) : IllegalStateException("Client already closed", cause)

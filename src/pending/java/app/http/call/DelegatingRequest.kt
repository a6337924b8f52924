/*
 * Wraps an existing request and answers every member by forwarding to it unchanged.
 */
package app.http.call

import kotlin.coroutines.CoroutineContext
import ks.p_2
import ks.q0_2
import ks.x_2
import os.b_2

/**
 * All five overridden members read origin on each access. The call argument is not kept.
 */
class DelegatingRequest(
    call: ReceivedResponseCall,
    private val origin: gs.c_2,
) : gs.c_2 {

    override fun a(): p_2 = origin.a()

    override fun getAttributes(): b_2 = origin.getAttributes()

    override val coroutineContext: CoroutineContext
        get() = origin.coroutineContext

    override fun getMethod(): x_2 = origin.getMethod()

    override fun getUrl(): q0_2 = origin.getUrl()
}

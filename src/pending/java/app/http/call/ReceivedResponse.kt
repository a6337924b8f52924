/*
 * Stands in for a finished response by keeping a copy of the origin's values and the body bytes,
 * tied to a different owning call.
 */
package app.http.call

import io.ktor.utils.io.ByteReadChannel
import kotlin.coroutines.CoroutineContext
import ks.a0_2
import ks.p_2
import ks.z_2

class ReceivedResponse(
    private val call: ReceivedResponseCall,
    private val body: ByteArray,
    origin: hs.c_2,
) : hs.c_2() {

    /**
     * These properties are read from origin once, in declaration order, during construction. Later
     * reads return the captured values and never ask origin again.
     */
    private val status: a0_2 = origin.f()
    private val version: z_2 = origin.g()
    private val requestTime: rs.c_2 = origin.d()
    private val responseTime: rs.c_2 = origin.e()
    private val headers: p_2 = origin.a()
    override val coroutineContext: CoroutineContext = origin.coroutineContext

    /**
     * Returns the call passed in, not origin's call, so the response points back at the
     * ReceivedResponseCall that created it.
     */
    override fun b(): HttpCall = call

    override fun f(): a0_2 = status

    override fun g(): z_2 = version

    override fun d(): rs.c_2 = requestTime

    override fun e(): rs.c_2 = responseTime

    override fun a(): p_2 = headers

    /**
     * Passes the held body bytes to cj.a_2.a on each call, so the content comes from the bytes and
     * never from origin.
     */
    override fun c(): ByteReadChannel = cj.a_2.a(body)
}

// Stand-in for ktor-io's byte write channel under shortened names (io.ktor.utils.io): its closed cause (b), unflushed buffer (d) and flush (g); m_2 is a channel with the auto-flush flag b.
package io.ktor.utils.io

class WriteBuffer {
    @JvmField var size: Long = 0
}

interface h0_2 {
    fun b(): Throwable?

    fun d(): WriteBuffer

    suspend fun g()
}

open class m_2(@JvmField val b: Boolean) : h0_2 {
    @JvmField var closedCause: Throwable? = null
    @JvmField val buffer = WriteBuffer()
    @JvmField var flushed: Long = 0

    override fun b(): Throwable? = closedCause

    override fun d(): WriteBuffer = buffer

    override suspend fun g() {
        flushed += buffer.size
        buffer.size = 0
    }
}

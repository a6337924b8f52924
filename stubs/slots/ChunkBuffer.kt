// Stand-in for Compose runtime's operation stack (renamed): the argument slots (elements), the top index and the frames with their offsets.
package slots

class ChunkFrame(@JvmField val offset: Int)

class ChunkBuffer(size: Int) {
    @JvmField var elements = arrayOfNulls<Any?>(size)
    @JvmField var frames = Array(16) { ChunkFrame(0) }
    @JvmField var depth = 0
    @JvmField var top = 0
}

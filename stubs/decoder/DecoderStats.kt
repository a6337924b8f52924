// Stand-in for ExoPlayer's decoder counters (renamed); callers synchronize on it.
package decoder

class DecoderStats {
    @JvmField
    var renderedOutputBufferCount = 0
}

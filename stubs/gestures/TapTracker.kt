// Stand-in for a gesture helper (renamed): where the last double tap was and its state.
package gestures

class TapTracker {
    @JvmField
    var tapX = 0f
    @JvmField
    var tapY = 0f
    @JvmField
    var tapState = 0
}

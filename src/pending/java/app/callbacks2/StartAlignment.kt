package app.callbacks2

import app.unit.ReadingDirection

object StartAlignment : CrossAxisAlignment() {
    override fun align(size: Int, layoutDirection: ReadingDirection): Int {
        // Returns size for Ltr and 0 for any other direction.
        return if (layoutDirection == ReadingDirection.Ltr) size else 0
    }
}

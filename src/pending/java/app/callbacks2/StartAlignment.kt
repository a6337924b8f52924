package app.callbacks2

import app.unit.ReadingDirection

object StartAlignment : CrossAxisAlignment() {
    override fun align(size: Int, layoutDirection: ReadingDirection): Int {
        // Returns 0 for Ltr and size for any other direction.
        return if (layoutDirection == ReadingDirection.Ltr) 0 else size
    }
}

/*
 * Defines how a child is offset on a layout's cross axis: each subclass turns the free space
 * `size` into a position. The two nested classes delegate to a wrapped vertical or horizontal
 * alignment value, and compare equal when their wrapped values are equal.
 */
package app.callbacks2

import app.alignment.BiasAlign
import app.alignment.HorizontalAlign
import app.alignment.VerticalAlign
import app.unit.ReadingDirection

/** Positions a child along the cross axis of a layout. */
abstract class CrossAxisAlignment {

    /**
     * Returns the child's offset within size; implementations may use layoutDirection to mirror
     * the result.
     */
    abstract fun align(size: Int, layoutDirection: ReadingDirection): Int

    class VerticalAlignment(val vertical: VerticalAlign) : CrossAxisAlignment() {

        /**
         * The wrapped vertical value must be a BiasAlign.VerticalBias or the cast throws, and
         * layoutDirection is ignored here.
         */
        override fun align(size: Int, layoutDirection: ReadingDirection) =
            (vertical as BiasAlign.VerticalBias).align(0, size)

        override fun equals(other: Any?) = if (this === other) true else {
            other is VerticalAlignment &&
                vertical == other.vertical
        }

        override fun hashCode() = vertical.hashCode()

        override fun toString() = "VerticalCrossAxisAlignment(vertical=$vertical)"
    }

    class HorizontalAlignment(val horizontal: HorizontalAlign) : CrossAxisAlignment() {

        override fun align(size: Int, layoutDirection: ReadingDirection) =
            horizontal.align(0, size, layoutDirection)

        override fun equals(other: Any?) = if (this === other) true else {
            other is HorizontalAlignment &&
                horizontal == other.horizontal
        }

        override fun hashCode() = horizontal.hashCode()

        override fun toString() = "HorizontalCrossAxisAlignment(horizontal=$horizontal)"
    }

    companion object
}

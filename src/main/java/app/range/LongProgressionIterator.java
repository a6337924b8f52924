/*
 * Walks a long progression from first to last in increments of step and ends by returning last
 * itself. Whether any value exists is fixed in the constructor. nextLong keeps adding step until
 * it lands exactly on last, so last has to lie a whole number of steps from first. Example: 10, 4,
 * step -2 gives 10, 8, 6, 4.
 */
package app.range;

import java.util.NoSuchElementException;

import kotlin.collections.LongIterator;

public final class LongProgressionIterator extends LongIterator {
    public final long last;
    public boolean hasNext;
    public final long step;
    public long next;

    public LongProgressionIterator(long first, long last, long step) {
        this.step = step;
        this.last = last;
        boolean hasNext = false;
        if (step > 0L ? first <= last : first >= last) {
            hasNext = true;
        }
        this.hasNext = hasNext;
        // When empty, next is set to last and hasNext to false, so the first nextLong throws
        // NoSuchElementException.
        this.next = !hasNext ? last : first;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public final long nextLong() {
        long value = this.next;
        if (value == this.last) {
            if (this.hasNext) {
                this.hasNext = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next += this.step;
        }

        return value;
    }
}

/*
 * Iterates an int progression from first toward last by step and yields last as its final value.
 * The constructor decides once whether anything is left, and nextInt adds step until the current
 * value equals last. For this to end correctly, last must be reachable from first in whole steps.
 * Example: first 1, last 7, step 3 gives 1, 4, 7.
 */
package app.range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
    public final int last;
    public boolean hasNext;
    public final int step;
    public int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean hasNext = false;
        if (step > 0 ? first <= last : first >= last) {
            hasNext = true;
        }
        this.hasNext = hasNext;
        // An empty progression starts at last with hasNext false, so the first nextInt throws.
        this.next = !hasNext ? last : first;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public final int nextInt() {
        int value = this.next;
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

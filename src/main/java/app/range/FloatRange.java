/*
 * Closed float range from start to endInclusive. It is empty when start <= endInclusive fails,
 * which includes a NaN in either bound. equals and hashCode treat every empty range as one value.
 */
package app.range;

public final class FloatRange implements ValueRange {
    public final float start;
    public final float endInclusive;

    public FloatRange(float start, float endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    public final boolean isEmpty() {
        return !(this.start <= this.endInclusive);
    }

    // Any two empty ranges are equal
    @Override
    public final boolean equals(Object other) {
        if (other instanceof FloatRange) {
            if (!this.isEmpty() || !((FloatRange)other).isEmpty()) {
                FloatRange range = (FloatRange)other;
                if (!(this.start == range.start) || !(this.endInclusive == range.endInclusive)) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Every empty range hashes to -1, matching equals, which ignores the bounds when both
        // ranges are empty.
        if (this.isEmpty()) {
            return -1;
        }
        int hash = Float.hashCode(this.start);
        hash = hash * 31 + Float.hashCode(this.endInclusive);
        return hash;
    }

    @Override
    public final String toString() {
        return this.start + ".." + this.endInclusive;
    }
}

/*
 * Holds one mutable int location in field a; a() is true unless it is Integer.MIN_VALUE, and
 * toString shows it.
 */
package androidx.compose.runtime;

public final class Anchor {
    public int a;

    public Anchor(int location) {
        this.a = location;
    }

    public final boolean a() {
        return this.a != Integer.MIN_VALUE;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder().append(super.toString()).append("{ location = ");
        return a8.d_2.f(this.a, " }", builder);
    }
}

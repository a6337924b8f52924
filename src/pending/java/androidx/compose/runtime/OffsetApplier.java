/*
 * Forwards each call to a delegate d_2 and adds the fixed offset b to the index arguments of b, c,
 * e and g. Field c counts h() calls that j() has not yet closed, and while it is above zero
 * indices pass through unshifted. clear() is refused through x_2.c.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class OffsetApplier implements d_2 {

    public final d_2 a;

    public int c;

    public final int b;

    public OffsetApplier(@NotNull d_2 delegate, int offset) {
        super();
        this.a = delegate;
        this.b = offset;
    }

    @Override
    public final Object a() {
        return this.a.a();
    }

    // Indices are shifted by the offset only while no down() is pending
    @Override
    public final void b(int from, int to, int count) {
        // With offset 3 and no open h(), a move from 0 to 2 reaches the delegate as 3 to 5; count
        // is never shifted.
        final int shift = this.c == 0 ? this.b : 0;
        this.a.b(from + shift, to + shift, count);
    }

    @Override
    public final void c(int index, int count) {
        final int shift = this.c == 0 ? this.b : 0;
        this.a.c(index + shift, count);
    }

    @Override
    public final void clear() {
        x_2.c("Clear is not valid on OffsetApplier");
    }

    @Override
    public final void d(Object value, Function2 block) {
        this.a.d(value, block);
    }

    @Override
    public final void e(int index, Object instance) {
        final int shift = this.c == 0 ? this.b : 0;
        this.a.e(index + shift, instance);
    }

    @Override
    public final void g(int index, Object instance) {
        final int shift = this.c == 0 ? this.b : 0;
        this.a.g(index + shift, instance);
    }

    @Override
    public final void h(Object node) {
        // The depth rises before delegating, so every index call until the matching j() skips the
        // offset.
        this.c++;
        this.a.h(node);
    }

    @Override
    public final void i() {
        this.a.i();
    }

    @Override
    public final void j() {
        // An unmatched j() at depth zero is reported through x_2.c before the depth drops and the
        // delegate's j() runs.
        int hasDown = this.c > 0 ? 1 : 0;
        if (hasDown == 0) {
            x_2.c("OffsetApplier up called with no corresponding down");
        }
        this.c--;
        this.a.j();
    }
}

/*
 * An Iterable over a k3_2 table, starting at start within group c under parent d. Each iterator()
 * call makes a fresh z3_2 from these four values, so iteration can be repeated.
 */
package androidx.compose.runtime;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public final class b4_2 implements Iterable, fv.a_2 {

    public final d1_2 c;

    public final a4_2 d;

    public final int b;

    public final k3_2 a;

    public b4_2(@NotNull k3_2 table, int start, @NotNull d1_2 group, @NotNull a4_2 parent) {
        super();
        this.a = table;
        this.b = start;
        this.c = group;
        this.d = parent;
        final int groupValue = group.a;
    }

    @Override
    public final Iterator iterator() {
        return new z3_2(this.a, this.b, this.c, this.d);
    }
}

/*
 * Iterates group starts in a k3_2 table from start up to, but not including, end, returning an
 * l3_2 for each. The constructor records table.h in d and calls m3_2.f() when table.g is set.
 * After that, next() steps c forward by m3_2.a(current, table.a).
 */
package androidx.compose.runtime;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public final class GroupIterator implements Iterator, fv.a_2 {

    public final int b;

    public int c;

    public final k3_2 a;

    public final int d;

    public GroupIterator(@NotNull k3_2 table, int start, int end) {
        super();
        this.a = table;
        this.b = end;
        this.c = start;
        this.d = table.h;
        if (table.g) {
            m3_2.f();
        }
    }

    @Override
    public final boolean hasNext() {
        return this.c < this.b;
    }

    @Override
    public final Object next() {
        k3_2 table = this.a;
        // The table was changed since this iterator was created
        if (table.h != this.d) {
            m3_2.f();
        }
        int current = this.c;
        // With c at 4 and m3_2.a giving 3, this call returns the group at 4 and the next call
        // starts at 7.
        this.c = m3_2.a(current, table.a) + current;
        return new l3_2(table, current, this.d);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}

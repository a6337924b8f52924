// Stand-in for Google Play services base internals (renamed): a listener with the looper it is called on, and its key.
package h.h.b.d.d.i.l;

import android.os.Looper;
import java.util.Objects;

public final class f_2<L> {
    public final Looper a;
    public final L b;
    public final a<L> c;

    public f_2(Looper looper, L listener, String type) {
        this.a = looper;
        this.b = listener;
        this.c = new a<>(listener, type);
    }

    /** Identifies a listener by the object itself and its type name. */
    public static final class a<L> {
        public final L a;
        public final String b;

        public a(L listener, String type) {
            this.a = listener;
            this.b = type;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof a && ((a<?>) o).a == a && Objects.equals(((a<?>) o).b, b);
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(a) * 31 + Objects.hashCode(b);
        }
    }
}

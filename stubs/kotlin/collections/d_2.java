// Stand-in for a one-argument lambda class under a kotlin-stdlib shortened name (kotlin.collections.d_2): b picks the body;
// each hands the value on to the function it wraps (a).
package kotlin.collections;

import kotlin.jvm.functions.Function1;

public final class d_2 implements Function1<Object, Object> {
    public final Object a;
    public final int b;

    public d_2(Object a, int b) {
        this.a = a;
        this.b = b;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object invoke(Object value) {
        return ((Function1<Object, Object>) a).invoke(value);
    }
}

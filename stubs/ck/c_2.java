// Stand-in for Firebase Components' Component under its short name (ck.c_2): the same thing as components.Registration,
// with the fields under their short names: name (a), provided types (b), dependencies (c), instantiation (d), type (e),
// factory (f), published events (g).
package ck;

import components.Dependency;
import components.InstanceFactory;
import components.Registration;

import java.util.ArrayList;
import java.util.Set;

public final class c_2<T> extends Registration<T> {
    public final String a;
    public final Set<Class<? super T>> b;
    public final Set<Dependency> c;
    public final int d;
    public final int e;
    public final InstanceFactory f;
    public final Set<Class<?>> g;

    public c_2(String a, Set<Class<? super T>> b, Set<Dependency> c, int d, int e, InstanceFactory f, Set<Class<?>> g) {
        super(b.isEmpty() ? Object.class : b.iterator().next(), e, f, new ArrayList<>(c));
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}

// Stand-in for the minified name of kotlin-stdlib's kotlin.jvm.internal.Ref.ObjectRef: a value a lambda can change.
package kotlin.jvm.internal;

public final class m0_2<T> {
    public T a;
}

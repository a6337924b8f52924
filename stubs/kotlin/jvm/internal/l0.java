// Stand-in for the minified name of kotlin-stdlib's kotlin.jvm.internal.Ref.LongRef: a long a lambda can change.
package kotlin.jvm.internal;

public final class l0 {
    public long a;
}

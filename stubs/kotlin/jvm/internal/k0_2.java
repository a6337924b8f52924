// Stand-in for kotlin-stdlib's Ref.IntRef under its short name: a mutable int captured by lambdas.
package kotlin.jvm.internal;

public final class k0_2 {
    public int a;
}

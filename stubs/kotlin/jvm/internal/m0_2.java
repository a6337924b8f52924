// Stand-in for kotlin-stdlib's Ref.ObjectRef under its minified name (kotlin.jvm.internal.m0_2): a mutable box a lambda writes through (a).
package kotlin.jvm.internal;

public final class m0_2 {
    public Object a;
}

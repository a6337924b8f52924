// Stand-in for kotlin-stdlib's Ref.ObjectRef under its shortened name: one mutable slot (a).
package kotlin.jvm.internal;

public final class h0_2 {
    public Object a;
}

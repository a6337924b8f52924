// Stand-in for a kotlin-stdlib lambda base under its short name: a function object of some arity.
package kotlin.jvm.internal;

public abstract class u_2 {
    public final int arity;

    protected u_2(int arity) {
        this.arity = arity;
    }
}

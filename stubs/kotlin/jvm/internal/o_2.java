// Stand-in for the minified name of kotlin-stdlib's kotlin.jvm.internal.FunctionReferenceImpl (bound function references).
package kotlin.jvm.internal;

public class o_2 extends FunctionReferenceImpl {
    public o_2(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}

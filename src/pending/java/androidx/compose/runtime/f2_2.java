/*
 * Continuation frame for g2_2.e: invokeSuspend saves the result in b, sets the top bit of label d
 * and calls e again with this frame.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;

public final class f2_2 extends vu.c_2 {

    public Function1 a;

    public int d;

    public final g2_2 c;

    public Object b;

    public f2_2(g2_2 owner, Continuation completion) {
        super(completion);
        this.c = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.b = result;
        this.d |= Integer.MIN_VALUE;
        return this.c.e(null, this);
    }
}

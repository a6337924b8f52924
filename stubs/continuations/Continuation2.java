// Stand-in for Kotlin's Continuation under the renamed type lowered suspend lambdas take.
package continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public interface Continuation2 extends Continuation<Object> {

    /** The continuation itself, or one handing context and result on to it. */
    static Continuation2 of(Continuation<Object> continuation) {
        if (continuation == null || continuation instanceof Continuation2) return (Continuation2) continuation;
        return new Continuation2() {
            @Override
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                continuation.resumeWith(result);
            }
        };
    }
}

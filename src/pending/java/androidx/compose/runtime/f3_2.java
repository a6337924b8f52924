/*
 * Coroutine exception handler stored under an ov.a0_2 key. Each exception first goes to the static
 * e0 helper along with a j3.e_2 made from owner and contexts. It is then handed to the handler
 * found under ov.a0_2.a in contexts.b, or failing that in contexts.a, and is rethrown as is when
 * neither holds one.
 */
package androidx.compose.runtime;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class f3_2 extends kotlin.coroutines.a_2 implements CoroutineExceptionHandler {

    public final j3.f_2 a;

    public final e3_2 b;

    public f3_2(ov.a0_2 key, j3.f_2 owner, e3_2 contexts) {
        super(key);
        this.a = owner;
        this.b = contexts;
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
        final j3.f_2 owner = this.a;
        e3_2 contexts = this.b;
        com.facebook.appevents.f_2.e0(th, new j3.e_2(0, owner, contexts));
        ov.a0_2 key = ov.a0_2.a;
        CoroutineExceptionHandler coroutineExceptionHandler = (CoroutineExceptionHandler) contexts.b.get(key);
        if (coroutineExceptionHandler != null) {
            coroutineExceptionHandler.handleException(coroutineContext, th);
        } else {
            CoroutineExceptionHandler coroutineExceptionHandler2 = (CoroutineExceptionHandler) contexts.a.get(key);
            if (coroutineExceptionHandler2 == null) {
                throw sneakyThrow(th);
            }
            coroutineExceptionHandler2.handleException(coroutineContext, th);
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any throwable, checked or not, is thrown as is without
        // wrapping.
        throw (T) thrown;
    }
}

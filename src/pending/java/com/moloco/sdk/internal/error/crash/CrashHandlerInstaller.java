/*
 * A two-argument coroutine body that installs a process-wide uncaught-exception hook for a
 * CrashHandler. invoke builds a fresh copy through create and runs it with Unit, and the body
 * finishes without suspending.
 */
package com.moloco.sdk.internal.error.crash;

import com.moloco.sdk.internal.publisher.CoroutineScopes;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

public final class CrashHandlerInstaller extends vu.j_2 implements Function2 {
    public final CrashHandler crashHandler;

    public CrashHandlerInstaller(CrashHandler crashHandler, Continuation<? super CrashHandlerInstaller> continuation) {
        super(2, (Continuation) continuation);
        this.crashHandler = crashHandler;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Returns a new instance tied to the same crashHandler; the scope argument is not kept.
        return new CrashHandlerInstaller(this.crashHandler, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CrashHandlerInstaller) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineScopes.throwOnFailure(obj);
        CrashHandler crashHandler = this.crashHandler;
        // Acts only while defaultHandler is null, so once a prior handler has been saved, a repeat
        // run does not wrap the hook a second time.
        if (crashHandler.defaultHandler == null) {
            // The previous handler is stored before the swap, because after
            // setDefaultUncaughtExceptionHandler it can no longer be read from Thread.
            crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new CrashUncaughtHandler(crashHandler, 0));
        }
        return Unit.INSTANCE;
    }
}

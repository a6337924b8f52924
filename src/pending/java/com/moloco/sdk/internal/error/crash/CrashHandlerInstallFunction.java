/*
 * Runs, as a two-argument function, a step that makes a CrashDetectorHandler for the given
 * CrashDetector the default uncaught exception handler for all threads. invoke casts its
 * arguments, builds a fresh copy through create, and runs invokeSuspend with Unit. invokeSuspend
 * first calls sh.g_2.K on its input, then does the install and returns Unit without suspending.
 */
package com.moloco.sdk.internal.error.crash;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CrashHandlerInstallFunction extends iu.j_2 implements Function2 {
    public final CrashDetector detector;

    public CrashHandlerInstallFunction(CrashDetector crashDetector, gu.a_2 continuation) {
        super(2, continuation);
        this.detector = crashDetector;
    }

    @Override
    public final gu.a_2 create(Object obj, gu.a_2 continuation) {
        // create ignores its first argument. Each copy shares the same detector, so a
        // previousHandler stored by one copy is seen by the others.
        return new CrashHandlerInstallFunction(this.detector, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope and the second a gu.a_2, or the casts throw.
        return ((CrashHandlerInstallFunction) create((CoroutineScope) obj, (gu.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        hu.a_2 coroutineSingletons = hu.a_2.COROUTINE_SUSPENDED;
        sh.g_2.K(obj);
        CrashDetector crashDetector = this.detector;
        // Installs the handler only once, remembering the previous default handler.
        if (crashDetector.previousHandler == null) {
            crashDetector.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new CrashDetectorHandler(crashDetector));
        }
        return Unit.INSTANCE;
    }
}

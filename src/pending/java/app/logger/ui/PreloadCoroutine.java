/*
 * Coroutine body that loads data from the view model's repository and returns a fallback instead
 * of a failure. classId 0 calls getCategories, and any other value calls DevLogDatabase.loadAll.
 * invoke builds a fresh instance through create, which keeps viewModel and stores the scope in
 * value, and then runs invokeSuspend on it. The result is the loaded object, or h0_2.a when the
 * call threw.
 */
package app.logger.ui;

import com.moloco.sdk.internal.publisher.r0_2;

import devlog.DevLogDatabase;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

public final class PreloadCoroutine extends vu.j_2 implements Function2 {
    public Object value;
    public final int classId;
    public final LogsViewModel viewModel;

    public PreloadCoroutine(LogsViewModel logsViewModel, Continuation completion, int classId) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, completion);
        this.classId = classId;
        this.viewModel = logsViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (this.classId) {
            case 0:
                {
                    PreloadCoroutine coroutine = new PreloadCoroutine(this.viewModel, completion, 0);
                    coroutine.value = value;
                    return coroutine;
                }
            default:
                {
                    // Any classId other than 0 produces an instance with classId 1, so both select
                    // the loadAll branch.
                    PreloadCoroutine coroutine = new PreloadCoroutine(this.viewModel, completion, 1);
                    coroutine.value = value;
                    return coroutine;
                }
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        int id = this.classId;
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        switch (id) {
            case 0:
                // The receiver's own value is not set here; the new instance returned by create is
                // the one whose invokeSuspend runs.
                return ((PreloadCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.a);
            default:
                return ((PreloadCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int id = this.classId;
        LogsViewModel logsViewModel = this.viewModel;
        switch (id) {
            case 0:
                {
                    CoroutineScope launchScope = (CoroutineScope) this.value;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    r0_2.N(result);
                    Object categories;
                    // The repository call runs directly in this step. Any Throwable it raises,
                    // including errors, is passed to r0_2.v, and that result is taken in place of
                    // the categories.
                    try {
                        pu.s_2 resultCompanion = pu.u_2.b;
                        categories = logsViewModel.repository.getCategories();
                    } catch (Throwable th) {
                        pu.s_2 resultCompanion = pu.u_2.b;
                        categories = r0_2.v(th);
                    }
                    kotlin.collections.h0_2 emptyList = kotlin.collections.h0_2.a;
                    // A failed load falls back to an empty list
                    return categories instanceof pu.t_2 ? emptyList : categories;
                }
            default:
                {
                    CoroutineScope launchScope = (CoroutineScope) this.value;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    r0_2.N(result);
                    Object loaded;
                    try {
                        pu.s_2 resultCompanion = pu.u_2.b;
                        loaded = DevLogDatabase.loadAll(logsViewModel.repository);
                    } catch (Throwable th) {
                        pu.s_2 resultCompanion = pu.u_2.b;
                        loaded = r0_2.v(th);
                    }
                    kotlin.collections.h0_2 emptyList = kotlin.collections.h0_2.a;
                    // Same fallback as the categories branch: a pu.t_2 result becomes h0_2.a, and
                    // anything else is returned unchanged.
                    return loaded instanceof pu.t_2 ? emptyList : loaded;
                }
        }
    }
}

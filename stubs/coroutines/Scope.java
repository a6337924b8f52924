// Stand-in for kotlinx-coroutines' CoroutineScope under the renamed type lowered suspend lambdas cast their receiver to.
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public interface Scope extends CoroutineScope {

    /** The scope itself, or one with the same context. */
    static Scope of(CoroutineScope scope) {
        if (scope == null || scope instanceof Scope) return (Scope) scope;
        return scope::getCoroutineContext;
    }
}

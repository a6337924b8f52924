// Stand-in for RxJava 2 internals (renamed): DisposableHelper.
package ft;

import ct.b_2;
import java.util.concurrent.atomic.AtomicReference;

public final class d_2 {
    private d_2() {
    }

    /**
     * setOnce: stores the disposable in an empty reference. A reference already set, or a holder
     * that is no reference, keeps its value and the new disposable is disposed.
     */
    @SuppressWarnings("unchecked")
    public static boolean d(Object field, b_2 disposable) {
        if (field instanceof AtomicReference && ((AtomicReference<Object>) field).compareAndSet(null, disposable)) {
            return true;
        }
        disposable.dispose();
        return false;
    }
}

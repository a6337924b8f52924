// Stand-in for AndroidX WorkManager under its short name: the same instance, with the short method names the callers use.
package androidx.work;

import android.content.Context;

public final class l0 {
    private final WorkManager workManager;

    private l0(WorkManager workManager) {
        this.workManager = workManager;
    }

    /** getInstance(context). */
    public static l0 f(Context context) {
        return new l0(WorkManager.getInstance(context));
    }

    /** getInstance(). */
    public static l0 c() {
        return new l0(WorkManager.getInstance());
    }

    /** enqueue. */
    public void a(WorkRequest request) {
        workManager.enqueue(request);
    }

    /** cancelAllWorkByTag. */
    public void d(String tag) {
        workManager.cancelAllWorkByTag(tag);
    }
}

// Stand-in for AndroidX WorkManager's WorkManagerImpl under a readable name: the process's WorkManager.
package workimpl;

import android.content.Context;
import androidx.work.WorkManager;

public final class WorkRunner {
    private WorkRunner() {
    }

    public static WorkManager getInstance(Context context) {
        return WorkManager.getInstance(context);
    }
}

/*
 * A deferred action for one user id, with the action picked by index when invoke runs.
 */
package app.dashboard;

import app.ui.UserKey;

import com.brilabex.garvivo.android.main.dashboard.DashboardFragment;
import com.brilabex.garvivo.android.utils.RealTimeTracking;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LazyAction implements Function0 {

    public final long userId;

    public final int index;

    public LazyAction(long userId, int i) {

        this.index = i;
        this.userId = userId;
    }

    @Override
    public final Object invoke() {

        int index = this.index;
        long userId = this.userId;
        // Index 0 turns off real-time tracking for this user and returns Unit; any other index,
        // including negatives, returns a new UserKey wrapping the id.
        switch (index) {
            case 0:
                int i = DashboardFragment.INIT_FLAG;
                RealTimeTracking.instance.setTracking(userId, false);
                return Unit.INSTANCE;
            default:
                return new UserKey(userId);
        }
    }
}

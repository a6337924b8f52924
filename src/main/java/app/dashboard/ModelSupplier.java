/*
 * A lazy factory that, each time invoke runs, builds and returns a new DashboardStateHolder. The
 * index given to the constructor is kept, but no index changes the result.
 */
package app.dashboard;

import app.model.DashboardStateHolder;

import kotlin.jvm.functions.Function0;

public final class ModelSupplier implements Function0 {

    /**
     * Set once at construction; it only selects a switch branch, and every branch builds the same
     * type.
     */
    public final int index;

    public ModelSupplier(int i) {
        index = i;
    }

    @Override
    public final Object invoke() {

        // Each call creates a fresh holder, so two callers, or two calls on one supplier, never
        // share a state object. For example, index 3 and index 40 both return a new
        // DashboardStateHolder.
        switch (index) {
            case 0:
                return new DashboardStateHolder();
            case 1:
                return new DashboardStateHolder();
            case 2:
                return new DashboardStateHolder();
            case 3:
                return new DashboardStateHolder();
            case 4:
                return new DashboardStateHolder();
            case 5:
                return new DashboardStateHolder();
            case 6:
                return new DashboardStateHolder();
            case 7:
                return new DashboardStateHolder();
            case 8:
                return new DashboardStateHolder();
            case 9:
                return new DashboardStateHolder();
            case 10:
                return new DashboardStateHolder();
            case 11:
                return new DashboardStateHolder();
            case 12:
                return new DashboardStateHolder();
            case 13:
                return new DashboardStateHolder();
            case 14:
                return new DashboardStateHolder();
            case 15:
                return new DashboardStateHolder();
            case 16:
                return new DashboardStateHolder();
            case 17:
                return new DashboardStateHolder();
            case 18:
                return new DashboardStateHolder();
            case 19:
                return new DashboardStateHolder();
            case 20:
                return new DashboardStateHolder();
            case 21:
                return new DashboardStateHolder();
            case 22:
                return new DashboardStateHolder();
            case 23:
                return new DashboardStateHolder();
            case 24:
                return new DashboardStateHolder();
            case 25:
                return new DashboardStateHolder();
            case 26:
                return new DashboardStateHolder();
            case 27:
                return new DashboardStateHolder();
            case 28:
                return new DashboardStateHolder();
            // Reached by negative indexes and by any index above 28; the result is still a new
            // DashboardStateHolder, so an index outside 0 to 28 is not an error.
            default:
                return new DashboardStateHolder();
        }
    }
}

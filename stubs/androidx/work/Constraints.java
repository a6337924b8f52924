// Stand-in for AndroidX WorkManager's Constraints: the conditions a request asks for (kept, not enforced).
package androidx.work;

/**
 * Keeps only network type and charging, unlike AndroidX, which also has battery-not-low,
 * storage-not-low and device-idle conditions.
 */
public class Constraints {
    public static final Constraints NONE = new Constraints(NetworkType.NOT_REQUIRED, false);

    private final NetworkType requiredNetworkType;
    private final boolean requiresCharging;

    public Constraints(NetworkType requiredNetworkType, boolean requiresCharging) {
        this.requiredNetworkType = requiredNetworkType;
        this.requiresCharging = requiresCharging;
    }

    public NetworkType getRequiredNetworkType() {
        return requiredNetworkType;
    }

    public boolean requiresCharging() {
        return requiresCharging;
    }

    public static class Builder {
        /** Requires charging. */
        public boolean a;
        /** Required network type. */
        public NetworkType c = NetworkType.NOT_REQUIRED;

        public Builder setRequiredNetworkType(NetworkType networkType) {
            c = networkType;
            return this;
        }

        public Builder setRequiresCharging(boolean requiresCharging) {
            a = requiresCharging;
            return this;
        }

        public Constraints build() {
            return new Constraints(c, a);
        }
    }
}

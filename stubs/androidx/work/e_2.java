// Stand-in for AndroidX WorkManager's Constraints under its short name, with its short-named builder.
package androidx.work;

public class e_2 extends Constraints {
    public e_2(NetworkType requiredNetworkType, boolean requiresCharging) {
        super(requiredNetworkType, requiresCharging);
    }

    public static class a_2 extends Constraints.Builder {
        /** build. */
        public Constraints a() {
            return build();
        }
    }
}

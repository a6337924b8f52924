// Stand-in for the Facebook SDK's user settings (com.facebook.android:facebook-core, minified name): settings are
// kept in memory; c() tells whether app events are logged automatically.
package com.facebook;

import java.util.concurrent.atomic.AtomicBoolean;

public final class q0_2 {
    public static final q0_2 a = new q0_2();
    /** Whether the settings are loaded. */
    public static final AtomicBoolean b = new AtomicBoolean(false);
    /** Whether the auto-event setup is still to be fetched. */
    public static final AtomicBoolean c = new AtomicBoolean(true);
    /** Auto-log app events. */
    public static final Setting e = new Setting(true);
    /** Advertiser id collection. */
    public static final Setting f = new Setting(true);
    /** Auto-event setup. */
    public static final Setting g = new Setting(false);

    private q0_2() {}

    public static boolean c() {
        a.e();
        return e.a();
    }

    /** Loads the settings (here: marks them loaded). */
    public void e() {
        b.set(true);
    }

    /** Stores a setting. */
    public void m(Setting setting) {
        b.set(true);
    }

    public static final class Setting {
        private final boolean defaultValue;
        public Boolean c;
        public long d;

        Setting(boolean defaultValue) {
            this.defaultValue = defaultValue;
        }

        public boolean a() {
            return c == null ? defaultValue : c;
        }
    }
}

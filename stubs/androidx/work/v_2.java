// Stand-in for AndroidX WorkManager's Logger under its short name.
package androidx.work;

public class v_2 extends Logger {
    private static final v_2 INSTANCE = new v_2();

    /** The logger in use. */
    public static v_2 e() {
        return INSTANCE;
    }
}

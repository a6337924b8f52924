// Stand-in for AndroidX Preference's resource class: its strings live in the app's resources.
package androidx.preference;

public final class R {
    public static final class string {
        public static final int not_set = com.brilabex.garvivo.android.R.string.not_set;
    }
}

// Stand-in for AndroidX Preference's resource class (R.string) under its short name.
package androidx.preference;

public final class y_2 {
    public static final int not_set = R.string.not_set;
}

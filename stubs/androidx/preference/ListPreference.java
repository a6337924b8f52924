// Stand-in for AndroidX Preference's ListPreference: a preference holding one value out of a list of entries.
package androidx.preference;

import android.content.Context;
import android.text.TextUtils;

public class ListPreference extends Preference {
    /** Entries shown to the user. */
    public CharSequence[] C;
    /** Values stored for each entry. */
    public CharSequence[] D;
    /** The value. */
    public String E;

    public ListPreference(Context context) {
        super(context);
    }

    public int findIndexOfValue(String value) {
        if (value != null && D != null) {
            for (int i = D.length - 1; i >= 0; i--) {
                if (TextUtils.equals(D[i].toString(), value)) return i;
            }
        }
        return -1;
    }

    /** findIndexOfValue. */
    public int n(String value) {
        return findIndexOfValue(value);
    }

    /** findIndexOfValue. */
    public int p(String value) {
        return findIndexOfValue(value);
    }
}

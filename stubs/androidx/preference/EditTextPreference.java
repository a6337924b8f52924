// Stand-in for AndroidX Preference's EditTextPreference: a preference holding a text.
package androidx.preference;

import android.content.Context;

public class EditTextPreference extends Preference {
    /** The text. */
    public String C;

    public EditTextPreference(Context context) {
        super(context);
    }

    public String getText() {
        return C;
    }

    public void setText(String text) {
        C = text;
    }
}

// Stand-in for AndroidX emoji2 views (renamed): EmojiEditableFactory, the shared Editable.Factory (b), its lock (a) and the DynamicLayout watcher class (c).
package m7;

import android.text.Editable;
import android.text.SpannableStringBuilder;

public class b_2 extends Editable.Factory {
    public static final Object a = new Object();
    public static volatile b_2 b;
    public static Class<?> c;

    @Override
    public Editable newEditable(CharSequence source) {
        return new SpannableStringBuilder(source);
    }
}

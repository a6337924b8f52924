// Stand-in for AndroidX emoji2 (renamed): UnprecomputeTextOnModificationSpannable, the text the emoji spans are set on.
package k7;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

public class d0_2 extends SpannableStringBuilder {
    public d0_2(Spannable text) {
        super(text);
    }
}

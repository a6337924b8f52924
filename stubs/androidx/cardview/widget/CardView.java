// Stand-in for AndroidX CardView (androidx.cardview:cardview): a FrameLayout with content padding; short names as the callers use them.
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    /** Insets added around the content (shadow room). */
    public final Rect c = new Rect();
    /** Content padding asked for. */
    public final Rect d = new Rect();

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Applies padding to the card itself. */
    public static void b(CardView view, int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
    }
}

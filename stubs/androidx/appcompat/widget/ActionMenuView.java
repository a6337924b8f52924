// Stand-in for AndroidX AppCompat's ActionMenuView: a row of menu items and the listener told when one is clicked (A).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ActionMenuView extends LinearLayout {
    public Toolbar.OnMenuItemClickListener A;

    public ActionMenuView(Context context) {
        this(context, null);
    }

    public ActionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

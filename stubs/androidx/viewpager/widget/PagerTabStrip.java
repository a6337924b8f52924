// Stand-in for AndroidX ViewPager (androidx.viewpager:viewpager): the pager's title strip, a plain view (no titles drawn).
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PagerTabStrip extends View {
    public PagerTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

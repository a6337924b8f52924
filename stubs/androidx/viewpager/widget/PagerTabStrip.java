// Stand-in for AndroidX ViewPager (androidx.viewpager:viewpager): the pager's tab strip, a PagerTitleStrip (page titles; no tab indicator drawn).
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;

public class PagerTabStrip extends PagerTitleStrip {
    public PagerTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for AndroidX ViewPager2's accessibility provider (short name): holds the pager whose page it moves.
package androidx.viewpager2.widget;

public class l_2 {
    /** The pager. */
    public final ViewPager2 d;

    public l_2(ViewPager2 pager) {
        d = pager;
    }
}

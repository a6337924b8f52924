// Stand-in for AndroidX Fragment's FragmentStatePagerAdapter under its short name: pages are fragments added into the ViewPager, as FragmentPagerAdapter (j1_2) does.
package androidx.fragment.app;

public abstract class k1_2 extends j1_2 {
    public k1_2(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }
}

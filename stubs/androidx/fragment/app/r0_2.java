// Stand-in for AndroidX Fragment's activity menu provider under its short name: the FragmentManager whose fragments are asked about the menu.
package androidx.fragment.app;

public final class r0_2 implements androidx.core.view.MenuProvider {
    public final FragmentManager a;

    public r0_2(FragmentManager fragmentManager) {
        this.a = fragmentManager;
    }

    @Override
    public boolean onMenuItemSelected(android.view.MenuItem item) {
        return a.dispatchOptionsItemSelected(item);
    }
}

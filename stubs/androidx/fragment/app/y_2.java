// Stand-in for AndroidX Fragment (androidx.fragment:fragment): the Fragment type under its short (minified) name, j() being getActivity().
package androidx.fragment.app;

public class y_2 extends Fragment {
    public y_2() {
    }

    public final FragmentActivity j() {
        return getActivity();
    }

    /** Set by the lifecycle methods below, as the library's mCalled. */
    public boolean H0;

    /** onStart under its short name. */
    public void M() {
        H0 = true;
    }

    /** onResume under its short name. */
    public void O() {
        H0 = true;
    }

    /** onPause under its short name. */
    public void G() {
        H0 = true;
    }

    /** getString(id). */
    public final String s(int id) {
        return getString(id);
    }

    /** getContext(). */
    public final android.content.Context l() {
        return getContext();
    }

    /** requireActivity(). */
    public final FragmentActivity W() {
        return requireActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
        M();
    }

    @Override
    public void onResume() {
        super.onResume();
        O();
    }

    @Override
    public void onPause() {
        super.onPause();
        G();
    }
}

// Stand-in for AndroidX Fragment (androidx.fragment:fragment): the Fragment type under its short (minified) name, j() being getActivity().
package androidx.fragment.app;

public class y_2 extends Fragment {
    public y_2() {
    }

    public final FragmentActivity j() {
        return getActivity();
    }
}

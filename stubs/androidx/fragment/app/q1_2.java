// Stand-in for AndroidX Fragment (androidx.fragment:fragment): the transaction type under its short (minified) name, with add/replace/addToBackStack/commit as i/l/c/e.
package androidx.fragment.app;

public abstract class q1_2 {
    /** add (cmd 1) or replace (any other cmd) in a container. */
    public abstract q1_2 i(int containerViewId, Fragment fragment, String tag, int cmd);

    public abstract q1_2 l(int containerViewId, Fragment fragment, String tag);

    public abstract q1_2 c(String name);

    public abstract int e();
}

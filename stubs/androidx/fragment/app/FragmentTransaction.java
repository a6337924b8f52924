// Stand-in for AndroidX Fragment (androidx.fragment:fragment): a list of add/replace/remove/hide/show steps, committed on the main looper.
package androidx.fragment.app;

import java.util.ArrayList;

public class FragmentTransaction extends q1_2 implements FragmentManager.BackStackEntry {
    static final int OP_ADD = 1, OP_REPLACE = 2, OP_REMOVE = 3, OP_HIDE = 4, OP_SHOW = 5;

    static final class Op {
        final int cmd;
        final Fragment fragment;
        final ArrayList<Fragment> removed = new ArrayList<>();

        Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }

    private static int sNextId;
    private final FragmentManager mManager;
    final ArrayList<Op> mOps = new ArrayList<>();
    boolean mAddToBackStack;
    String mName;
    private int mId = -1;
    private boolean mCommitted;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    private FragmentTransaction op(int cmd, int containerId, Fragment fragment, String tag) {
        if (containerId != 0) fragment.mContainerId = containerId;
        if (tag != null) fragment.mTag = tag;
        mOps.add(new Op(cmd, fragment));
        return this;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return op(OP_ADD, containerViewId, fragment, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        return op(OP_ADD, containerViewId, fragment, tag);
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return op(OP_ADD, 0, fragment, tag);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return op(OP_REPLACE, containerViewId, fragment, null);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        return op(OP_REPLACE, containerViewId, fragment, tag);
    }

    public FragmentTransaction remove(Fragment fragment) {
        return op(OP_REMOVE, 0, fragment, null);
    }

    public FragmentTransaction hide(Fragment fragment) {
        return op(OP_HIDE, 0, fragment, null);
    }

    public FragmentTransaction show(Fragment fragment) {
        return op(OP_SHOW, 0, fragment, null);
    }

    public FragmentTransaction addToBackStack(String name) {
        mAddToBackStack = true;
        mName = name;
        return this;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit) {
        return this;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        return this;
    }

    public FragmentTransaction setTransition(int transition) {
        return this;
    }

    public FragmentTransaction setReorderingAllowed(boolean reorderingAllowed) {
        return this;
    }

    public FragmentTransaction setPrimaryNavigationFragment(Fragment fragment) {
        return this;
    }

    private void checkCommit() {
        if (mCommitted) throw new IllegalStateException("commit already called");
        mCommitted = true;
        if (mAddToBackStack) mId = sNextId++;
    }

    public int commit() {
        checkCommit();
        mManager.enqueue(this);
        return mId;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }

    public void commitNow() {
        checkCommit();
        mManager.executePendingTransactions();
        mManager.execute(this);
    }

    public void commitNowAllowingStateLoss() {
        commitNow();
    }

    @Override
    public FragmentTransaction i(int containerViewId, Fragment fragment, String tag, int cmd) {
        return op(cmd == OP_ADD ? OP_ADD : OP_REPLACE, containerViewId, fragment, tag);
    }

    @Override
    public FragmentTransaction l(int containerViewId, Fragment fragment, String tag) {
        return replace(containerViewId, fragment, tag);
    }

    @Override
    public FragmentTransaction c(String name) {
        return addToBackStack(name);
    }

    @Override
    public int e() {
        return commit();
    }

    /** Commit under its minified name. */
    public int d() {
        return commit();
    }

    @Override
    public int getId() {
        return mId;
    }

    @Override
    public String getName() {
        return mName;
    }

    /** remove under its short name. */
    public FragmentTransaction k(Fragment fragment) {
        return remove(fragment);
    }
}

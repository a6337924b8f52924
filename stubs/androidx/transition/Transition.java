// Stand-in for AndroidX Transition (androidx.transition:transition): a transition's animators, which cancel() ends.
package androidx.transition;

import android.animation.Animator;
import java.util.ArrayList;

public abstract class Transition {
    private final ArrayList<Animator> mCurrentAnimators = new ArrayList<>();

    protected void addAnimator(Animator animator) {
        mCurrentAnimators.add(animator);
    }

    public void cancel() {
        for (int i = mCurrentAnimators.size() - 1; i >= 0; i--) mCurrentAnimators.get(i).cancel();
        mCurrentAnimators.clear();
    }
}

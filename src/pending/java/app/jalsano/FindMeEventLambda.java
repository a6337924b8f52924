/*
 * A no-argument callback that sends one action to the fragment's JalsaNoViewModel, fetched through
 * featureFlagLazy on every call. classId 0 sends PrimaryAction, 1 sends SecondaryAction and any
 * other value sends DismissAction, and it returns Unit each time.
 */
package app.jalsano;

import com.brilabex.garvivo.android.permission.jalsano.DismissAction;
import com.brilabex.garvivo.android.permission.jalsano.JalsaNoFragment;
import com.brilabex.garvivo.android.permission.jalsano.JalsaNoViewModel;
import com.brilabex.garvivo.android.permission.jalsano.PrimaryAction;
import com.brilabex.garvivo.android.permission.jalsano.SecondaryAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FindMeEventLambda implements Function0 {
    public final JalsaNoFragment $fragment;
    public final int $r8$classId;

    /**
     * The fragment is held strongly for as long as this callback exists.
     */
    public FindMeEventLambda(JalsaNoFragment jalsaNoFragment, int classId) {
        this.$r8$classId = classId;
        this.$fragment = jalsaNoFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                ((JalsaNoViewModel) this.$fragment.featureFlagLazy.getValue()).onEvent(PrimaryAction.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                ((JalsaNoViewModel) this.$fragment.featureFlagLazy.getValue()).onEvent(SecondaryAction.INSTANCE);
                return Unit.INSTANCE;
            // Any classId other than 0 or 1 ends up here, so an unexpected value dismisses instead
            // of failing.
            default:
                ((JalsaNoViewModel) this.$fragment.featureFlagLazy.getValue()).onEvent(DismissAction.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}

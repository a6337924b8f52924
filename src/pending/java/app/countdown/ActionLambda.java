/*
 * Compose content lambda that draws one of two UIs with the same components and action: kind 0
 * renders the banner icon, any other kind renders the location permission choices. Which one is
 * fixed by the constructor used.
 */
package app.countdown;

import androidx.compose.runtime.d0_2;
import androidx.compose.runtime.q_2;

import app.location.onboarding.LocationPermissionScreensKt;

import layout.AppComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionLambda implements Function2 {
    public final AppComponents components;
    public final Function0 onAction;
    public final int kind;

    /**
     * Components-first argument order selects kind 1; flags is ignored.
     */
    public ActionLambda(final AppComponents components, final Function0 onAction, int flags) {
        this.kind = 1;
        this.components = components;
        this.onAction = onAction;
    }

    /**
     * Action-first order selects kind 0; flags is likewise unused.
     */
    public ActionLambda(final Function0 onAction, final AppComponents components, int flags) {
        this.kind = 0;
        this.onAction = onAction;
        this.components = components;
    }

    /**
     * changedObject is not read; only the composer argument is used, cast to q_2.
     */
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        q_2 composer = (q_2) composerObject;
        switch (this.kind) {
            case 0:
                BannerKt.BannerIcon(d0_2.w(1), composer, this.components, this.onAction);
                return Unit.INSTANCE;
            default:
                LocationPermissionScreensKt.PermissionChoices(d0_2.w(1), composer, this.components, this.onAction);
                return Unit.INSTANCE;
        }
    }
}

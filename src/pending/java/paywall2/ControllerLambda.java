package paywall2;

import camera.CameraStateHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Each invoke creates a new CameraStateHolder from DEFAULT through its Factory. It runs the stored
 * configure function on the holder before returning it, so callers always get a configured holder.
 */
public final class ControllerLambda implements Function0 {

    public final Function1 configure;

    public ControllerLambda(Function1 function1) {
        this.configure = function1;
    }

    @Override
    public final Object invoke() {
        CameraStateHolder holder = CameraStateHolder.Factory.create(CameraStateHolder.DEFAULT);
        this.configure.invoke(holder);
        return holder;
    }
}

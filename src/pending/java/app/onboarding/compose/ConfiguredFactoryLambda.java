/*
 * Builds a CameraState on every call. It creates one from CameraState.DEFAULT through the
 * companion, hands it to the configure callback to adjust, and returns that same instance.
 */
package app.onboarding.compose;

import app.map.setters.CameraState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConfiguredFactoryLambda implements Function0 {
   public final Function1 configure;

   public ConfiguredFactoryLambda(Function1 configure) {
      this.configure = configure;
   }

   @Override
   public final Object invoke() {
      CameraState state = CameraState.Companion.create(CameraState.DEFAULT);
      configure.invoke(state);
      return state;
   }
}

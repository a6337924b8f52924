/*
 * Coroutine body that stores a lifecycle owner on a LifecycleCameraController and gives it a new
 * QrCodeAnalyzer. The analyzer is built from the captured analyzer, scope, three state holders and
 * result callback. invoke goes through create, so each run works on a fresh instance holding the
 * given continuation. invokeSuspend has no suspension points and returns Unit in one pass.
 */
package app.onboarding.qrscan;

import androidx.compose.runtime.a2_2;
import androidx.lifecycle.c0_2;

import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.camera.view.LifecycleCameraController;

public final class ScanQrConfigureSuspendLambda extends iu.j_2 implements Function2 {
    /**
     * These captured values are copied unchanged into every instance that create makes.
     */
    public final LifecycleCameraController $controller;
    public final Executor $executor;
    public final sm.i $qrCodeAnalyzer;
    public final a2_2 $stateOne;
    public final a2_2 $stateThree;
    public final a2_2 $stateTwo;
    public final c0_2 $lifecycleOwner;
    public final Function1 $onResult;
    public final CoroutineScope $scope;

    public ScanQrConfigureSuspendLambda(LifecycleCameraController controller, c0_2 lifecycleOwner, Executor executor, sm.i qrCodeAnalyzer, CoroutineScope scope, a2_2 stateOne, a2_2 stateTwo, a2_2 stateThree, Function1 onResult, gu.a_2 continuation) {
        super(2, continuation);
        this.$controller = controller;
        this.$lifecycleOwner = lifecycleOwner;
        this.$executor = executor;
        this.$qrCodeAnalyzer = qrCodeAnalyzer;
        this.$scope = scope;
        this.$stateOne = stateOne;
        this.$stateTwo = stateTwo;
        this.$stateThree = stateThree;
        this.$onResult = onResult;
    }

    @Override
    public final gu.a_2 create(Object obj, gu.a_2 continuation) {
        sm.i qrCodeAnalyzer = this.$qrCodeAnalyzer;
        return new ScanQrConfigureSuspendLambda(this.$controller, this.$lifecycleOwner, this.$executor, qrCodeAnalyzer, this.$scope, this.$stateOne, this.$stateTwo, this.$stateThree, this.$onResult, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ScanQrConfigureSuspendLambda) create((CoroutineScope) obj, (gu.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Binds the camera controller to the lifecycle and installs the QR analyzer when it changed.
        cd.e_2.m();
        // The owner is stored in F before k(null) and before the analyzer step, so both later
        // steps run with it already set.
        this.$controller.F = this.$lifecycleOwner;
        this.$controller.k(null);
        QrCodeAnalyzer qrCodeAnalyzer = new QrCodeAnalyzer(this.$qrCodeAnalyzer, this.$scope, this.$stateOne, this.$stateTwo, this.$stateThree, this.$onResult);
        cd.e_2.m();
        // The controller fields e and f are compared to the executor and new analyzer by
        // reference. When either differs, both fields are replaced and g.I receives the new pair;
        // otherwise the controller is left as it was.
        if (this.$controller.f != qrCodeAnalyzer || this.$controller.e != this.$executor) {
            this.$controller.e = this.$executor;
            this.$controller.f = qrCodeAnalyzer;
            this.$controller.g.I(this.$executor, qrCodeAnalyzer);
        }
        return Unit.INSTANCE;
    }
}

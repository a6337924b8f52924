/*
 * Composable content for the QR invite screen, with one class serving two roles by variant.
 * Variant 0 wraps a variant-1 instance in PaywallScreenKt.ScreenContainer. Variant 1 builds back,
 * close and result callbacks, keeps them in the composer for reuse, and passes them to
 * QrScannerKt.QrScannerScreen. In both variants, when S returns false the branch calls V and does
 * no other work.
 */
package app.onboarding.qrscan;

import androidx.compose.runtime.q1_2;
import androidx.compose.runtime.u_2;
import androidx.compose.ui.platform.ComposeView;

import app.callbacks2.TaggedLambda;

import com.brilabex.garvivo.android.onboarding.permissions.join.scan.OnboardingScanQrInviteFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.theme.PaywallScreenKt;

public final class ScanQrInviteLambda implements Function2 {
    public final int variant;
    public final ComposeView composeView;
    public final OnboardingScanQrInviteFragment fragment;

    public ScanQrInviteLambda(OnboardingScanQrInviteFragment onboardingScanQrInviteFragment, ComposeView composeView, int variant) {
        this.variant = variant;
        this.fragment = onboardingScanQrInviteFragment;
        this.composeView = composeView;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.q_2 composer = (androidx.compose.runtime.q_2) obj;
        // The second argument is the boxed int flags, and unboxing throws NullPointerException if
        // it is null.
        int intValue = (Integer) obj2;
        switch (this.variant) {
            case 0: {
                // Wraps the scanner content (variant 1) in the screen container.
                u_2 composerImpl = (u_2) composer;
                // S gets bit 0 and whether the low two bits differ from 2. For example, 6 gives 0
                // and false, and 3 gives 1 and true.
                if (composerImpl.S(intValue & 1, (intValue & 3) != 2)) {
                    // The nested content is a new variant-1 instance with the same fragment and
                    // view, passed to d3.f_2.e with the composer.
                    PaywallScreenKt.ScreenContainer(d3.f_2.e(-1594599778, composerImpl, new ScanQrInviteLambda(this.fragment, this.composeView, 1)), composerImpl, 48);
                } else {
                    composerImpl.V();
                }
                return Unit.INSTANCE;
            }
            default: {
                u_2 composerImpl = (u_2) composer;
                if (composerImpl.S(intValue & 1, (intValue & 3) != 2)) {
                    // A read identical to this object, or a changed capture, leads to a new
                    // callback being built and stored with m0.
                    q1_2 empty = androidx.compose.runtime.p_2.a;
                    // Callbacks are remembered and only recreated when their captured values change.
                    boolean fragmentChanged = composerImpl.h(this.fragment);
                    Object rememberedBack = composerImpl.N();
                    if (fragmentChanged || rememberedBack == empty) {
                        // Back and close both use NavigateUpAction, with variants 0 and 1, so they
                        // run the same call on the fragment.
                        rememberedBack = new NavigateUpAction(this.fragment, 0);
                        composerImpl.m0(rememberedBack);
                    }
                    Function0 onBack = (Function0) rememberedBack;
                    boolean fragmentChanged2 = composerImpl.h(this.fragment);
                    Object rememberedClose = composerImpl.N();
                    if (fragmentChanged2 || rememberedClose == empty) {
                        rememberedClose = new NavigateUpAction(this.fragment, 1);
                        composerImpl.m0(rememberedClose);
                    }
                    Function0 onClose = (Function0) rememberedClose;
                    // The single | makes both h calls run on every pass; with || the fragment
                    // check would be skipped whenever the view had changed.
                    boolean changed = composerImpl.h(this.composeView) | composerImpl.h(this.fragment);
                    Object rememberedResult = composerImpl.N();
                    if (changed || rememberedResult == empty) {
                        rememberedResult = new TaggedLambda(18, this.composeView, this.fragment);
                        composerImpl.m0(rememberedResult);
                    }
                    // onBack, onClose and the TaggedLambda are passed in that order, with 0 as the
                    // last argument.
                    QrScannerKt.QrScannerScreen(onBack, onClose, (Function1) rememberedResult, composerImpl, 0);
                } else {
                    composerImpl.V();
                }
                return Unit.INSTANCE;
            }
        }
    }
}

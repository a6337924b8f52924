/*
 * Function2 whose constructor fixes the behavior. The Activity constructor forwards its inputs to
 * AdDimens.WebViewAdScreen, and the d3.e_2 constructor calls that lambda's f with the stored
 * arguments. The j2_2 constructor acts as a measure policy: it measures top bar, snackbar, fab,
 * bottom bar and content slots, positions the fab by flags and layout direction, and derives
 * bottom offsets for fab and snackbar. It writes content padding into the holder and returns a
 * full-size layout placed by u1_2. Field meanings differ per constructor, and invoke casts each
 * field back to that constructor's type.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import app.callbacks2.d1_2;
import app.callbacks2.j2_2;
import app.callbacks2.m2_2;
import app.callbacks2.v1_2;

import android.app.Activity;
import android.webkit.WebView;

import androidx.compose.runtime.g0_2;
import androidx.compose.runtime.w3_2;

import com.moloco.sdk.internal.ortb.model.BidModel;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdViewConfig;

import f4.l0;
import f4.o1_2;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import t2.e0_2;
import t2.u1_2;
import t2.w1_2;
import t2.x1_2;
import t2.y1_2;

public final class ScaffoldMeasurePolicy implements Function2 {

    /**
     * 0 for the Activity constructor, 1 for the d3.e_2 constructor, 2 for the j2_2 constructor;
     * kind 2 is handled by the switch's default branch.
     */
    public final int kind;
    public final Object second;
    public final Object third;
    public final Object fifth;
    public final Object sixth;
    /**
     * Kind 0 forwards it unchanged; kind 1 passes it through g0_2.w and sets bit 0. Kind 2
     * compares it with 0 and with t2.g0_2.b and t2.g0_2.c to choose the fab position and its
     * bottom offset.
     */
    public final int flags;
    public final Object fourth;
    public final Object seventh;
    public final Object first;

    public ScaffoldMeasurePolicy(j2_2 first, Function2 second, Function2 third, Function2 fourth, int flags, Function2 fifth, w1_2 sixth, Function2 seventh) {
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    public ScaffoldMeasurePolicy(Activity first, WebView second, int flags, Function1 third, Function0 fourth, ru.a_2 sixth, AdViewConfig seventh, Function0 fifth, int defaults) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.flags = flags;
        this.third = third;
        this.fourth = fourth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.fifth = fifth;
    }

    public ScaffoldMeasurePolicy(d3.e_2 first, Object second, Object third, BidModel fourth, Object fifth, Object sixth, Object seventh, int flags) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object measureScope, Object constraints) {
        switch (this.kind) {
            case 0: {
                Activity activity = (Activity) this.first;
                WebView webView = (WebView) this.second;
                Function1 onEvent = (Function1) this.third;
                Function0 onLoad = (Function0) this.fourth;
                ru.a_2 adModel = (ru.a_2) this.sixth;
                AdViewConfig config = (AdViewConfig) this.seventh;
                Function0 onDismiss = (Function0) this.fifth;
                androidx.compose.runtime.q_2 composer = (androidx.compose.runtime.q_2) measureScope;
                ((Integer) constraints).getClass();
                AdDimens.WebViewAdScreen(activity, webView, this.flags, onEvent, onLoad, adModel, config, onDismiss, composer, 12582913);
                return Unit.a;
            }
            case 1: {
                d3.e_2 lambda = (d3.e_2) this.first;
                BidModel model = (BidModel) this.fourth;
                androidx.compose.runtime.q_2 composer = (androidx.compose.runtime.q_2) measureScope;
                ((Integer) constraints).getClass();
                // Sets bit 0 on whatever w returns; for example, if w returns 6 the call receives
                // 7.
                int changedFlags = g0_2.w(this.flags) | 1;
                lambda.f(this.second, this.third, model, this.fifth, this.sixth, this.seventh, composer, changedFlags);
                return Unit.a;
            }
            default: {
                j2_2 insets = (j2_2) this.first;
                Function2 topBar = (Function2) this.second;
                Function2 snackbar = (Function2) this.third;
                Function2 fab = (Function2) this.fourth;
                Function2 bottomBar = (Function2) this.fifth;
                w1_2 contentPaddingHolder = (w1_2) this.sixth;
                Function2 content = (Function2) this.seventh;
                // In this kind the two arguments are a measure scope and constraints, not a
                // composer and flags as in kinds 0 and 1.
                o1_2 scope = (o1_2) measureScope;
                e5.b_2 layoutConstraints = (e5.b_2) constraints;
                float fabSpacing = x1_2.a;
                int layoutWidth = e5.b_2.h(layoutConstraints.a);
                int layoutHeight = e5.b_2.g(layoutConstraints.a);
                // Top bar, bottom bar and content are measured against this long derived from the
                // incoming constraints, while snackbar and fab are measured against offset
                // versions of it.
                long looseConstraints = e5.b_2.a(layoutConstraints.a, 0, 0, 0, 0, 10);
                int leftInset = insets.a(scope, scope.getLayoutDirection());
                // 1 while the bottom bar has no size, 0 otherwise
                int bottomBarIsEmpty = 1;
                int rightInset = insets.c(scope, scope.getLayoutDirection());
                int bottomInset = insets.b(scope);
                androidx.compose.ui.layout.s_2 topBarPlaceable = ((l0) CollectionsKt.N(scope.n(y1_2.TopBar, topBar))).N(looseConstraints);
                l0 snackbarMeasurable = (l0) CollectionsKt.N(scope.n(y1_2.Snackbar, snackbar));
                // Snackbar and fab lose the horizontal insets and the bottom inset. Example: left
                // 10, right 20, bottom 30 gives offsets -30 and -30.
                int horizontalOffset = -leftInset - rightInset;
                int verticalOffset = -bottomInset;
                androidx.compose.ui.layout.s_2 snackbarPlaceable = snackbarMeasurable.N(e5.c_2.i(horizontalOffset, verticalOffset, looseConstraints));
                androidx.compose.ui.layout.s_2 fabPlaceable = ((l0) CollectionsKt.N(scope.n(y1_2.Fab, fab)))
                        .N(e5.c_2.i(horizontalOffset, verticalOffset, looseConstraints));
                int fabWidth = fabPlaceable.a;
                e0_2 fabPlacement;
                // A fab with zero width and height gets no placement, which later leaves fabOffset
                // null.
                if (fabWidth == 0 && fabPlaceable.b == 0) {
                    fabPlacement = null;
                } else {
                    int fabHeight = fabPlaceable.b;
                    t2.g0_2.a.getClass();
                    int fabSpacingPx;
                    int fabLeft;
                    // With flags 0, LTR puts the fab at spacing plus left inset from the left
                    // edge, and RTL puts it against the right edge. Example: width 1080, spacing
                    // 16 px, fab 56, right inset 0 gives 1080 - 16 - 56 - 0 = 1008.
                    if (this.flags == 0) {
                        if (scope.getLayoutDirection() == e5.s_2.Ltr) {
                            fabSpacingPx = scope.P(fabSpacing);
                            fabLeft = fabSpacingPx + leftInset;
                        } else {
                            fabSpacingPx = scope.P(fabSpacing);
                            fabLeft = layoutWidth - fabSpacingPx - fabWidth - rightInset;
                        }
                    } else if (this.flags != t2.g0_2.b && this.flags != t2.g0_2.c) {
                        // Any flag other than 0, b or c centers the fab. Example: (1080 - 56 + 0 -
                        // 0) / 2 = 512.
                        fabLeft = (layoutWidth - fabWidth + leftInset - rightInset) / 2;
                    } else if (scope.getLayoutDirection() != e5.s_2.Ltr) {
                        fabSpacingPx = scope.P(fabSpacing);
                        fabLeft = fabSpacingPx + leftInset;
                    } else {
                        fabSpacingPx = scope.P(fabSpacing);
                        fabLeft = layoutWidth - fabSpacingPx - fabWidth - rightInset;
                    }
                    fabPlacement = new e0_2(fabLeft, fabWidth, fabHeight);
                }
                androidx.compose.ui.layout.s_2 bottomBarPlaceable = ((l0) CollectionsKt.N(scope.n(y1_2.BottomBar, bottomBar))).N(looseConstraints);
                int bottomBarWidth = bottomBarPlaceable.a;
                int snackbarOffset = 0;
                // Any nonzero width or height marks the bottom bar as present, and that choice
                // drives the fab offset, snackbar offset and bottom padding below.
                if (bottomBarWidth != 0 || bottomBarPlaceable.b != 0) {
                    bottomBarIsEmpty = 0;
                }
                Integer fabOffset;
                if (fabPlacement != null) {
                    int placementSize = fabPlaceable.b;
                    int baseOffset;
                    int extraOffset;
                    // With a bottom bar and flags not equal to c, the offset is bar height plus
                    // fab height plus spacing, for example 56 + 56 + 16 = 128. Otherwise it is
                    // spacing plus fab height plus the bottom inset.
                    if (bottomBarIsEmpty == 0) {
                        t2.g0_2.a.getClass();
                        if (this.flags != t2.g0_2.c) {
                            baseOffset = bottomBarPlaceable.b + placementSize;
                            extraOffset = scope.P(fabSpacing);
                        } else {
                            baseOffset = scope.P(fabSpacing) + placementSize;
                            extraOffset = insets.b(scope);
                        }
                    } else {
                        baseOffset = scope.P(fabSpacing) + placementSize;
                        extraOffset = insets.b(scope);
                    }
                    fabOffset = extraOffset + baseOffset;
                } else {
                    fabOffset = null;
                }
                int snackbarHeight = snackbarPlaceable.b;
                // A zero-height snackbar keeps offset 0. Otherwise it sits above the fab offset if
                // there is one, else above the bottom bar, else above the bottom inset. Example:
                // height 48 over fabOffset 128 gives 176.
                if (snackbarHeight != 0) {
                    int bottomOffset;
                    if (fabOffset != null) {
                        bottomOffset = fabOffset;
                    } else {
                        Integer bottomBarHeight = bottomBarPlaceable.b;
                        if (bottomBarIsEmpty != 0) {
                            bottomBarHeight = null;
                        }
                        bottomOffset = bottomBarHeight != null ? bottomBarHeight.intValue() : insets.b(scope);
                    }
                    snackbarOffset = snackbarHeight + bottomOffset;
                }
                int insetSides = m2_2.a;
                d1_2 padding = new d1_2(insets, scope);
                // A zero-size top bar falls back to the top padding from insets; otherwise the
                // bar's pixel height is converted with i0.
                float topPadding = topBarPlaceable.a == 0 && topBarPlaceable.b == 0 ? padding.d() : scope.i0(topBarPlaceable.b);
                float bottomPadding = bottomBarIsEmpty != 0 ? padding.a() : scope.i0(bottomBarPlaceable.b);
                e5.s_2 layoutDirection = scope.getLayoutDirection();
                e5.s_2 ltr = e5.s_2.Ltr;
                // Start takes padding.c in LTR and padding.b otherwise, and end takes the
                // opposite, so insets follow layout direction.
                float startPadding = layoutDirection == ltr ? padding.c(layoutDirection) : padding.b(layoutDirection);
                e5.s_2 endLayoutDirection = scope.getLayoutDirection();
                v1_2 contentPadding = androidx.compose.foundation.layout.b_2.c(startPadding, topPadding,
                        endLayoutDirection == ltr ? padding.b(endLayoutDirection) : padding.c(endLayoutDirection), bottomPadding);
                ((w3_2) contentPaddingHolder.a).setValue(contentPadding);
                androidx.compose.ui.layout.s_2 contentPlaceable = ((l0) CollectionsKt.N(scope.n(y1_2.MainContent, content)))
                        .N(looseConstraints);
                // The layout always takes the full incoming width and height; u1_2 receives every
                // placeable and computed offset for the placement step.
                return androidx.compose.ui.layout.q_2.q0(scope, layoutWidth, layoutHeight,
                        new u1_2(contentPlaceable, topBarPlaceable, snackbarPlaceable, layoutWidth, insets, scope, layoutHeight,
                                snackbarOffset, bottomBarPlaceable, fabPlacement, fabPlaceable, fabOffset));
            }
        }
    }
}

/*
 * One Function2 class serving three roles, chosen by kind, which the constructor that ran sets.
 * Kind 0 calls WebViewScreen with the stored activity, WebView, callbacks and options. Kind 1
 * forwards six stored values and adjusted flags to a stored lambda. Kind 2 measures the top bar,
 * snackbar, floating action button, bottom bar and main content slots within the incoming
 * constraints and returns the layout result. The slots first to seventh and number hold different
 * things for each kind, so every constructor and its branch in invoke must agree on the slot
 * mapping.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.app.Activity;
import android.webkit.WebView;

import androidx.compose.runtime.d0_2;
import androidx.compose.runtime.s3_2;

import b2.b1_2;
import b2.f2_2;
import b2.i2_2;
import b2.s1_2;

import com.moloco.sdk.internal.ortb.model.BidModel;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.RendererOptions;

import i4.p0_2;
import i4.v1_2;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import v2.l3_2;
import v2.m1_2;
import v2.n3_2;
import v2.o1_2;
import v2.o3_2;
import v2.p3_2;

public final class LayoutMeasurePolicy implements Function2 {
    /**
     * Selects the branch in invoke: 0 for the screen constructor, 1 for the lambda constructor and
     * 2 for the layout constructor; any other value also reaches the layout branch, because that
     * branch is the default.
     */
    public final int kind;
    /**
     * The slots are typed Object and cast back in invoke, so a value of the wrong type fails only
     * when invoke runs, with a ClassCastException.
     */
    public final Object first;
    public final Object second;
    /**
     * Holds the screen number for kind 0, the changed flags for kind 1 and the FAB position for
     * kind 2.
     */
    public final int number;
    public final Object third;
    public final Object fourth;
    public final Object sixth;
    public final Object seventh;
    public final Object fifth;

    public LayoutMeasurePolicy(Activity activity, WebView webView, int number, Function1 handler, Function0 action,
            ev.a_2 value, RendererOptions options, Function0 secondAction, int changed) {
        // The screen constructor puts the value in sixth and the second action in fifth, so the
        // order of the slots differs from the order of the arguments; the kind 0 branch reads them
        // back in the same way.
        kind = 0;
        this.first = activity;
        this.second = webView;
        this.number = number;
        this.third = handler;
        this.fourth = action;
        this.sixth = value;
        this.seventh = options;
        fifth = secondAction;
    }

    public LayoutMeasurePolicy(f2_2 insets, Function2 topBar, Function2 snackbar, Function2 fab, int fabPosition,
            Function2 bottomBar, n3_2 paddingState, Function2 content) {
        // The layout constructor stores fabPosition in number, and the layout branch compares it
        // with 0, o1_2.b and o1_2.c to choose where the FAB goes across the width.
        kind = 2;
        this.first = insets;
        this.second = topBar;
        this.third = snackbar;
        this.fourth = fab;
        this.number = fabPosition;
        fifth = bottomBar;
        this.sixth = paddingState;
        this.seventh = content;
    }

    public LayoutMeasurePolicy(g3.d_2 lambda, Object firstValue, Object secondValue, BidModel model, Object fourthValue,
            Object fifthValue, Object sixthValue, int changed) {
        // The lambda constructor keeps changed in number, and invoke adjusts it before forwarding.
        kind = 1;
        this.first = lambda;
        this.second = firstValue;
        this.third = secondValue;
        this.fourth = model;
        fifth = fourthValue;
        this.sixth = fifthValue;
        this.seventh = sixthValue;
        this.number = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        Object seventh = this.seventh;
        Object sixth = this.sixth;
        Object fifth = this.fifth;
        int number = this.number;
        Object third = this.third;
        Object second = this.second;
        Object fourth = this.fourth;
        Object first = this.first;
        switch (kind) {
            case 0:
                {
                    Activity activity = (Activity) first;
                    WebView view = (WebView) second;
                    Function1 handler = (Function1) third;
                    Function0 action = (Function0) fourth;
                    ev.a_2 value = (ev.a_2) sixth;
                    RendererOptions options = (RendererOptions) seventh;
                    Function0 secondAction = (Function0) fifth;
                    androidx.compose.runtime.q_2 composer = (androidx.compose.runtime.q_2) o;
                    ((Integer) o1).getClass();
                    WebViewScreenKt.WebViewScreen(activity, view, this.number, handler, action, value, options, secondAction,
                            composer, 12582913);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    g3.d_2 lambda = (g3.d_2) first;
                    BidModel model = (BidModel) fourth;
                    androidx.compose.runtime.q_2 composer = (androidx.compose.runtime.q_2) o;
                    ((Integer) o1).getClass();
                    // After number goes through d0_2.w the lowest bit is forced on, so a result of
                    // 4 becomes 5 and a result of 5 stays 5.
                    int changed = d0_2.w(number) | 1;
                    lambda.f(this.second, this.third, model, this.fifth, this.sixth, this.seventh, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Measures the top bar, snackbar, FAB, bottom bar and main content slots, then lays them out
                    f2_2 insets = (f2_2) first;
                    Function2 topBar = (Function2) second;
                    Function2 snackbar = (Function2) third;
                    Function2 fab = (Function2) fourth;
                    Function2 bottomBar = (Function2) fifth;
                    n3_2 paddingState = (n3_2) sixth;
                    Function2 content = (Function2) seventh;
                    v1_2 scope = (v1_2) o;
                    h5.b_2 constraints = (h5.b_2) o1;
                    // fabSpacing is passed to scope.K wherever the gap around the FAB is needed in
                    // pixels.
                    float fabSpacing = o3_2.a;
                    // layoutWidth and layoutHeight are read from the constraints and are the size
                    // reported for the whole layout and used for every position below.
                    int layoutWidth = h5.b_2.h(constraints.a);
                    int layoutHeight = h5.b_2.g(constraints.a);
                    // The top bar, bottom bar and content are measured against looseConstraints,
                    // and the snackbar and FAB against inset-adjusted forms of it.
                    long looseConstraints = h5.b_2.a(constraints.a, 0, 0, 0, 0, 10);
                    // The left and right insets are read with the scope's layout direction, while
                    // the bottom inset takes no direction.
                    int leftInset = insets.c(scope, scope.getLayoutDirection());
                    // bottomBarEmpty starts at 1 and drops to 0 only once the bottom bar turns out
                    // to have a nonzero size.
                    int bottomBarEmpty = 1;
                    int rightInset = insets.d(scope, scope.getLayoutDirection());
                    int bottomInset = insets.b(scope);
                    // Each slot is subcomposed under its own p3_2 key, and the measurable that
                    // CollectionsKt.N picks from that list is then measured.
                    androidx.compose.ui.layout.s_2 topBarPlaceable = ((p0_2) CollectionsKt.N(scope.l(p3_2.TopBar, topBar)))
                            .F(looseConstraints);
                    p0_2 snackbarMeasurable = (p0_2) CollectionsKt.N(scope.l(p3_2.Snackbar, snackbar));
                    // Both offsets are negative; for example, a left inset of 10, a right inset of
                    // 20 and a bottom inset of 30 give -30 and -30, which h5.c_2.i applies to
                    // looseConstraints for the snackbar and the FAB.
                    int horizontalInset = -leftInset - rightInset;
                    int verticalInset = -bottomInset;
                    androidx.compose.ui.layout.s_2 snackbarPlaceable = snackbarMeasurable
                            .F(h5.c_2.i(horizontalInset, verticalInset, looseConstraints));
                    androidx.compose.ui.layout.s_2 fabPlaceable = ((p0_2) CollectionsKt.N(scope.l(p3_2.Fab, fab)))
                            .F(h5.c_2.i(horizontalInset, verticalInset, looseConstraints));
                    int fabWidth = fabPlaceable.a;
                    m1_2 fabPlacement;
                    // A FAB that measures 0 by 0 counts as absent: it gets no placement and later
                    // no bottom offset.
                    if (fabWidth == 0 && fabPlaceable.b == 0) {
                        fabPlacement = null;
                    } else {
                        int fabHeight = fabPlaceable.b;
                        o1_2.a.getClass();
                        int startSpacing;
                        int fabX;
                        int endSpacing;
                        // Position 0 puts the FAB at the start side; in Ltr, a spacing of 16 px
                        // and a left inset of 10 give x = 26.
                        if (number == 0) {
                            if (scope.getLayoutDirection() == androidx.compose.ui.unit.LayoutDirection.Ltr) {
                                startSpacing = scope.K(fabSpacing);
                                fabX = startSpacing + leftInset;
                            } else {
                                endSpacing = scope.K(fabSpacing);
                                // In Rtl, a width of 400, a spacing of 16, a FAB width of 56 and a
                                // right inset of 0 give x = 400 - 16 - 56 - 0 = 328.
                                fabX = layoutWidth - endSpacing - fabWidth - rightInset;
                            }
                        } else if (number != o1_2.b && number != o1_2.c) {
                            fabX = (layoutWidth - fabWidth + leftInset - rightInset) / 2;
                        } else if (scope.getLayoutDirection() != androidx.compose.ui.unit.LayoutDirection.Ltr) {
                            startSpacing = scope.K(fabSpacing);
                            fabX = startSpacing + leftInset;
                        } else {
                            endSpacing = scope.K(fabSpacing);
                            fabX = layoutWidth - endSpacing - fabWidth - rightInset;
                        }
                        fabPlacement = new m1_2(fabX, fabWidth, fabHeight);
                    }
                    androidx.compose.ui.layout.s_2 bottomBarPlaceable = ((p0_2) CollectionsKt
                            .N(scope.l(p3_2.BottomBar, bottomBar))).F(looseConstraints);
                    int bottomBarWidth = bottomBarPlaceable.a;
                    int snackbarOffset = 0;
                    // A bottom bar with any nonzero width or height counts as present.
                    if (bottomBarWidth != 0 || bottomBarPlaceable.b != 0) {
                        bottomBarEmpty = 0;
                    }
                    Integer fabOffsetFromBottom;
                    if (fabPlacement != null) {
                        int placementSize = fabPlacement.b;
                        int offset;
                        int extra;
                        // With a bottom bar and a position other than o1_2.c, the offset is the
                        // bar height plus placementSize plus spacing; for example, 56 + 56 + 16 =
                        // 128. Otherwise the bottom inset takes the bar's place.
                        if (bottomBarEmpty == 0) {
                            o1_2.a.getClass();
                            if (number != o1_2.c) {
                                offset = bottomBarPlaceable.b + placementSize;
                                extra = scope.K(fabSpacing);
                            } else {
                                offset = scope.K(fabSpacing) + placementSize;
                                extra = insets.b(scope);
                            }
                        } else {
                            offset = scope.K(fabSpacing) + placementSize;
                            extra = insets.b(scope);
                        }
                        fabOffsetFromBottom = extra + offset;
                    } else {
                        // With no FAB the offset stays null, so the snackbar falls back to the
                        // bottom bar or the inset.
                        fabOffsetFromBottom = null;
                    }
                    int snackbarHeight = snackbarPlaceable.b;
                    // A snackbar of zero height keeps an offset of 0; otherwise it sits above the
                    // FAB offset, or else above the bottom bar height, or else above the bottom
                    // inset, so a height of 48 over a FAB offset of 128 gives 176.
                    if (snackbarHeight != 0) {
                        int bottomOffset;
                        if (fabOffsetFromBottom != null) {
                            bottomOffset = fabOffsetFromBottom;
                        } else {
                            Integer bottomBarHeight = bottomBarPlaceable.b;
                            if (bottomBarEmpty != 0) {
                                // An empty bottom bar is treated as missing, so its zero height is
                                // not used and the bottom inset is taken instead.
                                bottomBarHeight = null;
                            }
                            bottomOffset = bottomBarHeight != null ? bottomBarHeight.intValue() : insets.b(scope);
                        }
                        snackbarOffset = snackbarHeight + bottomOffset;
                    }
                    int insetSides = i2_2.a;
                    b1_2 insetsPadding = new b1_2(insets, scope);
                    // A top bar of 0 by 0 falls back to insetsPadding.d(), and otherwise its
                    // height goes through scope.l0; the bottom padding makes the same choice
                    // between the bottom bar and insetsPadding.a().
                    float topPadding = topBarPlaceable.a == 0 && topBarPlaceable.b == 0 ? insetsPadding.d()
                            : scope.l0(topBarPlaceable.b);
                    float bottomPadding = bottomBarEmpty != 0 ? insetsPadding.a() : scope.l0(bottomBarPlaceable.b);
                    s1_2 contentPadding = androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.a_2.g(
                            insetsPadding, scope.getLayoutDirection()), topPadding,
                            androidx.compose.foundation.layout.a_2.f(insetsPadding, scope.getLayoutDirection()), bottomPadding);
                    ((s3_2) paddingState.a).setValue(contentPadding);
                    // The content slot is subcomposed only after paddingState has received the
                    // padding from this pass, and it is measured against the same loose
                    // constraints as the bars.
                    androidx.compose.ui.layout.s_2 contentPlaceable = ((p0_2) CollectionsKt
                            .N(scope.l(p3_2.MainContent, content))).F(looseConstraints);
                    int width;
                    // Returns the result of q0 for the full constraint size, with an l3_2 built
                    // from every placeable and offset computed above; fabPlacement and
                    // fabOffsetFromBottom may be null there.
                    return androidx.compose.ui.layout.q_2.q0(scope, width = layoutWidth, layoutHeight,
                            new l3_2(contentPlaceable, topBarPlaceable, snackbarPlaceable, width, insets, scope, layoutHeight,
                                    snackbarOffset, bottomBarPlaceable, fabPlacement, fabPlaceable, fabOffsetFromBottom));
                }
        }
    }
}

/*
 * Does one of two jobs, chosen by classId. With 0 it is a composable body that gets a Function0
 * over state and passes it with LogScreenComposables.iconContent to gd.d_2.e. With any other value
 * it takes two h5.p_2 rectangles, the first as the area and the second as the element. It finds
 * the centre of their overlap on each axis, relative to the element, and stores both fractions in
 * state.
 */
package app.logger.ui;

import androidx.compose.foundation.lazy.layout.o0_2;
import androidx.compose.runtime.c2_2;
import androidx.compose.runtime.y1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import r3.g1_2;
import r3.x1_2;

import v2.g2_2;

public final class LayoutSizeCalculator implements Function2 {
    public final int classId;
    public final y1 state;

    public LayoutSizeCalculator(y1 state, int classId) {
        this.classId = classId;
        this.state = state;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int id = this.classId;
        y1 state = this.state;
        switch (id) {
            case 0:
                {
                    androidx.compose.runtime.q_2 composer = (androidx.compose.runtime.q_2) first;
                    int changed = (Integer) second;
                    // Example: changed 2 gives shouldCompose false, while 3 or 0 gives true; bit 0
                    // is passed on separately as forceFlag.
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    androidx.compose.runtime.t_2 composerImpl = (androidx.compose.runtime.t_2) composer;
                    if (composerImpl.S(forceFlag, shouldCompose)) {
                        c2_2 marker = androidx.compose.runtime.x_2.a;
                        Object onClick = composerImpl.N();
                        // A new o0_2 is built and handed to n0 only when N returns the sentinel;
                        // otherwise the object N returned is used as the click action.
                        if (onClick == androidx.compose.runtime.p_2.a) {
                            onClick = new o0_2(state, 7);
                            composerImpl.n0(onClick);
                        }
                        Function0 function = (Function0) onClick;
                        gd.d_2.e(function, null, false, null, null, null, LogScreenComposables.iconContent, composerImpl, 805306374);
                    } else {
                        composerImpl.V();
                    }
                    return Unit.a;
                }
            default:
                {
                    h5.p_2 size = (h5.p_2) first;
                    h5.p_2 coordinates = (h5.p_2) second;
                    float spacing = g2_2.a;
                    int left = coordinates.a;
                    int bottom = coordinates.d;
                    int right = coordinates.c;
                    int top = coordinates.b;
                    int areaRight = size.c;
                    int areaTop = size.b;
                    int areaBottom = size.d;
                    int areaLeft = size.a;
                    float fractionY = 1.0f;
                    float fractionX;
                    // Relative position of the centre of the visible overlap
                    if (left < areaRight) {
                        // Reached only when left < areaRight. An element wholly left of the area
                        // gives 1, one wholly right of it (the outer else) gives 0, and a zero d()
                        // gives 0.
                        if (right <= areaLeft) {
                            fractionX = 1.0f;
                        } else if (coordinates.d() != 0) {
                            int max = Math.max(areaLeft, left);
                            // Example: area x 0..100, element 50..150 and d() of 100 give
                            // (100+50)/2 - 50 = 25, so fractionX is 0.25. The halving is integer
                            // division, so an odd sum drops its half.
                            fractionX = (float) ((Math.min(size.c, right) + max) / 2 - left) / coordinates.d();
                        } else {
                            fractionX = 0.0f;
                        }
                    } else {
                        fractionX = 0.0f;
                    }
                    // The vertical axis mirrors this with areaTop, areaBottom and b(). The
                    // difference is that an element wholly above the area keeps the initial 1.0,
                    // while one wholly below it gets 0.
                    if (top < areaBottom) {
                        if (bottom > areaTop) {
                            if (coordinates.b() != 0) {
                                int max = Math.max(areaTop, top);
                                fractionY = (float) ((Math.min(areaBottom, bottom) + max) / 2 - top) / coordinates.b();
                            } else {
                                fractionY = 0.0f;
                            }
                        }
                    } else {
                        fractionY = 0.0f;
                    }
                    // Both fractions are packed by g1_2.g and written to state wrapped in x1_2 on
                    // every call of this branch.
                    long packed = g1_2.g(fractionX, fractionY);
                    state.setValue(new x1_2(packed));
                    return Unit.a;
                }
        }
    }
}

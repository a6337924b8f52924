/*
 * Two-argument function that passes its stored layout config, flags, width, height and alignment,
 * together with the first argument cast to q_2 and the value d0_2.w(7), to l_2.a, then returns
 * Unit.
 */
package app.compose;

import androidx.compose.runtime.d0_2;
import androidx.compose.runtime.q_2;

import com.facebook.appevents.l_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import layout.LayoutConfig;

public final class AppEventsWithParamsLambda implements Function2 {
    public final LayoutConfig config;
    public final int flags;
    public final float width;
    public final float height;
    public final int alignment;

    public AppEventsWithParamsLambda(LayoutConfig config, int flags, float width, float height, int alignment, int index) {
        this.config = config;
        this.flags = flags;
        this.width = width;
        this.height = height;
        this.alignment = alignment;
    }

    @Override
    public final Object invoke(Object composer, Object value) {
        // The second argument is not passed on, and a first argument that is not a q_2 fails the
        // cast.
        l_2.a(config, flags, width, height, alignment, (q_2) composer, d0_2.w(7));
        return Unit.INSTANCE;
    }
}

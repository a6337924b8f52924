/*
 * A Compose callback that passes its stored content to one of two composables. classId 0 calls
 * PaywallScreenKt.a with the flags g0_2.w(49), and any other value calls s_2.b with g0_2.w(1).
 */
package app.theme;

import ad.s_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.g0_2;

import d3.e_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DecoratedContentLambda implements Function2 {
    public final e_2 $content;
    public final int $r8$classId;

    public DecoratedContentLambda(e_2 content, int flags, int classId) {
        this.$r8$classId = classId;
        this.$content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The incoming int is read and then discarded, and both branches pass fixed
                // constants to g0_2.w rather than the caller's flags.
                int w = g0_2.w(49);
                PaywallScreenKt.a(this.$content, composer, w);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags = g0_2.w(1);
                s_2.b(this.$content, composer2, changedFlags);
                return Unit.INSTANCE;
        }
    }
}

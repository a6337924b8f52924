package app.theme;

import e2.e_2;
import e2.f_2;
import e5.g_2;
import e5.h_2;
import t2.a2_2;

public abstract class AppSpacing {
    public static final a2_2 SPACING;

    static {
        g_2 colorScheme = h_2.b;
        e_2 b = f_2.b(4);
        e_2 b4 = f_2.b(8);
        e_2 b6 = f_2.b(16);
        e_2 b8 = f_2.b(24);
        e_2 b9 = f_2.b(32);
        // Five ascending steps, 4, 8, 16, 24, 32, passed to a2_2 in that order.
        SPACING = new a2_2(b, b4, b6, b8, b9);
    }

    /** The standard spacing steps (the same as SPACING) under the name the themed screens read. */
    public static final a2_2 standard = SPACING;
}

/*
 * Colour constants held in static fields. The swatches, Legacy and error each come from f1_2.d
 * applied to a long literal, while the text and dialog colours are taken from
 * theme.PremiumColorsKt getters. Java runs static initialisers in source order, so Legacy,
 * Swatch22, error and the getter-based fields are set first, and the static block then fills in
 * the other swatches. The first access to any field runs this initialisation once, before the
 * value is seen.
 */
package app.theme;

import androidx.compose.ui.graphics.Color;
import o3.f1_2;

/**
 * It is abstract and holds only static members, so code uses it through its fields and never
 * instantiates it directly.
 */
public abstract class AppColors {
    public static final Color Legacy = f1_2.d(4293616718L);
    /**
     * Swatch01 to Swatch21 and Swatch23 are blank finals. The static block assigns each of them
     * exactly once, in an order that does not follow their numbers, and the compiler rejects a
     * missed or repeated assignment.
     */
    public static final Color Swatch01;
    public static final Color Swatch02;
    public static final Color Swatch03;
    public static final Color Swatch04;
    public static final Color Swatch05;
    public static final Color Swatch06;
    public static final Color Swatch07;
    public static final Color Swatch08;
    public static final Color Swatch09;
    public static final Color Swatch10;
    public static final Color Swatch11;
    public static final Color Swatch12;
    public static final Color Swatch13;
    public static final Color Swatch14;
    public static final Color Swatch15;
    public static final Color Swatch16;
    public static final Color Swatch17;
    public static final Color Swatch18;
    public static final Color Swatch19;
    public static final Color Swatch20;
    public static final Color Swatch21;
    /** The title colour over the scanner's dimmed camera view; its value is not in the first commit: white reads there. */
    public static final Color Swatch22 = f1_2.d(4294967295L);
    public static final Color Swatch23;
    /** The red of error texts and tints, as ui.theme.AppColors.error. */
    public static final Color error = f1_2.d(4292030255L);
    /** The label colour of outlined buttons: the theme's text colour. */
    public static final Color outlinedButtonText = theme.PremiumColorsKt.getTextPrimary();

    /** The text and dialog colours of the location permission screens: the theme's text colours on white. */
    public static final Color TextPrimary = theme.PremiumColorsKt.getTextPrimary();
    /**
     * TextPrimary, TextSecondary, DialogText and DialogBackground keep whatever the getters
     * returned at class initialisation, so later results from those getters never reach these
     * fields.
     */
    public static final Color TextSecondary = theme.PremiumColorsKt.getTextSecondary();
    public static final Color DialogText = theme.PremiumColorsKt.getPrimaryText();
    public static final Color DialogBackground = theme.PremiumColorsKt.getPrimaryBackground();

    static {
        f1_2.d(4292758272L);
        Swatch05 = f1_2.d(4294226047L);
        Swatch06 = f1_2.d(4294962913L);
        Swatch07 = f1_2.d(4294101324L);
        f1_2.d(4293638695L);
        f1_2.d(4294300784L);
        f1_2.d(4294434708L);
        f1_2.d(4294633911L);
        f1_2.d(4294681171L);
        Swatch10 = f1_2.d(4293616975L);
        f1_2.d(4294089034L);
        f1_2.d(4294751349L);
        f1_2.d(4294756248L);
        f1_2.d(4294826682L);
        Swatch15 = f1_2.d(4294594304L);
        Swatch16 = f1_2.d(4294925147L);
        f1_2.d(4293219926L);
        f1_2.d(4293160801L);
        f1_2.d(4293628808L);
        f1_2.d(4294031280L);
        f1_2.d(4283878642L);
        f1_2.d(4281710561L);
        f1_2.d(4286109429L);
        Swatch08 = f1_2.d(4288340215L);
        f1_2.d(4290505722L);
        Swatch01 = f1_2.d(4292138196L);
        Swatch02 = f1_2.d(4292796126L);
        Swatch03 = f1_2.d(4293519849L);
        Swatch04 = f1_2.d(4294243572L);
        f1_2.d(4294704123L);
        Swatch23 = f1_2.d(4285299069L);
        f1_2.d(4283720552L);
        Swatch09 = f1_2.d(4287206551L);
        Swatch11 = f1_2.d(4289179569L);
        Swatch12 = f1_2.d(4291086795L);
        Swatch13 = f1_2.d(4281479730L);
        Swatch14 = f1_2.d(4280492835L);
        Swatch17 = f1_2.d(4284177243L);
        Swatch19 = f1_2.d(4286874756L);
        Swatch20 = f1_2.d(4289572269L);
        // Swatch18 is built from the same literal as Swatch22, but by a separate f1_2.d call.
        Swatch18 = f1_2.d(4294967295L);
        Swatch21 = f1_2.d(4278190080L);
        f1_2.d(4283484288L);
    }
}

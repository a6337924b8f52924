/*
 * Builds a table from RequestStatus ordinals to case numbers 1 through 4, then fills a second
 * table of case numbers for PlanType ordinals.
 */
package com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro;

public abstract class PlanTypeSwitchMapping {

    public static final int[] $SwitchMap$com$brilabex$garvivo$android$ui$premium$other$two_plans_with_intro$PremiumRequestState;

    static {
        // Ordinal n maps to case n + 1; for example, ordinal 2 yields case 3, and any ordinal
        // beyond 3 stays 0.
        int[] iArr = new int[com.brilabex.garvivo.android.ui.premium.other.RequestStatus.values().length];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$brilabex$garvivo$android$ui$premium$other$two_plans_with_intro$PremiumRequestState = iArr;
        // This mapping is built but not stored.
        int[] iArr2 = new int[com.brilabex.garvivo.android.ui.premium.other.PlanType.values().length];
        try {
            // PlanType ordinal 2 maps to case 1 and ordinal 0 to case 2; ordinal 1 and any further
            // ordinals keep the default 0.
            iArr2[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[0] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}

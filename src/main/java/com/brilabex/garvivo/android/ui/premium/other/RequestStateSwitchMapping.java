/*
 * Builds a lookup table from RequestStatus ordinals to case numbers 1 through 4, so a switch on
 * that enum can branch by array index.
 */
package com.brilabex.garvivo.android.ui.premium.other;

public abstract class RequestStateSwitchMapping {

    public static final int[] $SwitchMap$com$brilabex$garvivo$android$ui$premium$other$PremiumRequestState;

    static {
        // Sized by the enum's constant count, so every ordinal has a slot; ordinal n maps to n +
        // 1, and any ordinal past 3 maps to 0.
        int[] iArr = new int[RequestStatus.values().length];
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
        $SwitchMap$com$brilabex$garvivo$android$ui$premium$other$PremiumRequestState = iArr;
    }
}

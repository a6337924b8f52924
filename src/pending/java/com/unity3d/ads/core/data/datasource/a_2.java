/*
 * Defers one of two static calls until invoke. Type 0 passes owner and argument to
 * AndroidDynamicDeviceInfoDataSource$volumeSettingsChange$1.g, any other type passes them to
 * MaxAdRevenueListener.b, and that call's result is returned.
 */
package com.unity3d.ads.core.data.datasource;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;

public final class a_2 implements Function0 {
    // Selects which call invoke() makes.
    public final int type;
    public final Object owner;
    public final Object argument;

    /**
     * owner and argument are cast in invoke, not here, so a mismatched pair fails with
     * ClassCastException only when invoke runs.
     */
    public a_2(int type, Object owner, Object argument) {
        this.type = type;
        this.owner = owner;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return AndroidDynamicDeviceInfoDataSource$volumeSettingsChange$1.g((AndroidDynamicDeviceInfoDataSource) this.owner, (AndroidDynamicDeviceInfoDataSource$volumeSettingsChange$1$contentObserver$1) this.argument);
            default:
                return MaxAdRevenueListener.b((MaxAdRevenueListener) this.owner, (Bundle) this.argument);
        }
    }
}

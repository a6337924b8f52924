/*
 * Defers a listener notification until invoke, for either a show error or a show status. Each
 * constructor fixes type and fills the same two Object fields with different kinds of values,
 * which invoke casts back according to type.
 */
package com.unity3d.ads.core.domain;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.adplayer.model.ShowStatus;
import com.unity3d.ads.core.data.model.Listeners;

import kotlin.jvm.functions.Function0;

public final class j_2 implements Function0 {
    // 0: show error callback, 1: show status callback.
    public final int type;
    public final Listeners listeners;
    public final String placementId;
    public final Object payload;
    public final Object detail;

    /**
     * Type 0: payload holds the show error and detail holds its message String.
     */
    public j_2(Listeners listeners, String placementId, UnityAds.UnityAdsShowError payload, String detail) {
        this.type = 0;
        this.listeners = listeners;
        this.placementId = placementId;
        this.payload = payload;
        this.detail = detail;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return LegacyShowUseCase$showError$1.g(this.listeners, this.placementId, (UnityAds.UnityAdsShowError) this.payload, (String) this.detail);
            default:
                // Reached only from the second constructor, which is the only place type is set to
                // 1.
                return LegacyShowUseCase.e(this.listeners, this.placementId, (ShowStatus) this.detail, (LegacyShowUseCase) this.payload);
        }
    }

    /**
     * Type 1 swaps the roles: detail holds the ShowStatus and payload holds the LegacyShowUseCase,
     * and invoke passes them in that order.
     */
    public j_2(Listeners listeners, String placementId, ShowStatus showStatus, LegacyShowUseCase legacyShowUseCase) {
        this.type = 1;
        this.listeners = listeners;
        this.placementId = placementId;
        this.detail = showStatus;
        this.payload = legacyShowUseCase;
    }
}

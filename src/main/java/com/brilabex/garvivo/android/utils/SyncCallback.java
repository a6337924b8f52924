/*
 * Receives the results of a SyncManager sync, either per updated group, as a terminal error or as
 * completion.
 */
package com.brilabex.garvivo.android.utils;

import com.brilabex.garvivo.android.data.api.ResponseBase;
import com.brilabex.garvivo.android.data.model.MemberGroup;

import java.util.ArrayList;

public interface SyncCallback {
    void onError(ResponseBase.ResponseError responseError, String str);

    /**
     * The flag is true when the list holds location-only updates rather than full member records.
     */
    void onGroupUpdated(MemberGroup memberGroup, ArrayList arrayList, boolean z, long j);

    void onSyncComplete();
}

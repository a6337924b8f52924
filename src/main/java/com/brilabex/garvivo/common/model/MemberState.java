package com.brilabex.garvivo.common.model;

import com.google.gson.annotations.SerializedName;

/**
 * Enum of member states in a group
 */
public enum MemberState {

    /**
     * Gson maps states to these quoted numbers; keep them unchanged.
     */
    @SerializedName("0")
    REQUESTED,

    @SerializedName("1")
    CONFIRMED
}

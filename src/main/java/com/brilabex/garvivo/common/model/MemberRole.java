package com.brilabex.garvivo.common.model;

import com.google.gson.annotations.SerializedName;

/**
 * Enum of user roles in a family
 */
public enum MemberRole {
    /**
     * Gson maps roles to these quoted numbers; keep them unchanged.
     */
    @SerializedName("-1")
    UNDEFINED,
    @SerializedName("0")
    CHILD,
    @SerializedName("1")
    PARENT,
    @SerializedName("2")
    ADMIN
}

/*
 * One timestamped history point with position, type, origin and address; equality and hash use
 * Time alone, so two entries with the same Time collapse into one in a set.
 */
package com.brilabex.garvivo.common.model;

import com.google.gson.annotations.SerializedName;

public class HistoryEntry {

    public double Lat, Lng;
    public long Time;
    public HistoryType Type;
    public String Origin;
    public String Address;

    @Override
    public boolean equals(Object o) {
        return o instanceof HistoryEntry && ((HistoryEntry) o).Time == Time;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(Time).hashCode();
    }

    @SuppressWarnings("EnumElementNamingConvention")
    public enum HistoryType {
        /**
         * Gson maps each constant to and from the quoted number in its annotation, not its ordinal
         * or name.
         */
        @SerializedName("0")
        LOCATION,
        @SerializedName("1")
        CHECK_IN,
        @SerializedName("2")
        ALERT,
        @SerializedName("3")
        UNUSED,
        @SerializedName("4")
        ENTER_SAFE,
        @SerializedName("5")
        LEAVE_SAFE,
        @SerializedName("6")
        ENTER_UNSAFE,
        @SerializedName("7")
        LEAVE_UNSAFE,
        @SerializedName("8")
        LOCATION_CHANGE
    }

}

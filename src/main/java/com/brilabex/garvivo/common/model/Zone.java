/*
 * Describes a zone by centre, radius, type, safety flag, member IDs and enter or leave alerts;
 * equality needs Name and Type, the hash Name only.
 */
package com.brilabex.garvivo.common.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Zone {

    public String Name;
    public ZoneType Type;
    public double Lat, Lng;
    public int Radius;

    public ArrayList<Long> UserIDs = new ArrayList<>();
    public boolean IsSafe;
    public String ImageUrl;
    public long ImageUpdated;
    public boolean AlertOnEnter;
    public boolean AlertOnLeave;

    @Override
    public boolean equals(Object o) {
        // Name must be non-null or equals and hashCode throw NullPointerException; zones with
        // equal names and different types share a hash but stay unequal.
        return o instanceof Zone && ((Zone) o).Name.equals(Name) && ((Zone) o).Type == Type;
    }

    @Override
    public int hashCode() {
        return Name.hashCode();
    }

    public String toString() {
        return "Zone " + Name + " {type=" + Type + ", lat=" + Lat + ", lng=" + Lng + ", radius=" + Radius + "}";
    }

    @SuppressWarnings("EnumElementNamingConvention")
    public enum ZoneType {
        /**
         * Gson uses these lowercase strings instead of the constant names.
         */
        @SerializedName("safe")
        SAFE,
        @SerializedName("unsafe")
        UNSAFE,
        @SerializedName("onetime")
        ONE_TIME,
        @SerializedName("challenge")
        CHALLENGE;

        /**
         * Translation from zone type string to zone type enum.
         *
         * @param zone_type zone type in string
         * @return the zone type enum, or null for an unknown string
         */
        public static ZoneType getEnum(String zone_type) {
            // Matches the same strings as the SerializedName values, case-sensitively; any other
            // string yields null, and a null argument throws NullPointerException.
            ZoneType type = null;
            if (zone_type.equals("safe")) {
                type = ZoneType.SAFE;
            } else if (zone_type.equals("unsafe")) {
                type = ZoneType.UNSAFE;
            } else if (zone_type.equals("onetime")) {
                type = ZoneType.ONE_TIME;
            } else if (zone_type.equals("challenge")) {
                type = ZoneType.CHALLENGE;
            }
            return type;
        }
    }
}

package com.brilabex.garvivo.android.utils;

/** One geocoding result: the formatted address and its position (geometry.location). */
public class AddressObject {
    public String formatted_address;
    public Geometry geometry;

    public static class Geometry {
        public Location location;
    }

    public static class Location {
        public double lat;
        public double lng;
    }
}

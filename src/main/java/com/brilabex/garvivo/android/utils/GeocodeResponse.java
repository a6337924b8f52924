package com.brilabex.garvivo.android.utils;

import java.util.ArrayList;

/** A reply of the Google Geocoding web API (fields named as in its JSON). */
public class GeocodeResponse {
    public String status;
    public ArrayList<AddressObject> results = new ArrayList<>();
}

/*
 * Response holding Flight models in an ArrayList.
 */
package com.brilabex.garvivo.common.api;

import com.brilabex.garvivo.android.data.model.Flight;

import java.util.ArrayList;

public class FlightSearchResponse extends ResponseBase {
	public ArrayList<Flight> Flights;
}

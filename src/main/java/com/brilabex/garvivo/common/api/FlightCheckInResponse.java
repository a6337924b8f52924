/*
 * Returns Flight models as a list, plus a deprecated single Flight field.
 */
package com.brilabex.garvivo.common.api;

import com.brilabex.garvivo.android.data.model.Flight;

import java.util.List;

public class FlightCheckInResponse extends ResponseBase {
	public List<Flight> Flights;
	@Deprecated public Flight Flight;
}

/*
 * Response carrying a list of Flight models.
 */
package com.brilabex.garvivo.common.api;

import com.brilabex.garvivo.android.data.model.Flight;

import java.util.List;

public class FlightCancelResponse extends ResponseBase {
	public List<Flight> Flights;

}

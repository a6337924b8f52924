/*
 * Reports rate-app prompt statistics: a Trigger string, a Pool int, three counters and a Result
 * string, tagged with the user hash.
 */
package com.brilabex.garvivo.common.api;

public class RateAppStatsRequest extends RequestBase {
	public String UserHash;
	public String Trigger;
	public int Pool;
	public int EventCount;
	public int AccessCount;
	public int DaysCount;
	public String Result;

	public RateAppStatsRequest(String UserHash, String Trigger, int Pool, int EventsCount, int AccessCount, int DaysCount,
                               String Result) {
		this.UserHash = UserHash;
		this.Trigger = Trigger;
		this.Pool = Pool;
		// The EventsCount parameter is stored in the field named EventCount, without the s.
		this.EventCount = EventsCount;
		this.AccessCount = AccessCount;
		this.DaysCount = DaysCount;
		this.Result = Result;
	}
	
	public RateAppStatsRequest() {
		
	}
}

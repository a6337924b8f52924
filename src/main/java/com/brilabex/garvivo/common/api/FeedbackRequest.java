/*
 * Request carrying a user hash and a free-text Message; the empty constructor leaves both null.
 */
package com.brilabex.garvivo.common.api;

public class FeedbackRequest extends RequestBase {
	public String UserHash;
	public String Message;

	public FeedbackRequest(String UserHash, String Message) {
		this.UserHash = UserHash;
		this.Message = Message;
	}
	
	public FeedbackRequest() {
		
	}
}

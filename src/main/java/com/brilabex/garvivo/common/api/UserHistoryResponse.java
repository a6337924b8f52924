package com.brilabex.garvivo.common.api;

import com.brilabex.garvivo.common.model.HistoryEntry;

import java.util.ArrayList;

/**
 * History is null, not empty, when the reply omits it.
 */
public class UserHistoryResponse extends ResponseBase {

	/**
	 * List of coordinates on a time range
	 */
	public ArrayList<HistoryEntry> History;


}

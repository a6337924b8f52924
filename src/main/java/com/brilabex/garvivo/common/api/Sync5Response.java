/*
 * Per-group sync results, one SyncResponse per group ID key, under one shared top-level status.
 */
package com.brilabex.garvivo.common.api;

import java.util.HashMap;

public class Sync5Response extends ResponseBase {
	public HashMap<Long,SyncResponse> Groups;
}

/*
 * Abstract base for zone replies, shared by the add and remove responses: a LastZones value plus a
 * Zones list.
 */
package com.brilabex.garvivo.common.api;

import com.brilabex.garvivo.common.model.Zone;

import java.util.ArrayList;

public abstract class ZoneResponseBase extends ResponseBase {

	public long LastZones;

	public ArrayList<Zone> Zones;
}

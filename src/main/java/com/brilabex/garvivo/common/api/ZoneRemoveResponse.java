/*
 * Zone removal result carrying the Zones list and LastZones from ZoneResponseBase.
 */
package com.brilabex.garvivo.common.api;

public class ZoneRemoveResponse extends ZoneResponseBase {

}

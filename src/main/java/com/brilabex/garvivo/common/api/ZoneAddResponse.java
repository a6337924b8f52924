/*
 * Zone add result carrying the Zones list and LastZones from ZoneResponseBase.
 */
package com.brilabex.garvivo.common.api;

public class ZoneAddResponse extends ZoneResponseBase {

}

/*
 * Adds nothing beyond ZoneResponseBase's zone list and LastZones value.
 */
package com.brilabex.garvivo.android.data.api

class ZoneRemoveResponse : ZoneResponseBase() {
}

/*
 * Carries only what ZoneResponseBase and its parents define.
 */
package com.brilabex.garvivo.android.data.api

class ZoneAddResponse : ZoneResponseBase() {
}

/*
 * Response type adding no fields or methods of its own to ResponseBase.
 */
package com.brilabex.garvivo.common.api;

public class AskPreciseLocationResponse extends ResponseBase {
}

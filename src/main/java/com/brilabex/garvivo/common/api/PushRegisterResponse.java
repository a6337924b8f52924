/*
 * Response type adding no fields or behavior to ResponseBase.
 */
package com.brilabex.garvivo.common.api;

public class PushRegisterResponse extends ResponseBase {
}

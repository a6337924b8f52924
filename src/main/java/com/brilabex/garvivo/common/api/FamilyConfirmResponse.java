/*
 * Response type adding no fields or behavior to UserLoginResponse.
 */
package com.brilabex.garvivo.common.api;

public class FamilyConfirmResponse extends UserLoginResponse {
}

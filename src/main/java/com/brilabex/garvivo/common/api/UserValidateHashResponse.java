/*
 * Hash check result with the same fields and defaults as a login response.
 */
package com.brilabex.garvivo.common.api;

public class UserValidateHashResponse extends UserLoginResponse {

}

/*
 * Carries only the inherited status, error code and error text.
 */
package com.brilabex.garvivo.common.api;

public class UserChangePasswordResponse extends ResponseBase {

}

/*
 * Registration reply reusing every login response field, including its defaults and isNewSignUp.
 */
package com.brilabex.garvivo.common.api;

public class UserRegisterResponse extends UserLoginResponse {
}

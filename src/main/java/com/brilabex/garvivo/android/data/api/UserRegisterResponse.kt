/*
 * Registration reply that inherits every login field, so it is parsed exactly like
 * UserLoginResponse.
 */
package com.brilabex.garvivo.android.data.api

class UserRegisterResponse : UserLoginResponse()

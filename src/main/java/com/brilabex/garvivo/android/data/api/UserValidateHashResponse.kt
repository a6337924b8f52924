/*
 * Reuses the login response shape and adds no fields of its own.
 */
package com.brilabex.garvivo.android.data.api

class UserValidateHashResponse : UserLoginResponse()

/*
 * Forgotten-password reply that declares no fields beyond ResponseBase.
 */
package com.brilabex.garvivo.android.data.api

class UserForgottenPasswordResponse : ResponseBase()

/*
 * Carries only the Status, ErrorCode and Error fields inherited from ResponseBase.
 */
package com.brilabex.garvivo.android.data.api

class UserChangePasswordResponse : ResponseBase()

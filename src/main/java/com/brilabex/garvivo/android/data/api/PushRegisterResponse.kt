/*
 * Reply with no fields beyond the status and error inherited from ResponseBase.
 */
package com.brilabex.garvivo.android.data.api

class PushRegisterResponse : ResponseBase()

/*
 * Location-report reply that adds nothing to ResponseBase.
 */
package com.brilabex.garvivo.android.data.api

class UserLocResponse : ResponseBase()

/*
 * Settings reply that adds no fields to those inherited from ResponseBase.
 */
package com.brilabex.garvivo.android.data.api

class UserSettingsResponse : ResponseBase()

/*
 * Delete reply that adds no fields of its own to ResponseBase.
 */
package com.brilabex.garvivo.android.data.api

class UserDeleteResponse : ResponseBase()

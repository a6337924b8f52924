/*
 * Reply shaped like UserLoginResponse and adding no members of its own.
 */
package com.brilabex.garvivo.android.data.api

class FamilyConfirmResponse : UserLoginResponse()

/*
 * Adds no fields, so it carries exactly what UserLoginResponse deserializes.
 */
package com.brilabex.garvivo.android.data.api

class FamilyDeleteResponse : UserLoginResponse()

/*
 * Reply type that adds nothing to the fields inherited from ResponseBase.
 */
package com.brilabex.garvivo.android.data.api

class CrashReportResponse : ResponseBase()

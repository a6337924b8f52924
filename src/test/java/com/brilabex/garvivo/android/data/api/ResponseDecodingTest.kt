/*
 * Decodes raw JSON replies into ResponseBase with Gson and checks the status and error fields.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Runs with the plain Application class, so the app's own application startup does not run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResponseDecodingTest {

    @Test
    fun errorReplyKeepsItsCodeAndAMissingStatusReadsAsOk() {
        val failed = Gson().fromJson("""{"Status":"Error","ErrorCode":"3","Error":"Unknown user"}""", ResponseBase::class.java)
        assertEquals(ResponseBase.ResponseStatus.ERROR, failed.status)
        // The error code arrives as a string, and the test expects it to decode to the matching
        // enum constant.
        assertEquals(ResponseBase.ResponseError.INVALID_USER_HASH, failed.errorCode)
        assertEquals("Unknown user", failed.error)

        // An empty object still reads as SUCCESS, with no error code.
        val plain = Gson().fromJson("{}", ResponseBase::class.java)
        assertEquals(ResponseBase.ResponseStatus.SUCCESS, plain.status)
        assertNull(plain.errorCode)
    }
}

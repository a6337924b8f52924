package com.brilabex.garvivo.android.support

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.settings.Family
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/** Contact support (drawer item): the form files a support request with the support host. */
@RunWith(RobolectricTestRunner::class)
class ContactSupportTest {
    companion object {
        private val backend = server.Server()
        private val support = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        private val requests = CopyOnWriteArrayList<String>()

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            System.setProperty("garvivo.api.base", backend.start(0))
            support.createContext("/api/v2/requests.json") { ex ->
                requests += String(ex.requestBody.readAllBytes())
                ex.sendResponseHeaders(201, 2)
                ex.responseBody.use { it.write("{}".toByteArray()) }
            }
            support.start()
            System.setProperty("garvivo.zendesk.base", "http://127.0.0.1:${support.address.port}/")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
            support.stop(0)
        }
    }

    private fun type(root: View, field: Int, text: String) {
        (Family.all(root) { it is EditText }[field] as EditText).setText(text)
        Family.idleUntil { true }
    }

    @Test
    fun aValidFormIsSentAndShowsItsConfirmation() {
        Family.signIn(Family.register("Ann"))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = ContactSupportDialog()
        dialog.show(activity.supportFragmentManager, "ContactSupportDialog")
        Family.idleUntil { dialog.view != null }
        val root = dialog.requireView()

        type(root, 0, "ann@example.org")
        type(root, 1, "Ann")
        type(root, 2, "The map does not move.")
        Family.all(root) { it.isClickable }.last().performClick()

        val sent = activity.getString(R.string.your_feedback_sent)
        assertTrue(Family.texts(root).toString(), Family.idleUntil { sent in Family.texts(dialog.requireView()) })
        val request = JsonParser.parseString(requests.single()).asJsonObject["request"].asJsonObject
        assertEquals("ann@example.org", request["requester"].asJsonObject["email"].asString)
        assertEquals("Ann", request["requester"].asJsonObject["name"].asString)
        assertEquals("The map does not move.", request["comment"].asJsonObject["body"].asString)
    }
}

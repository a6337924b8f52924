/*
 * Tests two parts of the QR invite path. The first renders Ann's invite QR on her screen, decodes
 * the bitmap with ZXing, and hands the decoded text to ScanQrInviteActivity. bobJoins then signs
 * Bob in on the same device and checks that server.LocalBackend lists him in Ann's group and that
 * GroupManager has that group selected. The second test feeds QrImageAnalyzer the same synthetic
 * camera frame twice and expects the callback to fire once.
 */
package com.brilabex.garvivo.android.invites

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import app.dispatch5.GroupManager
import app.invite.qr.QrImageAnalyzer
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.SyncRequest
import com.brilabex.garvivo.android.data.api.SyncResponse
import com.brilabex.garvivo.android.data.api.UserRegisterResponse
import com.brilabex.garvivo.android.invites.qr.InviteViaQrCodeActivity
import com.brilabex.garvivo.android.invites.qr.scan.ScanQrInviteActivity
import com.brilabex.garvivo.android.Family
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.nio.ByteBuffer

/** Joining Ann's group by scanning the invite QR code her phone shows (a typed code is JoinGroupActivityTest). */
@RunWith(RobolectricTestRunner::class)
class InviteQrTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    /**
     * Returns the member IDs of Ann's first group, read by a sync made with her hash.
     */
    private fun members(ann: UserRegisterResponse) =
        Family.call<SyncResponse>(SyncRequest(ann.UserHash, ann.Groups[0].ID, 0, 0, 0)).familyMembers!!.map { it.ID }

    /** Bob, signed in on this phone, opens [screen]; when it has finished he is in Ann's group, the one selected. */
    private fun <T : Activity> bobJoins(ann: UserRegisterResponse, screen: Class<T>, action: (T) -> Unit) {
        val bob = Family.register("Bob")
        Family.signIn(bob)
        // Bob signs in before the screen is built, so the screen acts for Bob, not for Ann.
        val activity = Robolectric.buildActivity(screen).setup().get()
        action(activity)
        assertTrue(Family.waitUntil(10) { activity.isFinishing })
        // Membership is checked on the backend and selection in GroupManager, and both must hold
        // once the screen has finished.
        assertTrue(bob.ID in members(ann))
        assertEquals(ann.Groups[0].ID, GroupManager.getSelectedGroup()!!.ID)
    }

    @Test
    fun theScannedInviteQrCodeJoinsTheGroup() {
        val ann = Family.register("Ann")
        Family.signIn(ann)
        val qr = Robolectric.buildActivity(InviteViaQrCodeActivity::class.java).setup().get()
        val image = qr.findViewById<ImageView>(R.id.qr_code)
        // The QR bitmap is drawn asynchronously, so the test waits for it before reading pixels.
        assertTrue(Family.waitUntil(10) { image.drawable is BitmapDrawable })
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        // getPixels fills a row-major ARGB array whose stride equals the width, which is the
        // layout RGBLuminanceSource takes.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // HybridBinarizer reduces the luminance to black and white. QRCodeReader throws if it
        // finds no code, and that fails the test.
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text

        // onDataScanned receives the decoded text directly, without a camera.
        bobJoins(ann, ScanQrInviteActivity::class.java) { it.onDataScanned(text) }
    }

    @Test
    fun aQrCodeSeenInSeveralFramesIsReportedOnce() {
        // Encoding at 200 by 200 gives a BitMatrix of exactly that many pixels, matching the
        // frame's size.
        val matrix = QRCodeWriter().encode("https://invite-link.example/invite", BarcodeFormat.QR_CODE, 200, 200)
        // This is one luminance byte per pixel in row-major order. Index it maps to x = it % 200
        // and y = it / 200, so 201 is pixel (1, 1). Set modules become 0 and the rest become -1,
        // which is 255 as an unsigned byte.
        val y = ByteArray(200 * 200) { if (matrix.get(it % 200, it / 200)) 0 else -1 }
        // A single-plane frame whose row stride of 200 and pixel stride of 1 match the array, so
        // the bytes read as one tightly packed plane.
        val frame = object : ImageProxy {
            override fun close() {}
            override fun getFormat() = 35
            override fun getWidth() = 200
            override fun getHeight() = 200
            override fun getPlanes() = arrayOf<ImageProxy.PlaneProxy>(object : ImageProxy.PlaneProxy {
                override fun getRowStride() = 200
                override fun getPixelStride() = 1
                // Every call wraps the same array in a new buffer at position 0, so each analyze
                // reads the frame from its start.
                override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(y)
            })
            override fun getImageInfo() = ImageInfo { 0 }
        }
        val seen = mutableListOf<String>()
        // The callback keeps every reported text, so a duplicate report would show up as an extra
        // entry.
        val analyzer = QrImageAnalyzer { seen += it }

        analyzer.analyze(frame)
        // The second, identical frame must not add a second report.
        analyzer.analyze(frame)

        assertEquals(listOf("https://invite-link.example/invite"), seen)
    }
}

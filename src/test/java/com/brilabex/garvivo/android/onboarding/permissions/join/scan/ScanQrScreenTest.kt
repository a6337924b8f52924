package com.brilabex.garvivo.android.onboarding.permissions.join.scan

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import com.brilabex.garvivo.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The onboarding QR scanner: entering the code instead leaves the scanner with no new invite. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScanQrScreenTest {
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    @Test
    fun enterTheCodeLeavesTheScanner() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var handled = 0
        val root = ComposeView(activity).apply { setContent { ScanQrScreen { handled++ } } }
        activity.setContentView(root)
        shadowOf(Looper.getMainLooper()).idle()

        var button: View? = views(root).filterIsInstance<TextView>().single { it.text.toString() == activity.getString(R.string.enter_the_code) }
        while (button != null && !button.hasOnClickListeners()) button = button.parent as? View
        button!!.performClick()
        assertEquals(1, handled)
    }
}

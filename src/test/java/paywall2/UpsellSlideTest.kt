package paywall2

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.remoteconfig.UpsellScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import paywallui.PaywallUiState
import paywallui.ProductType

/** The upsell slide of the in-app onboarding: its product rows, and declining hands "decline" on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UpsellSlideTest {
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    @Test
    fun showsTheProductsAndDeclineHandsOnDecline() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val actions = ArrayList<String>()
        val product = PaywallUiState.ProductUiModel("history_lifetime", R.string.continue_text, R.drawable.map_no_icon, "$9.99", "$19.99", 50, ProductType.LocationHistory)
        val state = PaywallUiState(screen = UpsellScreen.name, products = listOf(product), selected = product)
        val root = ComposeView(activity).apply { setContent { PaywallScreenContent({ actions.add(it) }, state) } }
        activity.setContentView(root)
        shadowOf(Looper.getMainLooper()).idle()

        val texts = views(root).filterIsInstance<TextView>()
        assertTrue(texts.any { it.text.toString() == "$9.99" })
        assertTrue(texts.any { it.text.toString() == "$19.99" })
        var decline: View? = texts.single { it.text.toString() == activity.getString(R.string.i_don_t_need_this) }
        while (decline != null && !decline.hasOnClickListeners()) decline = decline.parent as? View
        decline!!.performClick()
        assertEquals(listOf("decline"), actions)
    }
}

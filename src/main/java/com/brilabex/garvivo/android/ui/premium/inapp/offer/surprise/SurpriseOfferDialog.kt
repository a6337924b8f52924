/*
 * Hosts the surprise offer as a titleless dialog fragment whose view is a Compose tree. Creating
 * the view renders the offer content, wired through an OfferEventHandler around the fragment's
 * view model, and starts collecting that view model's effects; onStart then sizes the window to
 * 80% of the available width.
 */
package com.brilabex.garvivo.android.ui.premium.inapp.offer.surprise

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.window.layout.WindowMetricsCalculator
import com.brilabex.garvivo.android.R

class SurpriseOfferDialog : DialogFragment() {

    internal val viewModel: SurpriseOfferViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_TITLE,
            R.style.SurpriseOfferDialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition, and with it the effect collection, when the fragment's
            // view lifecycle is destroyed rather than when the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Keyed on Unit, the collector starts once per composition and is not restarted on
                // recomposition.
                LaunchedEffect(Unit) {
                    observeEffects()
                }
                OfferContent(OfferEventHandler(viewModel))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // API 30 and later read the current window bounds; older versions fall back to the
            // display width.
            val width = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowMetricsCalculator
                    .getOrCreate()
                    .computeCurrentWindowMetrics(requireActivity())
                    .bounds
                    .width()
            } else {
                resources.displayMetrics.widthPixels
            }
            // Example: a 1080px-wide window gives 864px; the height wraps the content.
            setLayout(
                (width * .8f).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

}

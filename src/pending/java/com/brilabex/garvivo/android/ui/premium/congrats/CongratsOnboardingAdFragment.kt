/*
 * Shows the screen that follows a rewarded ad. The Next button hands control to the hosting
 * PremiumActivity through onNextClicked. The back image is visible only when the "fromSettings"
 * argument is true, and taps on it go to BackClickListener.
 */
package com.brilabex.garvivo.android.ui.premium.congrats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.shared.core.common.ui.premium.congrats.BackClickListener
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.ui.premium.PremiumActivity

class CongratsOnboardingAdFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_congrats_after_rewardad, container, false)
        val next = view.findViewById<Button>(R.id.btn_next)
        next.setOnClickListener {
            val onboardingActivity = activity as PremiumActivity
            onboardingActivity.onNextClicked()
        }

        val cross = view.findViewById<ImageView>(R.id.img_back)
        // This is null when the fragment has no arguments, and then the !! below throws. A bundle
        // without the key gives false.
        val fromSettings = arguments?.getBoolean("fromSettings")
        cross?.visibility = if (fromSettings!!) View.VISIBLE else View.GONE
        cross?.setOnClickListener(BackClickListener(this))

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmField
        val NO_INSTANCE: CongratsOnboardingAdFragment? = null

        init {
            CongratsOnboardingAdFragment::class.java.simpleName
        }
    }
}

/*
 * Shows the location history onboarding step in a shared layout of three FamioItemView rows, a
 * main image and a bottom description. Only the first row is marked selected, and the continue
 * button hands control to the host's flow helper, resolved through the base class.
 */
package com.brilabex.garvivo.android.onboarding.famio.locationhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.onboarding.famio.FamioOnboardingFragment
import com.brilabex.garvivo.android.views.FamioItemView

class FamioLocationHistoryFragment : FamioOnboardingFragment() {

    /**
     * Assigned in onViewCreated; reading any of them before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var item_1 : FamioItemView
    lateinit var item_2 : FamioItemView
    lateinit var item_3 : FamioItemView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_famio_onboarding, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        item_1 = view.findViewById(R.id.item_1)
        item_2 = view.findViewById(R.id.item_2)
        item_3 = view.findViewById(R.id.item_3)
        item_1.setDescription(R.string.location_history_famio)
        item_2.setDescription(R.string.location_alerts)
        item_3.setDescription(R.string.place_alerts_famio)
        // Only the location history row is shown selected; the other two are explicitly cleared.
        item_1.setSelectedItem(true)
        item_2.setSelectedItem(false)
        item_3.setSelectedItem(false)
        view.findViewById<AppCompatImageView>(R.id.iv_main_image)
            .setImageResource(R.drawable.famio_location_history)
        view.findViewById<TextView>(R.id.bottom_desc).setText(R.string.be_notified_about_their_whereabouts)
        // flow is resolved at click time, so the button does nothing when the host is neither
        // onboarding activity.
        view.findViewById<Button>(R.id.btn_continue).setOnClickListener { flow?.goToNextAction() }
    }
}

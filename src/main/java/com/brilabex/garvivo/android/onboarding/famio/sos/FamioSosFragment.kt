/*
 * Fills a shared onboarding layout with the SOS step's content. Each of its three item rows gets a
 * description, and the main image and bottom text are set. The continue button hands the click to
 * FamioSosContinueListener together with this fragment and the value 1. All view lookups wait for
 * onViewCreated, because the layout only exists once onCreateView has returned it.
 */
package com.brilabex.garvivo.android.onboarding.famio.sos

import aa.FamioSosContinueListener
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

class FamioSosFragment : FamioOnboardingFragment() {
    /**
     * Assigned only in onViewCreated, so reading any of the three item fields before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var item_1: FamioItemView
    lateinit var item_2: FamioItemView
    lateinit var item_3: FamioItemView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_famio_onboarding, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        item_1 = view.findViewById(R.id.item_1)
        item_2 = view.findViewById(R.id.item_2)
        item_3 = view.findViewById(R.id.item_3)

        item_1.setDescription(R.string.sos_button_famio)
        item_2.setDescription(R.string.find_them_in_a_crowd)
        item_3.setDescription(R.string.track_their_flights)

        // Exactly one row ends up selected, the first, and the other two are set to false
        // explicitly.
        item_1.setSelectedItem(true)
        item_2.setSelectedItem(false)
        item_3.setSelectedItem(false)

        view.findViewById<AppCompatImageView>(R.id.iv_main_image).setImageResource(R.drawable.famio_sos)

        view.findViewById<TextView>(R.id.bottom_desc).apply {
            setText(R.string.receive_alerts_if_loved_ones_are_in_danger)
        }

        view.findViewById<Button>(R.id.btn_continue).setOnClickListener(FamioSosContinueListener(this, 1))

    }

}

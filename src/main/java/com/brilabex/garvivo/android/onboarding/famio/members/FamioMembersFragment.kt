/*
 * Shows the circle-members onboarding page by inflating the famio onboarding layout and then, in
 * onViewCreated, filling its three feature rows, main image and bottom caption with
 * member-specific resources. The three item fields are lateinit, so they may only be read after
 * onViewCreated has run.
 */
package com.brilabex.garvivo.android.onboarding.famio.members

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

import xk.FragmentClickListener

class FamioMembersFragment : FamioOnboardingFragment() {

    lateinit var item_1: FamioItemView
    lateinit var item_2: FamioItemView
    lateinit var item_3: FamioItemView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the inflated view to container to the fragment manager,
        // which adds the returned view itself.
        return inflater.inflate(R.layout.fragment_famio_onboarding, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These lookups must come before the setDescription and setSelectedItem calls below, or
        // reading an unassigned lateinit field throws.
        item_1 = view.findViewById(R.id.item_1)
        item_2 = view.findViewById(R.id.item_2)
        item_3 = view.findViewById(R.id.item_3)

        item_1.setDescription(R.string.unlimited_circle_members)
        item_2.setDescription(R.string.unlimited_places)
        item_3.setDescription(R.string.check_their_battery)

        // Only the first row is marked selected, so on this page the unlimited-members row is the
        // highlighted one.
        item_1.setSelectedItem(true)
        item_2.setSelectedItem(false)
        item_3.setSelectedItem(false)

        view.findViewById<AppCompatImageView>(R.id.iv_main_image).setImageResource(R.drawable.famio_members)
        view.findViewById<TextView>(R.id.bottom_desc).setText(R.string.add_your_close_ones_to_the_group)

        view.findViewById<Button>(R.id.btn_continue).setOnClickListener(FragmentClickListener(this, 1))
    }
}

/*
 * Shows the quiz step that asks which features the user wants, as a vertical list of five options,
 * and ends onboarding from it. onViewCreated sets the title from the LocationTypeHolder category
 * and wires the skip and Continue buttons. It then gives the adapter a fixed list. The adapter
 * holds updateContinue as its callback, which enables Continue only while its checked count is
 * above zero.
 */
package com.brilabex.garvivo.android.onboarding.quiz.features

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.main.dashboard.CenterLayoutManager
import com.brilabex.garvivo.android.onboarding.quiz.QuizOnboardingActivity as OnboardingActivity
import com.brilabex.garvivo.android.onboarding.quiz.QuizOnboardingFragment
import gn.setButtonStyle
import hl.LocationTypeAdapter
import hl.LocationTypeHolder
import kl.LocationItem
import kl.LocationType
import tj.Analytics

class QuizOnboardingFeaturesFragment : QuizOnboardingFragment() {

    /**
     * Assigned at the start of onViewCreated, before the adapter holding updateContinue exists, so
     * that callback finds it set.
     */
    lateinit var btnContinue: Button
    lateinit var adapter: LocationTypeAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_quiz_onboarding, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val items = view.findViewById<RecyclerView>(R.id.items)
        btnContinue = view.findViewById(R.id.btn_continue)
        // The skip button is in the host activity's layout, not this fragment's, and here it ends
        // the quiz just as Continue does. The cast requires the host to be OnboardingActivity.
        requireActivity().findViewById<TextView>(R.id.btn_skip).setOnClickListener {
            (requireActivity() as OnboardingActivity).launchMain()
        }
        // Category Other gets a fixed question; every other category gets the question formatted
        // with LocationTypeHolder's filled text.
        view.findViewById<TextView>(R.id.title).text = if (LocationTypeHolder.category == LocationType.Other) {
            getString(R.string.question8_other)
        } else {
            getString(R.string.question8_title, LocationTypeHolder.getFilledText(requireContext()))
        }

        adapter = LocationTypeAdapter(requireContext(), ::updateContinue)
        items.layoutManager = CenterLayoutManager(context, RecyclerView.VERTICAL, false)
        items.adapter = adapter
        btnContinue.setButtonStyle(true)
        // Starts disabled whatever the items' selected flags say; only updateContinue turns it on.
        btnContinue.isEnabled = false
        btnContinue.setOnClickListener {
            (requireActivity() as OnboardingActivity).launchMain()
        }
        // List order is display order, and each key is distinct.
        val itemList: MutableList<LocationItem> = mutableListOf()
        itemList.add(
            LocationItem(
                image = R.drawable.ic_realtime_locations_tracking,
                title = R.string.real_time_tracking_quiz,
                selected = true,
                tip = false,
                key = "RealtimeTracking"
            )
        )
        itemList.add(
            LocationItem(
                image = R.drawable.ic_place_alerts,
                title = R.string.place_alerts,
                selected = true,
                tip = false,
                key = "PlaceAlerts"
            )
        )
        itemList.add(
            LocationItem(
                image = R.drawable.ic_sos_button,
                title = R.string.sos_button,
                selected = true,
                tip = false,
                key = "SOS"
            )
        )
        itemList.add(
            LocationItem(
                image = R.drawable.ic_all_above,
                title = R.string.all_the_above,
                selected = true,
                tip = false,
                key = "All"
            )
        )
        itemList.add(
            LocationItem(
                image = R.drawable.ic_other,
                title = R.string.other,
                selected = true,
                tip = false,
                key = "Other"
            )
        )
        adapter.setItems(itemList)

        // Logged on every view creation, so a recreated view logs it again.
        Analytics.logEvent("QuizOnboardingFeatureListShown")
    }

    @Suppress("UNUSED_PARAMETER")
    private fun updateContinue(position: Int) {
        // The position is ignored. For example, 0 checked items disable Continue and 1 or more
        // enable it.
        btnContinue.isEnabled = adapter.countCheckedItems > 0
    }
}

/*
 * Asks for the main reason behind the location type chosen earlier, reading that choice from
 * LocationTypeHolder. The title uses fixed text for LocationType.Other and otherwise formats the
 * type's name into the question. The option list is chosen by the ordinal of the stored type:
 * ordinals 0, 1, 2 and 4 get four options, while 3 and 5 get three, and every list ends with
 * Other. The list is shared by ItemClickCallback, with 7 and this fragment, and by the adapter.
 * Continue starts disabled, and a shown event is logged on each view creation.
 */
package com.brilabex.garvivo.android.onboarding.quiz.reason

import listeners.SosContinueListener

import callbacks.ItemClickCallback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.main.dashboard.CenterLayoutManager
import com.brilabex.garvivo.android.onboarding.quiz.QuizOnboardingFragment

import views.ViewUtils

import locationtype.LocationTypeAdapter
import locationtype.LocationTypeHolder

import model.LocationItem
import model.LocationType

import tj.Analytics

class QuizOnboardingPrimaryReasonFragment : QuizOnboardingFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_quiz_onboarding, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val itemsView: RecyclerView = view.findViewById(R.id.items)
        val continueButton = view.findViewById<Button>(R.id.btn_continue)

        val skipButton = requireView().findViewById<TextView>(R.id.btn_skip)
        skipButton.setOnClickListener(SosContinueListener(this, 21))

        val titleView = view.findViewById<TextView>(R.id.title)
        // The Other type uses a title with no name in it, read with getText so any styling in the
        // resource is kept.
        if (LocationTypeHolder.locationType == LocationType.Other) {
            titleView.text = getText(R.string.question3_other)
        } else {
            // getName needs an attached fragment, since requireContext throws when there is no
            // context.
            titleView.text = getString(R.string.question3_title, LocationTypeHolder.getName(requireContext()))
        }

        // Branches follow the declaration order of LocationType
        val items = when (LocationTypeHolder.locationType.ordinal) {
            // Ordinal 0 is the only list that does not start with Safety: it leads with Doubt.
            0 -> {
                mutableListOf<LocationItem>().also {
                    it.add(LocationItem(iconRes = R.drawable.ic_doubt, titleRes = R.string.doubt, isSelected = false, isChecked = false, id = "Doubt"))
                    it.add(LocationItem(iconRes = R.drawable.ic_stay_connected, titleRes = R.string.stay_connected, isSelected = false, isChecked = false, id = "StayConnected"))
                    it.add(LocationItem(iconRes = R.drawable.ic_safety_concerns, titleRes = R.string.safety_concerns, isSelected = false, isChecked = false, id = "Safety"))
                    it.add(LocationItem(iconRes = R.drawable.ic_other, titleRes = R.string.other, isSelected = false, isChecked = false, id = "Other"))
                }
            }
            // Ordinal 1 adds BadPlaces as the third option, before Other.
            1 -> {
                mutableListOf<LocationItem>().also {
                    it.add(LocationItem(iconRes = R.drawable.ic_safety_concerns, titleRes = R.string.safety_concerns, isSelected = false, isChecked = false, id = "Safety"))
                    it.add(LocationItem(iconRes = R.drawable.ic_stay_connected, titleRes = R.string.stay_connected, isSelected = false, isChecked = false, id = "StayConnected"))
                    it.add(LocationItem(iconRes = R.drawable.ic_keep_kid, titleRes = R.string.keep_kid_away, isSelected = false, isChecked = false, id = "BadPlaces"))
                    it.add(LocationItem(iconRes = R.drawable.ic_other, titleRes = R.string.other, isSelected = false, isChecked = false, id = "Other"))
                }
            }
            // Ordinal 2 adds MeetOften as the third option, before Other.
            2 -> {
                mutableListOf<LocationItem>().also {
                    it.add(LocationItem(iconRes = R.drawable.ic_safety_concerns, titleRes = R.string.safety_concerns, isSelected = false, isChecked = false, id = "Safety"))
                    it.add(LocationItem(iconRes = R.drawable.ic_stay_connected, titleRes = R.string.stay_connected, isSelected = false, isChecked = false, id = "StayConnected"))
                    it.add(LocationItem(iconRes = R.drawable.ic_match_friends_location, titleRes = R.string.match_friends, isSelected = false, isChecked = false, id = "MeetOften"))
                    it.add(LocationItem(iconRes = R.drawable.ic_other, titleRes = R.string.other, isSelected = false, isChecked = false, id = "Other"))
                }
            }
            // Ordinal 3 offers only the two shared options plus Other.
            3 -> {
                mutableListOf<LocationItem>().also {
                    it.add(LocationItem(iconRes = R.drawable.ic_safety_concerns, titleRes = R.string.safety_concerns, isSelected = false, isChecked = false, id = "Safety"))
                    it.add(LocationItem(iconRes = R.drawable.ic_stay_connected, titleRes = R.string.stay_connected, isSelected = false, isChecked = false, id = "StayConnected"))
                    it.add(LocationItem(iconRes = R.drawable.ic_other, titleRes = R.string.other, isSelected = false, isChecked = false, id = "Other"))
                }
            }
            // Ordinal 4 adds PreventLost as the third option, before Other.
            4 -> {
                mutableListOf<LocationItem>().also {
                    it.add(LocationItem(iconRes = R.drawable.ic_safety_concerns, titleRes = R.string.safety_concerns, isSelected = false, isChecked = false, id = "Safety"))
                    it.add(LocationItem(iconRes = R.drawable.ic_stay_connected, titleRes = R.string.stay_connected, isSelected = false, isChecked = false, id = "StayConnected"))
                    it.add(LocationItem(iconRes = R.drawable.ic_prevent_grand, titleRes = R.string.prevent_lost, isSelected = false, isChecked = false, id = "PreventLost"))
                    it.add(LocationItem(iconRes = R.drawable.ic_other, titleRes = R.string.other, isSelected = false, isChecked = false, id = "Other"))
                }
            }
            // This has the same three options as ordinal 3, but each branch builds its own list,
            // so changing one leaves the other as it is.
            5 -> {
                mutableListOf<LocationItem>().also {
                    it.add(LocationItem(iconRes = R.drawable.ic_safety_concerns, titleRes = R.string.safety_concerns, isSelected = false, isChecked = false, id = "Safety"))
                    it.add(LocationItem(iconRes = R.drawable.ic_stay_connected, titleRes = R.string.stay_connected, isSelected = false, isChecked = false, id = "StayConnected"))
                    it.add(LocationItem(iconRes = R.drawable.ic_other, titleRes = R.string.other, isSelected = false, isChecked = false, id = "Other"))
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }

        // The callback gets the same list instance that the adapter receives below, so both see
        // the same item objects.
        val adapter = LocationTypeAdapter(requireContext(), ItemClickCallback(7, items, this))
        itemsView.layoutManager = CenterLayoutManager(context, 1, false)
        itemsView.adapter = adapter
        // Continue starts disabled here, unlike the single-screen steps, and nothing in this file
        // enables it again.
        ViewUtils.setEnabled(continueButton, false)

        adapter.setItems(items)

        // Logged on every view creation, whichever option list was chosen.
        Analytics.logEvent("QuizOnboardingReasonShown")
    }
}

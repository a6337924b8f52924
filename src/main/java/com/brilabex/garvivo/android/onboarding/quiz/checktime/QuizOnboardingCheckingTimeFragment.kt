/*
 * Shows a quiz page asking how often a place is checked, with five fixed frequency rows in a
 * RecyclerView. Tapping a row stores its code in LocationTypeHolder.subType and advances the flow.
 * The skip button advances without storing anything. The title reads LocationTypeHolder.type, so
 * it depends on whatever type is already held there.
 */
package com.brilabex.garvivo.android.onboarding.quiz.checktime

import an.ItemClickCallback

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

import gn.visibleOrGone

import hl.LocationTypeAdapter
import hl.LocationTypeHolder

import kl.LocationItem
import kl.LocationType

import tj.Analytics

class QuizOnboardingCheckingTimeFragment : QuizOnboardingFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_quiz_onboarding, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val items = view.findViewById<RecyclerView>(R.id.items)
        val button = view.findViewById<Button>(R.id.btn_continue)
        // The skip button found through W() moves past this page and leaves subType as it was.
        W().findViewById<TextView>(R.id.btn_skip).setOnClickListener {
            flow?.removeCurrent()
        }

        // For LocationType.Other a fixed question string is used; any other type is formatted into
        // question4_title via getTypeTitle.
        view.findViewById<TextView>(R.id.title).text =
            if (LocationTypeHolder.type == LocationType.Other) {
                s(R.string.question4_other)
            } else {
                getString(R.string.question4_title, LocationTypeHolder.getTypeTitle(requireContext()))
            }

        // List order is display order. Each row starts unchecked and unhighlighted, and its code
        // (Hourly, Daily, Weekly, Rarely or Never) is the value saved when it is tapped.
        val locationItemList = ArrayList<LocationItem>()
        val checkTimeItem1 = LocationItem(
            iconId = R.drawable.ic_every_hour, titleId = R.string.every_hour,
            checked = false, highlighted = false, code = "Hourly"
        )
        locationItemList.add(checkTimeItem1)
        val checkTimeItem2 = LocationItem(
            iconId = R.drawable.ic_every_day, titleId = R.string.every_day,
            checked = false, highlighted = false, code = "Daily"
        )
        locationItemList.add(checkTimeItem2)
        val checkTimeItem3 = LocationItem(
            iconId = R.drawable.ic_once_week, titleId = R.string.once_week,
            checked = false, highlighted = false, code = "Weekly"
        )
        locationItemList.add(checkTimeItem3)
        val checkTimeItem4 = LocationItem(
            iconId = R.drawable.ic_rarely, titleId = R.string.rarely,
            checked = false, highlighted = false, code = "Rarely"
        )
        locationItemList.add(checkTimeItem4)
        val checkTimeItem5 = LocationItem(
            iconId = R.drawable.ic_never, titleId = R.string.never,
            checked = false, highlighted = false, code = "Never"
        )
        locationItemList.add(checkTimeItem5)

        // The subtype is written before removeCurrent, so it is already set when the flow moves
        // on; the callback's second argument is ignored.
        val itemClickCallback = ItemClickCallback<LocationItem> { locationItem, _ ->
            LocationTypeHolder.subType = locationItem.code

            flow?.removeCurrent()
        }

        val locationTypeAdapter =
            LocationTypeAdapter(requireContext(), itemClickCallback)
        items.layoutManager = CenterLayoutManager(l(), RecyclerView.VERTICAL, false)
        items.adapter = locationTypeAdapter

        // The continue button stays hidden because a row tap both answers the question and
        // advances.
        button.visibleOrGone(false)
        locationTypeAdapter.setData(locationItemList)

        Analytics.logEvent("QuizOnboardingCheckTimeShown")
    }
}

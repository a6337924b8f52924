/*
 * Shows the quiz question about quantity as four selectable rows in a RecyclerView. The same items
 * list is handed to ItemClickCallback, together with 6 and this fragment, and to the adapter, so
 * both work on the same LocationItem objects. The continue button starts disabled and nothing in
 * this file enables it again. The skip button goes through SosContinueListener with 20, and each
 * view creation logs a shown event.
 */
package com.brilabex.garvivo.android.onboarding.quiz.quantity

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

import model.LocationItem

import tj.Analytics

class QuizOnboardingQuantityFragment : QuizOnboardingFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_quiz_onboarding, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val itemsView: RecyclerView = view.findViewById(R.id.items)
        val continueButton = view.findViewById<Button>(R.id.btn_continue)
        val titleView = view.findViewById<TextView>(R.id.title)

        val skipButton = requireView().findViewById<TextView>(R.id.btn_skip)
        // The skip button is wired with 20, a different value from the reason step's 21.
        skipButton.setOnClickListener(SosContinueListener(this, 20))

        val items = mutableListOf<LocationItem>()
        // Every row starts neither selected nor checked; the id strings are the values carried by
        // each item.
        items.add(LocationItem(iconRes = R.drawable.ic_1_2, titleRes = R.string.one_two, isSelected = false, isChecked = false, id = "1_2"))
        items.add(LocationItem(iconRes = R.drawable.ic_3_5, titleRes = R.string.three_five, isSelected = false, isChecked = false, id = "3_5"))
        items.add(LocationItem(iconRes = R.drawable.ic_6_10, titleRes = R.string.six_ten, isSelected = false, isChecked = false, id = "6_10"))
        items.add(LocationItem(iconRes = R.drawable.ic_10_more, titleRes = R.string.ten_plus, isSelected = false, isChecked = false, id = "10"))

        titleView.text = getString(R.string.question7_title)

        val adapter = LocationTypeAdapter(requireContext(), ItemClickCallback(6, items, this))
        itemsView.layoutManager = CenterLayoutManager(context, 1, false)
        itemsView.adapter = adapter
        ViewUtils.setEnabled(continueButton, false)

        // The items are supplied only after the adapter is attached to the RecyclerView.
        adapter.setItems(items)

        Analytics.logEvent("QuizOnboardingQuantityShown")
    }
}

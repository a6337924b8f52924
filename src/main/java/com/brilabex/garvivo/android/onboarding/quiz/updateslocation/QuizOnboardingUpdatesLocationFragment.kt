/*
 * Builds the quiz question that asks how often location updates should arrive, offering five fixed
 * choices in the shared quiz layout. A tap on a row passes that row's source string to setAnswer,
 * and the skip link gets its own SosContinueListener. The layout's continue button is hidden on
 * this screen.
 */
package com.brilabex.garvivo.android.onboarding.quiz.updateslocation

import aa.SosContinueListener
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
import gn.setVisible
import hl.LocationTypeAdapter
import kl.LocationItem
import tj.Analytics

class QuizOnboardingUpdatesLocationFragment : QuizOnboardingFragment() {

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_quiz_onboarding, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val gridView: RecyclerView = view.findViewById(R.id.items)
        val continueButton: Button = view.findViewById(R.id.btn_continue)
        val skip: TextView = requireView().findViewById(R.id.btn_skip)
        // The skip link is wired with this fragment and the literal 29.
        skip.setOnClickListener(SosContinueListener(this, 29))
        // Each entry starts unselected and unhighlighted. Its source string, not the title text,
        // is the value reported as the answer.
        val labels = ArrayList<LocationItem>()
        labels.add(LocationItem(iconRes = R.drawable.ic_realtime_updates, titleRes = R.string.real_time_updates, selected = false, highlighted = false, source = "Realtime"))
        labels.add(LocationItem(iconRes = R.drawable.ic_every_five, titleRes = R.string.every5_minues, selected = false, highlighted = false, source = "5mins"))
        labels.add(LocationItem(iconRes = R.drawable.ic_every_fifteen, titleRes = R.string.every15_minutes, selected = false, highlighted = false, source = "15mins"))
        labels.add(LocationItem(iconRes = R.drawable.ic_every_hour_receive, titleRes = R.string.every_hour, selected = false, highlighted = false, source = "Hourly"))
        labels.add(LocationItem(iconRes = R.drawable.ic_other, titleRes = R.string.other, selected = false, highlighted = false, source = "Other"))
        // The shared layout has a generic title, so it is overwritten here with this question's
        // text.
        view.findViewById<TextView>(R.id.title).text = getString(R.string.question5_title)

        // The click lambda forwards only item.source. For example, tapping the every-15-minutes
        // row calls setAnswer("15mins").
        val adapter = LocationTypeAdapter(
            requireContext()
        ) { item -> setAnswer(item.source) }
        // Rows are stacked vertically with reverseLayout false, so they appear in the order they
        // were added above.
        val manager = CenterLayoutManager(context, RecyclerView.VERTICAL, false)

        gridView.layoutManager = manager
        gridView.adapter = adapter
        continueButton.setVisible(false)
        // The items are supplied after the adapter is attached to the RecyclerView.
        adapter.setItems(labels)
        Analytics.logQuizEvent("QuizOnboardingUpdatesShown")
    }
}

/*
 * Shows the first quiz question as a vertical list of single-choice role options. onViewCreated
 * builds a fixed list of six items and passes that same list instance twice: once to the
 * ItemClickCallback, together with 8 and this fragment, and once to the adapter through setItems.
 * Continue is hidden on this screen. Skip is taken from the host activity and gets its own
 * listener, built from this fragment and 23.
 */
package com.brilabex.garvivo.android.onboarding.quiz.role

import aa.FamioSosContinueListener
import an.ItemClickCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.main.dashboard.CenterLayoutManager
import com.brilabex.garvivo.android.onboarding.quiz.QuizOnboardingFragment
import gn.ViewUtils
import hl.LocationTypeAdapter
import kl.LocationItem
import tj.Analytics

class QuizOnboardingRoleFragment : QuizOnboardingFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_quiz_onboarding, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recycler = view.findViewById<RecyclerView>(R.id.items)
        val btnContinue = view.findViewById<Button>(R.id.btn_continue)
        // Skip belongs to the activity layout rather than this fragment's layout, so the listener
        // set here replaces any listener the previous quiz screen left on it.
        val btnSkip = requireActivity().findViewById<TextView>(R.id.btn_skip)
        btnSkip.setOnClickListener(FamioSosContinueListener(this, 23))
        val itemList = ArrayList<LocationItem>()
        // Every entry has multiSelect = false, which makes this a single-choice question, and
        // every entry starts unselected.
        itemList.apply {
            add(LocationItem(icon = R.drawable.ic_partner, title = R.string.partner, multiSelect = false, selected = false, name = "Partner"))
            add(LocationItem(icon = R.drawable.ic_kid, title = R.string.kid, multiSelect = false, selected = false))
            add(LocationItem(icon = R.drawable.ic_friend, title = R.string.friend, multiSelect = false, selected = false, name = "Friend"))
            add(LocationItem(icon = R.drawable.ic_sibling, title = R.string.sibling, multiSelect = false, selected = false, name = "Sibling"))
            add(LocationItem(icon = R.drawable.ic_grandparent, title = R.string.grandparent, multiSelect = false, selected = false, name = "Grandparent"))
            add(LocationItem(icon = R.drawable.ic_other, title = R.string.other, multiSelect = false, selected = false, name = "Other"))
        }
        val title = view.findViewById<TextView>(R.id.title)
        title.text = getText(R.string.question1_title)
        val adapter =
            LocationTypeAdapter(requireContext(), ItemClickCallback(8, this, itemList))
        // The layout is vertical and not reversed. The adapter is attached to the list first and
        // only receives its items afterwards.
        recycler.layoutManager = CenterLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recycler.adapter = adapter
        ViewUtils.setVisible(btnContinue, false)
        adapter.setItems(itemList)
        Analytics.logEvent("QuizOnboardingRoleShown")
    }
}

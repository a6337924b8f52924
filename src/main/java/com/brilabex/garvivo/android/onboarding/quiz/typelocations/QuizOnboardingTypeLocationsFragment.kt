/*
 * Shows the second quiz question, where the user picks one or more suggested places from a
 * multi-select list. The title and the set of suggestions both depend on the location type read
 * from LocationTypeHolder when the view is created. The adapter reports a count through
 * updateContinue, which enables Continue once that count is non-zero. getDefaultLocations in the
 * companion supplies the list that two of the type branches share.
 */
package com.brilabex.garvivo.android.onboarding.quiz.typelocations

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.main.dashboard.CenterLayoutManager
import com.brilabex.garvivo.android.onboarding.quiz.QuizOnboardingFragment
import gn.ViewUtils
import hl.LocationTypeAdapter
import hl.LocationTypeHolder
import kl.LocationItem
import kl.LocationType
import tj.Analytics
import ul.TypeLocationsClickListener

class QuizOnboardingTypeLocationsFragment : QuizOnboardingFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_quiz_onboarding, container, false)
    }

    /**
     * These are fields rather than locals because updateContinue reads btnContinue after
     * onViewCreated has returned. Touching either field before onViewCreated runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: LocationTypeAdapter
    lateinit var btnContinue: Button
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recycler = view.findViewById<RecyclerView>(R.id.items)
        btnContinue = view.findViewById(R.id.btn_continue)
        // Skip comes from the host activity, so this replaces any listener an earlier quiz screen
        // set on it. Skip passes 0 and Continue passes 1 to the same listener class.
        val btnSkip = requireActivity().findViewById<TextView>(R.id.btn_skip)
        btnSkip.setOnClickListener(TypeLocationsClickListener(this, 0))
        val title = view.findViewById<TextView>(R.id.title)
        // The Other type gets a fixed question. Every other type gets a formatted title with the
        // names returned by typeNames inserted into it.
        title.text = if (LocationTypeHolder.locationType == LocationType.Other) {
            getText(R.string.question2_other)
        } else {
            getString(R.string.question2_title, LocationTypeHolder.typeNames(requireContext()))
        }
        // updateContinue is passed as a function reference that takes an Int count, so the button
        // state is managed in this fragment.
        adapter =
            LocationTypeAdapter(requireContext(), ::updateContinue)
        recycler.layoutManager = CenterLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recycler.adapter = adapter
        ViewUtils.setVisible(btnContinue, true)
        // Continue starts disabled because every item below is created with selected = false, so
        // nothing counts as chosen until the adapter reports otherwise.
        btnContinue.isEnabled = false
        btnContinue.setOnClickListener(TypeLocationsClickListener(this, 1))
        // Suggested locations depend on the selected location type
        val itemList = when (LocationTypeHolder.locationType.ordinal) {
            // The when is keyed on the enum ordinal, so reordering the enum's constants changes
            // which list each type gets. Ordinals 2 and 3 share the defaults, and any ordinal
            // above 5 throws NoWhenBranchMatchedException.
            0 -> arrayListOf(
                    LocationItem(icon = R.drawable.ic_work, title = R.string.work, multiSelect = true, selected = false, name = "Work"),
                    LocationItem(icon = R.drawable.ic_home, title = R.string.home, multiSelect = true, selected = false, name = "Home"),
                    LocationItem(icon = R.drawable.ic_friend, title = R.string.friends, multiSelect = true, selected = false, name = "Friends"),
                    LocationItem(icon = R.drawable.ic_bars, title = R.string.bar_restaurants, multiSelect = true, selected = false, name = "Bars"),
                    LocationItem(icon = R.drawable.ic_unknown_locations, title = R.string.unknown_locations, multiSelect = true, selected = false, name = "Unknown"),
                    LocationItem(icon = R.drawable.ic_other, title = R.string.other, multiSelect = true, selected = false, name = "Other")
                )
            1 -> arrayListOf(
                    LocationItem(icon = R.drawable.ic_home, title = R.string.home, multiSelect = true, selected = false, name = "Home"),
                    LocationItem(icon = R.drawable.ic_school, title = R.string.school, multiSelect = true, selected = false, name = "School"),
                    LocationItem(icon = R.drawable.ic_friend, title = R.string.friends, multiSelect = true, selected = false, name = "Friends"),
                    LocationItem(icon = R.drawable.ic_hobby, title = R.string.hobby_classes, multiSelect = true, selected = false, name = "Hobby"),
                    LocationItem(icon = R.drawable.ic_other, title = R.string.other, multiSelect = true, selected = false, name = "Other")
                )
            2 -> getDefaultLocations()

            3 -> getDefaultLocations()

            4 -> arrayListOf(
                    LocationItem(icon = R.drawable.ic_home, title = R.string.home, multiSelect = true, selected = false, name = "Home"),
                    LocationItem(icon = R.drawable.ic_work, title = R.string.work, multiSelect = true, selected = false, name = "Work"),
                    LocationItem(icon = R.drawable.ic_medical_institution, title = R.string.medical_institution, multiSelect = true, selected = false, name = "Medical"),
                    LocationItem(icon = R.drawable.ic_other, title = R.string.other, multiSelect = true, selected = false, name = "Other")
                )
            5 -> arrayListOf(
                    LocationItem(icon = R.drawable.ic_home, title = R.string.home, multiSelect = true, selected = false, name = "Home"),
                    LocationItem(icon = R.drawable.ic_school, title = R.string.school, multiSelect = true, selected = false, name = "School"),
                    LocationItem(icon = R.drawable.ic_friend, title = R.string.friends, multiSelect = true, selected = false, name = "Friends"),
                    LocationItem(icon = R.drawable.ic_unknown_locations, title = R.string.unknown_locations, multiSelect = true, selected = false, name = "Unknown"),
                    LocationItem(icon = R.drawable.ic_other, title = R.string.other, multiSelect = true, selected = false, name = "Other")
                )

            else -> throw NoWhenBranchMatchedException()
        }

        // Items are handed over last, after the adapter and its callback already exist, so
        // selection changes can reach updateContinue.
        adapter.setItems(itemList)
        Analytics.logEvent("QuizOnboardingLocationsShown")
    }

    /**
     * Enables Continue for any non-zero count. For example, a count of 0 keeps it disabled and a
     * count of 3 enables it.
     */
    fun updateContinue(count: Int) {
        btnContinue.isEnabled = count != 0
    }

    companion object {
        /**
         * Builds a new list with new items on every call, so the two branches that use it never
         * share item objects or their selected flags.
         */
        fun getDefaultLocations(): ArrayList<LocationItem> {
            return arrayListOf(
                LocationItem(icon = R.drawable.ic_home, title = R.string.home, multiSelect = true, selected = false, name = "Home"),
                LocationItem(icon = R.drawable.ic_work, title = R.string.work, multiSelect = true, selected = false, name = "Work"),
                LocationItem(icon = R.drawable.ic_school, title = R.string.school, multiSelect = true, selected = false, name = "School"),
                LocationItem(icon = R.drawable.ic_bars, title = R.string.bar_restaurants, multiSelect = true, selected = false, name = "Bars"),
                LocationItem(icon = R.drawable.ic_other, title = R.string.other, multiSelect = true, selected = false, name = "Other")
            )
        }
    }
}

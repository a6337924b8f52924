/*
 * Shows the quiz step that asks which places the user finds inappropriate, with its option list
 * and title chosen from the category in LocationTypeHolder. onViewCreated builds the list in a
 * when over that category and wires the activity's skip button and Continue to advance to the next
 * quiz fragment. It then hands the list to a LocationTypeAdapter. The adapter holds updateContinue
 * as its callback, which keeps Continue enabled only while at least one item is checked.
 * btnContinue is assigned before the adapter is built, so the callback can always read it.
 */
package com.brilabex.garvivo.android.onboarding.quiz.inappropriatelocations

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

/**
 * Shares its layout, adapter type and Continue rule with QuizOnboardingFeaturesFragment. It
 * differs in its options, title strings and analytics event, and it advances the quiz instead of
 * ending it.
 */
class QuizOnboardingInapproriateLocationsFragment : QuizOnboardingFragment() {

    /**
     * Read by updateContinue. Being lateinit, any read before onViewCreated assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var btnContinue: Button
    /**
     * Replaced in each onViewCreated, so a recreated view does not reuse the adapter or checked
     * count from an earlier view.
     */
    lateinit var adapter: LocationTypeAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses the same layout as the features step; onViewCreated expects it to hold the items,
        // btn_continue and title views.
        return inflater.inflate(R.layout.fragment_quiz_onboarding, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Kept local because nothing outside onViewCreated needs the list view once its layout
        // manager and adapter are set.
        val items = view.findViewById<RecyclerView>(R.id.items)
        btnContinue = view.findViewById(R.id.btn_continue)
        val title = view.findViewById<TextView>(R.id.title)
        // The when is an expression with no else branch, so it must cover every LocationType; a
        // new category will not compile until it gets a list here. Every entry starts with
        // selected=true and tip=false, and every list ends with the "Other" entry. Across
        // branches, each shared key always pairs with the same image and title.
        val itemList: MutableList<LocationItem> =
            when (LocationTypeHolder.category) {
                // Parents gets six entries and is the only category offering "Bars", "Nightclubs",
                // "Hotels" and "Ex".
                LocationType.Parents -> {
                    arrayListOf(
                        LocationItem(
                            image = R.drawable.ic_casinos,
                            title = R.string.bars_casinos,
                            selected = true,
                            tip = false,
                            key = "Bars"
                        ),
                        LocationItem(
                            image = R.drawable.ic_nightclubs,
                            title = R.string.nightclubs,
                            selected = true,
                            tip = false,
                            key = "Nightclubs"
                        ),
                        LocationItem(
                            image = R.drawable.ic_hotels,
                            title = R.string.hotels,
                            selected = true,
                            tip = false,
                            key = "Hotels"
                        ),
                        LocationItem(
                            image = R.drawable.ic_unknown_locations,
                            title = R.string.unknown_locations,
                            selected = true,
                            tip = false,
                            key = "Unknown"
                        ),
                        LocationItem(
                            image = R.drawable.ic_home,
                            title = R.string.ex_house,
                            selected = true,
                            tip = false,
                            key = "Ex"
                        ),
                        LocationItem(
                            image = R.drawable.ic_other,
                            title = R.string.other,
                            selected = true,
                            tip = false,
                            key = "Other"
                        )
                    )
                }
                // KidsTeenagers gets six entries. "Friends" uses the same ic_home drawable as the
                // Parents "Ex" entry, but with a different title.
                LocationType.KidsTeenagers -> {
                    arrayListOf(
                        LocationItem(
                            image = R.drawable.ic_unknown_locations,
                            title = R.string.unknown_locations,
                            selected = true,
                            tip = false,
                            key = "Unknown"
                        ),
                        LocationItem(
                            image = R.drawable.ic_home,
                            title = R.string.friends_homes,
                            selected = true,
                            tip = false,
                            key = "Friends"
                        ),
                        LocationItem(
                            image = R.drawable.ic_shopping_malls,
                            title = R.string.shopping_malls,
                            selected = true,
                            tip = false,
                            key = "ShoppingMalls"
                        ),
                        LocationItem(
                            image = R.drawable.ic_unsafe_parks,
                            title = R.string.unsafe_parks,
                            selected = true,
                            tip = false,
                            key = "UnsafePlaces"
                        ),
                        LocationItem(
                            image = R.drawable.ic_unsupervised_public_areas,
                            title = R.string.unsupervised_areas,
                            selected = true,
                            tip = false,
                            key = "PublicAreas"
                        ),
                        LocationItem(
                            image = R.drawable.ic_other,
                            title = R.string.other,
                            selected = true,
                            tip = false,
                            key = "Other"
                        )
                    )
                }
                // ElderlyCaretaker gets four entries. "CrimeAreas" and "UnsafePlaces" reuse the
                // same image and title they have in other branches.
                LocationType.ElderlyCaretaker -> {
                    arrayListOf(
                        LocationItem(
                            image = R.drawable.ic_areas_with_crime_rates,
                            title = R.string.areas_with_crime,
                            selected = true,
                            tip = false,
                            key = "CrimeAreas"
                        ),
                        LocationItem(
                            image = R.drawable.ic_unknown_locations,
                            title = R.string.unknown_locations,
                            selected = true,
                            tip = false,
                            key = "Unknown"
                        ),
                        LocationItem(
                            image = R.drawable.ic_unsafe_parks,
                            title = R.string.unsafe_parks,
                            selected = true,
                            tip = false,
                            key = "UnsafePlaces"
                        ),
                        LocationItem(
                            image = R.drawable.ic_other,
                            title = R.string.other,
                            selected = true,
                            tip = false,
                            key = "Other"
                        )
                    )
                }
                // Pets and Other build equal four-entry lists (CrimeAreas, EasilyLost, Unknown,
                // Other). They are separate literals, so an edit to one does not reach the other.
                LocationType.Pets -> {
                    arrayListOf(
                        LocationItem(
                            image = R.drawable.ic_areas_with_crime_rates,
                            title = R.string.areas_with_crime,
                            selected = true,
                            tip = false,
                            key = "CrimeAreas"
                        ),
                        LocationItem(
                            image = R.drawable.ic_easily_lost_locations,
                            title = R.string.easily_lost,
                            selected = true,
                            tip = false,
                            key = "EasilyLost"
                        ),
                        LocationItem(
                            image = R.drawable.ic_unknown_locations,
                            title = R.string.unknown_locations,
                            selected = true,
                            tip = false,
                            key = "Unknown"
                        ),
                        LocationItem(
                            image = R.drawable.ic_other,
                            title = R.string.other,
                            selected = true,
                            tip = false,
                            key = "Other"
                        )
                    )
                }
                // Plane gets five entries and is the only category offering "DistantPlaces" and
                // "InjuryPlaces".
                LocationType.Plane -> {
                    arrayListOf(
                        LocationItem(
                            image = R.drawable.ic_distant_places_from_home,
                            title = R.string.distant_places,
                            selected = true,
                            tip = false,
                            key = "DistantPlaces"
                        ),
                        LocationItem(
                            image = R.drawable.ic_injury_locations,
                            title = R.string.high_risk_injury,
                            selected = true,
                            tip = false,
                            key = "InjuryPlaces"
                        ),
                        LocationItem(
                            image = R.drawable.ic_easily_lost_locations,
                            title = R.string.easily_lost,
                            selected = true,
                            tip = false,
                            key = "EasilyLost"
                        ),
                        LocationItem(
                            image = R.drawable.ic_unknown_locations,
                            title = R.string.unknown_locations,
                            selected = true,
                            tip = false,
                            key = "Unknown"
                        ),
                        LocationItem(
                            image = R.drawable.ic_other,
                            title = R.string.other,
                            selected = true,
                            tip = false,
                            key = "Other"
                        )
                    )
                }
                // Same entries and order as the Pets branch.
                LocationType.Other -> {
                    arrayListOf(
                        LocationItem(
                            image = R.drawable.ic_areas_with_crime_rates,
                            title = R.string.areas_with_crime,
                            selected = true,
                            tip = false,
                            key = "CrimeAreas"
                        ),
                        LocationItem(
                            image = R.drawable.ic_easily_lost_locations,
                            title = R.string.easily_lost,
                            selected = true,
                            tip = false,
                            key = "EasilyLost"
                        ),
                        LocationItem(
                            image = R.drawable.ic_unknown_locations,
                            title = R.string.unknown_locations,
                            selected = true,
                            tip = false,
                            key = "Unknown"
                        ),
                        LocationItem(
                            image = R.drawable.ic_other,
                            title = R.string.other,
                            selected = true,
                            tip = false,
                            key = "Other"
                        )
                    )
                }
            }
        // The skip button is in the host activity's layout. On this step it moves to the next quiz
        // fragment rather than ending onboarding, and the cast requires the host to be
        // OnboardingActivity.
        requireActivity().findViewById<TextView>(R.id.btn_skip).setOnClickListener {
            (requireActivity() as OnboardingActivity).switchToNextFragment()
        }

        // Reads the same category as the when above, so the title always matches the list shown.
        title.text = if (LocationTypeHolder.category == LocationType.Other) {
            // The Other question takes no format arguments.
            getString(R.string.question6_other)
        } else {
            // Every category but Other fills question6_title with the text LocationTypeHolder
            // builds for it, using the fragment's context.
            getString(R.string.question6_title, LocationTypeHolder.getFilledText(requireContext()))
        }

        // Built after btnContinue is assigned, so the updateContinue reference it holds can read
        // the button.
        adapter = LocationTypeAdapter(requireContext(), ::updateContinue)
        // Vertical and not reversed, so items show top to bottom in list order.
        items.layoutManager = CenterLayoutManager(context, RecyclerView.VERTICAL, false)
        items.adapter = adapter
        btnContinue.setButtonStyle(true)
        // Disabled at start even though every entry is built with selected=true; only
        // updateContinue can enable it.
        btnContinue.isEnabled = false
        // Does the same as skip on this step: both call switchToNextFragment.
        btnContinue.setOnClickListener {
            (requireActivity() as OnboardingActivity).switchToNextFragment()
        }

        // Set last, once the adapter is attached and Continue is wired.
        adapter.setItems(itemList)
        // Logged on every view creation, under a name separate from the features step's event.
        Analytics.logEvent("QuizOnboardingInappropriateShown")
    }

    @Suppress("UNUSED_PARAMETER")
    private fun updateContinue(position: Int) {
        // The position argument is unused, hence the suppression. With 2 of 4 entries checked the
        // count is 2 and Continue is enabled; with 0 it is disabled.
        btnContinue.isEnabled = adapter.countCheckedItems > 0
    }

}

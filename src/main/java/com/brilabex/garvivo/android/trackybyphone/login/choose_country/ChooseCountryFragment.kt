/*
 * Shows a searchable list of countries and hands the choice to the hosting activity. The countries
 * and a show_codes flag go in as fragment arguments through newInstance, and onCreate reads them
 * back. onViewCreated then builds a CountryListAdapter over the list sorted by name, connects the
 * search field to the adapter's search, and casts the activity to CountrySelectedListener. The
 * host must therefore implement that interface, and the arguments must hold the list, because the
 * cast in onCreate throws on null. close either finishes a ChooseCountryActivity host or runs a
 * fragment transaction on this fragment.
 */
package com.brilabex.garvivo.android.trackybyphone.login.choose_country

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.trackybyphone.ChooseCountryActivity
import com.brilabex.garvivo.android.trackybyphone.data.Country
import countries.CountryClickListener
import countries.CountryListAdapter
import countries.CountryNameComparator
import countries.CountrySelectedListener
import io.reactivex.disposables.CompositeDisposable
import ro.b_2

class ChooseCountryFragment : Fragment(), CountryClickListener {

    /**
     * Set only in onViewCreated from the host activity, so reading it before the view exists
     * throws UninitializedPropertyAccessException.
     */
    lateinit var countrySelectedListener: CountrySelectedListener
    lateinit var countries: ArrayList<Country>
    lateinit var list: RecyclerView
    lateinit var search: EditText
    /**
     * Starts as true and is overwritten in onCreate from the "show_codes" argument.
     */
    private var showCodes = true
    /**
     * Holds the search-field subscription and is cleared in onDestroy rather than when the view
     * goes away.
     */
    private val disposables = CompositeDisposable()

    companion object {
        private const val COUNTRIES_EXTRA = "countries"

        // Always stores show_codes as true; the two-argument overload replaces that value
        // afterwards.
        fun newInstance(countries: ArrayList<Country>) : ChooseCountryFragment {
            val bundle = Bundle()
            bundle.putParcelableArrayList(COUNTRIES_EXTRA, countries)
            bundle.putBoolean("show_codes", true)

            val fragment = ChooseCountryFragment()
            fragment.arguments = bundle

            return fragment
        }

        /** The picker with the dialling codes shown or hidden. */
        fun newInstance(countries: ArrayList<Country>, showCodes: Boolean): ChooseCountryFragment =
            newInstance(countries).apply { requireArguments().putBoolean("show_codes", showCodes) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        countries = arguments?.getParcelableArrayList<Country>(COUNTRIES_EXTRA) as ArrayList<Country>
        // getBoolean returns false for a missing key, so the fallback to true applies only when
        // arguments itself is null.
        showCodes = arguments?.getBoolean("show_codes") ?: true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.choose_country_fragment, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws ClassCastException if the host activity does not implement
        // CountrySelectedListener.
        countrySelectedListener = activity as CountrySelectedListener

        list = view.findViewById(R.id.list)
        search = view.findViewById(R.id.search)
        list.layoutManager = LinearLayoutManager(activity)
        val decor = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        val divider =
            requireContext().resources.getDrawable(R.drawable.choose_country_list_divider)
        decor.setDrawable(divider)
        list.addItemDecoration(decor)

        val countryListAdapter = CountryListAdapter(requireContext(), this, showCodes)
        // Fill the adapter with the countries sorted by name and apply the current search filter
        countryListAdapter.items.addAll(countries)
        // The sorted copy replaces items, and filteredItems starts as the sorted names that
        // contain the adapter's current query, ignoring case; for example, the query "ger" keeps
        // both "Germany" and "Niger".
        val sortedCountries = countryListAdapter.items
            .sortedWith(CountryNameComparator())
            .toCollection(ArrayList())
        countryListAdapter.items = sortedCountries
        countryListAdapter.filteredItems = sortedCountries
            .filter { country -> country.name.contains(countryListAdapter.query, true) }
            .toCollection(ArrayList())

        list.adapter = countryListAdapter

        // Each value emitted by b_2(search) is passed to the adapter's search, and the
        // subscription lasts until onDestroy.
        disposables.add(b_2(search)
            .subscribe { text ->
                countryListAdapter.search(text)
            })

        view.findViewById<ImageView>(R.id.back).setOnClickListener { close() }
        view.findViewById<TextView>(R.id.country_code).text = getString(R.string.country_code)
        view.findViewById<EditText>(R.id.search).hint = getString(R.string.country)
    }

    fun close() {
        // A dedicated ChooseCountryActivity is closed as a whole; any other host keeps running,
        // and only the transaction on this fragment is committed.
        if (activity is ChooseCountryActivity) {
            activity?.finish()
        } else {
            activity?.supportFragmentManager?.beginTransaction()
                ?.k(this)
                ?.d()
        }
    }

}

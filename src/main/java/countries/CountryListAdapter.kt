/*
 * A RecyclerView adapter that shows countries with a flag, a name, an optional dial prefix and a
 * letter header at the start of each run of names sharing a first letter. Search filters
 * sourceItems into items and rebinds every row, and headers are drawn only while the query is
 * empty. Each bind loads the flag through ImageLoader, and recycling clears that view. Row clicks
 * on the info layout go through ClickDispatcher with this adapter and the holder.
 */
package countries

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ClickDispatcher
import com.garvivo.flags.Flag
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.trackybyphone.data.Country
import imaging.ImageLoader
import java.util.Locale

class CountryListAdapter(
    val context: Context,
    val listener: CountryClickListener,
    val showPrefix: Boolean
) : RecyclerView.Adapter<CountryListAdapter.CountryViewHolder>() {


    /**
     * The list that search filters from. The filteredItems setter replaces it with the rows shown
     * before the new value.
     */
    var sourceItems: ArrayList<Country> = ArrayList()
    /**
     * The rows shown now. getItemCount and onBindViewHolder read only this list.
     */
    var items: ArrayList<Country> = ArrayList()
    /**
     * The last search text. Any non-empty value suppresses the letter headers.
     */
    var query: String = ""

    /**
     * The rows shown: setting them keeps the list they were picked from (the current items) as
     * sourceItems, which search filters again.
     */
    var filteredItems: ArrayList<Country>
        get() = items
        set(value) {
            sourceItems = items
            items = value
        }

    /** Shows the countries whose name contains [text], ignoring case; letter headers show only without a query. */
    fun search(text: CharSequence) {
        query = text.toString()
        // Filtering always starts from sourceItems, not from the current rows. An empty query
        // keeps every country, because every name contains "".
        items = sourceItems.filter { it.name.contains(query, true) }.toCollection(ArrayList())
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val item = items[position]
        // Locale.ROOT keeps the lowercased ISO code independent of the device language.
        val code = item.isoCode.lowercase(Locale.ROOT)
        ImageLoader.instance().load(Flag.ofCountry(code, false))
            .noFade()
            .into(holder.flagView, null)
        holder.nameView.text = item.name
        holder.codeView.visibility = if (showPrefix) View.VISIBLE else View.GONE
        holder.codeView.text = "+${item.phoneCode}"

        // An empty name yields "", and every previous name starts with "", so such a row gets no
        // header unless it is first.
        fun firstChar(string: String) =
            if (string.isEmpty()) "" else string[0].toString().uppercase(Locale.getDefault())

        val letter = firstChar(item.name)

        // A header shows when the previous row starts with a different letter. For rows Albania,
        // Algeria, Bahamas, position 2 gets "B" because "Algeria" does not start with "B". Names
        // with the same first letter that are not next to each other would each start a new
        // header.
        val isFirstInSection = query.isEmpty() && let {
            if (position == 0) return@let true

            val prevItem = items[position - 1]

            !prevItem.name.startsWith(letter, ignoreCase = true)
        }

        if (isFirstInSection) {
            holder.letterView.visibility = View.VISIBLE
            holder.letterView.text = letter
        } else {
            holder.letterView.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val v = LayoutInflater.from(context)
            .inflate(R.layout.country_list_item, parent, false)
        return CountryViewHolder(v)
    }

    /**
     * Clears the flag view through ImageLoader when the holder is recycled, matching the load done
     * in onBindViewHolder.
     */
    override fun onViewRecycled(holder: CountryViewHolder) {
        ImageLoader.instance().clear(holder.flagView)
    }

    inner class CountryViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        val flagView: ImageView = view.findViewById(R.id.country_flag)
        val nameView: TextView = view.findViewById(R.id.country_name)
        val letterView: TextView = view.findViewById(R.id.letter)
        val codeView: TextView = view.findViewById(R.id.country_number_code)

        init {

            // Only the info layout takes clicks. The adapter and this holder are passed to
            // ClickDispatcher.
            view.findViewById<RelativeLayout>(R.id.country_info_layout)
                .setOnClickListener(ClickDispatcher(4, this@CountryListAdapter, this))
        }
    }
}
